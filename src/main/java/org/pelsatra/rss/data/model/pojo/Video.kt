/*
 * Gson fills these three fields from the duration, program_id and hls_combine JSON keys.
 */
package org.pelsatra.rss.data.model.pojo

import com.google.gson.annotations.SerializedName

data class Video(

    @SerializedName("duration")
    val duration: Int,

    @SerializedName("program_id")
    val programId: Int,

    @SerializedName("hls_combine")
    val hlsCombine: String
)
