/*
 * Maps one article of the news feed list, with its dates and cover image in two small nested
 * classes; every value, timestamps included, is kept as a string except the liveupdate flag.
 */
package org.pelsatra.rss.data.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewsFeedItem {

    @SerializedName("id_content_type")
    @Expose
    public String idContentType;
    @SerializedName("idkanal")
    @Expose
    public String idkanal;
    @SerializedName("subtitle")
    @Expose
    public String subtitle;
    @SerializedName("idnews")
    @Expose
    public String idnews;
    @SerializedName("kanal_parent_name")
    @Expose
    public String kanal_parent_name;
    @SerializedName("title")
    @Expose
    public String title;
    /**
     * False when the key is absent; a quoted "true" is accepted, but a number makes the parse
     * fail.
     */
    @SerializedName("liveupdate")
    @Expose
    public boolean liveupdate;
    @SerializedName("date")
    @Expose
    public NewsFeedItemDate date;
    @SerializedName("embed_video")
    @Expose
    public String embed_video;
    @SerializedName("typechannel")
    @Expose
    public String typechannel;
    @SerializedName("images")
    @Expose
    public NewsFeedImages images;
    @SerializedName("summary")
    @Expose
    public String summary;
    @SerializedName("link")
    @Expose
    public String link;
    @SerializedName("reporter")
    @Expose
    public String reporter;
    @SerializedName("editor")
    @Expose
    public String editor;
    @SerializedName("news_type")
    @Expose
    public String news_type;
    @SerializedName("penulis")
    @Expose
    public String penulis;

    /**
     * Caption and cover of the article image; the images field stays null when the JSON has none.
     */
    public static class NewsFeedImages {
        @SerializedName("caption")
        @Expose
        public String caption;
        @SerializedName("cover")
        @Expose
        public String cover;
    }

    /**
     * Created and publish values with their timestamps as strings, so a numeric timestamp such as
     * 12345 arrives as "12345" and the caller must parse it.
     */
    public static class NewsFeedItemDate {
        @SerializedName("created")
        @Expose
        public String created;
        @SerializedName("created_timestamp")
        @Expose
        public String created_timestamp;
        @SerializedName("publish")
        @Expose
        public String publish;
        @SerializedName("publish_timestamp")
        @Expose
        public String publish_timestamp;
    }
}
