/*
 * Maps one RSS item from JSON, with the enclosure's caption and url nested under an "@attributes"
 * key; every value, pubDateTimestamp included, is a string.
 */
package org.pelsatra.rss.data.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RssItem {

    @SerializedName("count")
    public String count;
    @Expose
    @SerializedName("subtitle")
    public String subtitle;
    @Expose
    @SerializedName("idnews")
    public String idnews;
    @Expose
    @SerializedName("kanal_parent_name")
    public String kanal_parent_name;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("enclosure")
    public RssItemEnclosure enclosure;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("pubDate")
    @Expose
    public String pubDate;
    @SerializedName("pubDateTimestamp")
    @Expose
    public String pubDateTimestamp;
    @SerializedName("link")
    @Expose
    public String link;
    @SerializedName("typechannel")
    @Expose
    public String typechannel;
    @SerializedName("guid")
    @Expose
    public String guid;
    @SerializedName("kanal")
    @Expose
    public String kanal;
    @SerializedName("penulis")
    @Expose
    public String penulis;
    @SerializedName("reporter")
    @Expose
    public String reporter;
    @SerializedName("editor")
    @Expose
    public String editor;

    public static class RssItemEnclosure {
        @SerializedName("@attributes")
        public Attributes attributes;

        /**
         * Caption and url of the enclosure; they cannot be reached when enclosure or its
         * attributes object is null.
         */
        public static class Attributes {
            @Expose
            @SerializedName("caption")
            public String caption;
            @Expose
            @SerializedName("url")
            public String url;
        }
    }
}
