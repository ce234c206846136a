/*
 * Maps one video entry. Every field is a String, including the dates and the duration, so they
 * arrive as raw text rather than parsed values.
 */
package org.pelsatra.rss.data.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoResponseItem {
    @SerializedName("video_id")
    @Expose
    public String videoId;
    /**
     * Unlike its neighbors, this field keeps the JSON key's snake_case name as its Java name.
     */
    @SerializedName("program_id")
    @Expose
    public String program_id;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("article_url")
    @Expose
    public String articleUrl;
    @SerializedName("date_created")
    @Expose
    public String dateCreated;
    @SerializedName("date_updated")
    @Expose
    public String dateUpdated;
    @SerializedName("video_url")
    @Expose
    public String videoUrl;
    @SerializedName("image_url")
    @Expose
    public String imageUrl;
    @SerializedName("duration")
    @Expose
    public String duration;

}
