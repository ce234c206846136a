/*
 * Maps a labeled video block with an icon, a position and a list of video items.
 */
package org.pelsatra.rss.data.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoNewsFeedResponse {
    @SerializedName("label")
    @Expose
    public String label = "";

    @SerializedName("icon")
    @Expose
    public String icon = "";

    @SerializedName("position")
    @Expose
    public int position;
    @SerializedName("item")
    @Expose
    public List<VideoResponseItem> item = null;

}
