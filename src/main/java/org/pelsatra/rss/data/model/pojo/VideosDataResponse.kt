/*
 * Holds each section that a video response may carry under data: video lists, category and program
 * lists, shorts-style lists and one detail object. Every field defaults to null, so keys missing
 * from a response stay null and callers must check them.
 */
package org.pelsatra.rss.data.model.pojo

import com.google.gson.annotations.SerializedName

/**
 * The most-viewed and search lists reuse the DataShorts item type.
 */
data class VideosDataResponse(
    @SerializedName("latest_video")
    val latestVideo: List<DataVideo>? = null,

    @SerializedName("detikupdate_video")
    val detikUpdateVideo: List<DataVideo>? = null,

    @SerializedName("special_video")
    val specialVideo: List<DataVideo>? = null,

    @SerializedName("list_subcategory_video")
    val listSubCategoryVideo: List<DataCategoryVideo>? = null,

    @SerializedName("list_program_video")
    val listProgramVideo: List<DataProgramVideo>? = null,

    @SerializedName("shorts_video")
    val shortsVideo: List<DataShorts>? = null,

    @SerializedName("video_mostview")
    val videoMostView: List<DataShorts>? = null,

    @SerializedName("video_search")
    val videoSearch: List<DataShorts>? = null,

    @SerializedName("video_detail")
    val videoDetail: DataDetailVideo? = null
)
