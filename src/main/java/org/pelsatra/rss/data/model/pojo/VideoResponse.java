/*
 * Maps a video listing: store and web links, paging metadata, the main item list and two optional
 * boxes, pilihan and terpopuler.
 */
package org.pelsatra.rss.data.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoResponse {

    @SerializedName("store_url")
    @Expose
    public String storeUrl;
    @SerializedName("web_url")
    @Expose
    public String webUrl;
    @SerializedName("metadata")
    @Expose
    public VideoResponseMetadata metadata;
    @SerializedName("item")
    @Expose
    public List<VideoResponseItem> item = null;

    /**
     * Both boxes are null when their keys are missing from the JSON.
     */
    @SerializedName("pilihan")
    @Expose
    public VideoMenuBoxResponse pilihan = null;
    @SerializedName("terpopuler")
    @Expose
    public VideoMenuBoxResponse terpopuler = null;

}
