/*
 * Pairs an int position with a list of video items; item stays null when the key is absent.
 */
package org.pelsatra.rss.data.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoMenuBoxResponse {
    @SerializedName("position")
    @Expose
    public int position;
    @SerializedName("item")
    @Expose
    public List<VideoResponseItem> item = null;

}
