/*
 * Maps the lipsus block of the feed: a kanal id, program name, URLs and a set of keyword fields
 * covering text, timing, images and image content variants. Every field is a string, so times,
 * ratios and ids arrive as raw JSON text, and any conversion is left to the reader. Gson's string
 * reader also takes bare numbers, so 3 becomes "3". Keys missing from the JSON leave their fields
 * null.
 */
package org.pelsatra.rss.data.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewsFeedLipsus {
    @SerializedName("progname")
    @Expose
    public String progname;
    /**
     * Unlike the int position fields of the other feed blocks, this is text, so it must be parsed
     * before sorting by it.
     */
    @SerializedName("keyword_position")
    @Expose
    public String keyword_position;
    @SerializedName("keyword_start_time")
    @Expose
    public String keyword_start_time;
    @SerializedName("kanal_id")
    @Expose
    public String kanal_id;
    @SerializedName("url")
    @Expose
    public String url;
    @SerializedName("keyword_image_content_orientation")
    @Expose
    public String keyword_image_content_orientation;
    @SerializedName("keyword_desc")
    @Expose
    public String keyword_desc;
    @SerializedName("keyword_id")
    @Expose
    public String keyword_id;
    @SerializedName("keyword_end_time")
    @Expose
    public String keyword_end_time;
    @SerializedName("keyword_image_content_ratio")
    @Expose
    public String keyword_image_content_ratio;
    @SerializedName("keyword_url")
    @Expose
    public String keyword_url;
    @SerializedName("keyword_image_content_extension")
    @Expose
    public String keyword_image_content_extension;
    @SerializedName("keyword_title")
    @Expose
    public String keyword_title;
    @SerializedName("keyword_image_ratio")
    @Expose
    public String keyword_image_ratio;
    @SerializedName("urlraw")
    @Expose
    public String urlraw;
    @SerializedName("keyword_dtcreated")
    @Expose
    public String keyword_dtcreated;
    @SerializedName("keyword_image_orientation")
    @Expose
    public String keyword_image_orientation;
    @SerializedName("keyword_image")
    @Expose
    public String keyword_image;
    @SerializedName("keyword_key")
    @Expose
    public String keyword_key;
    @SerializedName("keyword_adv")
    @Expose
    public String keyword_adv;
    @SerializedName("keyword_image_extension")
    @Expose
    public String keyword_image_extension;
    @SerializedName("keyword_image_content")
    @Expose
    public String keyword_image_content;

}
