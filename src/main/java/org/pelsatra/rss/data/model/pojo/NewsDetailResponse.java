/*
 * Maps the JSON of one news detail, where a single Content object holds the article's titles,
 * dating, authorship, ratings, media lists and links to related and other stories. Most groups
 * have their own nested class, while flags and counts sit directly on Content. Gson fills every
 * level by the @SerializedName keys, and each field carries @Expose, so all fields still take part
 * when Gson excludes unannotated fields. Only Prokontra can also pass through an Android Parcel,
 * in the fixed order label1 then label2.
 */
package org.pelsatra.rss.data.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NewsDetailResponse implements IResponse {

    /**
     * Null when the JSON has no "content" key, so every read through it needs a null check.
     */
    @SerializedName("content")
    @Expose
    public Content content;

    /**
     * Mirrors the "content" object; absent object keys leave their fields null, and absent numeric
     * or boolean keys leave 0 or false.
     */
    public static class Content {
        /**
         * Null when "otherstory" is missing; an empty JSON array gives an empty list instead.
         */
        @Expose
        @SerializedName("otherstory")
        public ArrayList<OtherStoryItem> otherstory;
        @Expose
        @SerializedName("id")
        public Id id;
        /**
         * A quoted value is read with Boolean.parseBoolean, so "TRUE" gives true and "yes" gives
         * false; a JSON number such as 1 makes Gson throw.
         */
        @Expose
        @SerializedName("liveupdate")
        public boolean liveupdate;
        @Expose
        @SerializedName("images")
        public ArrayList<ImageItem> images;
        @Expose
        @SerializedName("comment_intro")
        public String comment_intro;
        @Expose
        @SerializedName("polling")
        public String polling;
        @Expose
        @SerializedName("prokontra")
        public Prokontra prokontra;
        /**
         * Gson's int reader accepts 4, "4" or 4.0, but fails on 4.5 or on text, and that aborts
         * the whole parse.
         */
        @Expose
        @SerializedName("rating")
        public int rating;
        @Expose
        @SerializedName("livereport")
        public boolean livereport;
        @Expose
        @SerializedName("multiplepage")
        public int multiplepage;
        @Expose
        @SerializedName("relatedstory")
        public ArrayList<RelatedItem> relatedstory;
        @Expose
        @SerializedName("titles")
        public Titles titles;
        @Expose
        @SerializedName("fotos")
        public ArrayList<FotoItem> fotos;
        @Expose
        @SerializedName("resume")
        public String resume;
        @Expose
        @SerializedName("authors")
        public Authors authors;
        @Expose
        @SerializedName("editorial_rating")
        public EditorialRating editorial_rating;
        @Expose
        @SerializedName("tag")
        public String tag;
        @Expose
        @SerializedName("contributor")
        public Contributor contributor;
        @Expose
        @SerializedName("dateset")
        public Dateset dateset;
        /**
         * An int count, separate from the comment_intro text; 0 when absent.
         */
        @Expose
        @SerializedName("comment")
        public int comment;
        @Expose
        @SerializedName("genre")
        public String genre;
        @Expose
        @SerializedName("keywordauto")
        public String keywordauto;
        @Expose
        @SerializedName("url")
        public String url;
        @Expose
        @SerializedName("keyword")
        public String keyword;
        @Expose
        @SerializedName("data")
        public String data;

        /**
         * Title block of the article; each string is null when its key is absent.
         */
        public static class Titles {
            @Expose
            @SerializedName("subtitle")
            public String subtitle;
            @Expose
            @SerializedName("title")
            public String title;
            @Expose
            @SerializedName("url")
            public String url;
        }

        /**
         * One related story; its timestamps are Strings, and Gson's string reader also takes a
         * bare JSON number, so 12345 arrives as "12345" and must be parsed by the caller.
         */
        public static class RelatedItem {
            @Expose
            @SerializedName("date_timestamp")
            public String date_timestamp;
            @Expose
            @SerializedName("idberita")
            public String idberita;
            @Expose
            @SerializedName("datecreated")
            public String datecreated;
            @Expose
            @SerializedName("title")
            public String title;
            @Expose
            @SerializedName("url")
            public String url;
            @Expose
            @SerializedName("date")
            public String date;
            @Expose
            @SerializedName("idkanal")
            public String idkanal;
            @Expose
            @SerializedName("datecreated_timestamp")
            public String datecreated_timestamp;
            @Expose
            @SerializedName("parentkanal")
            public String parentkanal;
        }

        /**
         * Two labels that can pass between Android components in a Parcel; writeToParcel and the
         * Parcel constructor must keep the same order, label1 then label2, or the values come back
         * swapped.
         */
        public static class Prokontra implements Parcelable {
            @Expose
            @SerializedName("label1")
            public String label1;
            @Expose
            @SerializedName("label2")
            public String label2;

            /**
             * Declaring the Parcel constructor removes the implicit no-arg one, so this keeps a
             * no-arg constructor for Gson and for callers.
             */
            public Prokontra() {

            }

            /**
             * No file descriptors are written, so no content flags are reported.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // writeString accepts null and readString returns it as null, so an unset label
                // round-trips unchanged.
                dest.writeString(this.label1);
                dest.writeString(this.label2);
            }

            public Prokontra(Parcel in) {
                this.label1 = in.readString();
                this.label2 = in.readString();
            }

            /**
             * Android looks up this static CREATOR field to rebuild single instances and arrays
             * from a Parcel.
             */
            public static final Parcelable.Creator<Prokontra> CREATOR = new Parcelable.Creator<Prokontra>() {
                @Override
                public Prokontra createFromParcel(Parcel source) {
                    return new Prokontra(source);
                }

                @Override
                public Prokontra[] newArray(int size) {
                    return new Prokontra[size];
                }
            };
        }

        /**
         * A label paired with an int rating; rating is 0 when the key is missing.
         */
        public static class EditorialRating {
            @Expose
            @SerializedName("label")
            public String label;
            @Expose
            @SerializedName("rating")
            public int rating;
        }

        /**
         * One entry of the images list; highlight and keyevent default to false when absent, while
         * dateevent and timeevent stay raw strings.
         */
        public static class ImageItem {
            @Expose
            @SerializedName("title")
            public String title;
            @Expose
            @SerializedName("story")
            public String story;
            @Expose
            @SerializedName("highlight")
            public boolean highlight;
            @Expose
            @SerializedName("timeevent")
            public String timeevent;
            @Expose
            @SerializedName("dateevent")
            public String dateevent;
            @Expose
            @SerializedName("id")
            public String id;
            @Expose
            @SerializedName("description")
            public String description;
            @Expose
            @SerializedName("titlekeyevent")
            public String titlekeyevent;
            @Expose
            @SerializedName("caption")
            public String caption;
            @Expose
            @SerializedName("keyevent")
            public boolean keyevent;
            @Expose
            @SerializedName("cover")
            public String cover;
        }

        /**
         * One photo entry with id, description, story and cover, all strings.
         */
        public static class FotoItem {
            @Expose
            @SerializedName("id")
            public String id;
            @Expose
            @SerializedName("description")
            public String description;
            @Expose
            @SerializedName("story")
            public String story;
            @Expose
            @SerializedName("cover")
            public String cover;
        }

        /**
         * Identifiers for the article and its kanal, all kept as strings, so numeric ids arrive as
         * their JSON text.
         */
        public static class Id {
            @Expose
            @SerializedName("id_content_type")
            public String idContentType;
            @Expose
            @SerializedName("idfokus")
            public String idfokus;
            @Expose
            @SerializedName("account_code")
            public String account_code;
            @Expose
            @SerializedName("kanal_id")
            public String kanal_id;
            @Expose
            @SerializedName("kanal_name")
            public String kanal_name;
            @Expose
            @SerializedName("kanal_parent_name")
            public String kanal_parent_name;
            @Expose
            @SerializedName("news_id")
            public String news_id;
            @Expose
            @SerializedName("kanal_parent_id")
            public String kanal_parent_id;
        }

        /**
         * Unlike the string fields, publish_timestamp and created_timestamp are longs, read by
         * Gson's long reader, which accepts 12345 or "12345" but fails on non-numeric text; both
         * are 0 when absent.
         */
        public static class Dateset {
            @Expose
            @SerializedName("created_original")
            public String created_original;
            @Expose
            @SerializedName("created")
            public String created;
            @Expose
            @SerializedName("publish_timestamp")
            public long publish_timestamp;
            @Expose
            @SerializedName("publish_original")
            public String publish_original;
            @Expose
            @SerializedName("label")
            public String label;
            @Expose
            @SerializedName("created_timestamp")
            public long created_timestamp;
            @Expose
            @SerializedName("type")
            public String type;
        }

        /**
         * Contributor profile; description_status, profile_foto_status and isvisible are ints, so
         * each is 0 when absent.
         */
        public static class Contributor {
            @Expose
            @SerializedName("description_status")
            public int description_status;
            @Expose
            @SerializedName("profile_foto_status")
            public int profile_foto_status;
            @Expose
            @SerializedName("image")
            public String image;
            @Expose
            @SerializedName("isvisible")
            public int isvisible;
            @Expose
            @SerializedName("name")
            public String name;
            @Expose
            @SerializedName("description")
            public String description;
            @Expose
            @SerializedName("email")
            public String email;
            @Expose
            @SerializedName("id")
            public String id;
            @Expose
            @SerializedName("username")
            public String username;
        }

        /**
         * Reporter, editor and penulis names as plain strings.
         */
        public static class Authors {
            @Expose
            @SerializedName("reporter")
            public String reporter;
            @Expose
            @SerializedName("editor")
            public String editor;
            @Expose
            @SerializedName("penulis")
            public String penulis;
        }

        /**
         * Like RelatedItem, but also has sitename and image; its timestamps are likewise Strings.
         */
        public static class OtherStoryItem {
            @Expose
            @SerializedName("date_timestamp")
            public String date_timestamp;
            @Expose
            @SerializedName("idberita")
            public String idberita;
            @Expose
            @SerializedName("datecreated")
            public String datecreated;
            @Expose
            @SerializedName("sitename")
            public String sitename;
            @Expose
            @SerializedName("title")
            public String title;
            @Expose
            @SerializedName("image")
            public String image;
            @Expose
            @SerializedName("url")
            public String url;
            @Expose
            @SerializedName("date")
            public String date;
            @Expose
            @SerializedName("idkanal")
            public String idkanal;
            @Expose
            @SerializedName("datecreated_timestamp")
            public String datecreated_timestamp;
            @Expose
            @SerializedName("parentkanal")
            public String parentkanal;
        }
    }
}
