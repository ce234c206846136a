/*
 * Maps the breaking news block of the feed and lets it pass through an Android Parcel. Gson fills
 * the fields from JSON, and writeToParcel and the Parcel constructor then copy them in one fixed
 * order. The nested Video objects travel through their own CREATOR. getStatus turns the free-form
 * status string into an int flag.
 */
package org.pelsatra.rss.data.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NewsFeedBreakingNews implements Parcelable {

    @SerializedName("image_url")
    @Expose
    public String image_url;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("program")
    @Expose
    public String program;
    @SerializedName("video_url")
    @Expose
    public String video_url;
    @SerializedName("audio")
    @Expose
    public String audio;
    @SerializedName("video")
    @Expose
    public Video video;
    @SerializedName("video_multisource")
    @Expose
    public ArrayList<Video> video_multisource;
    @SerializedName("smil")
    @Expose
    public String smil;
    @SerializedName("status")
    @Expose
    public String status;

    /**
     * Declaring the Parcel constructor below removes the implicit no-arg constructor, so this
     * keeps one for Gson and for callers.
     */
    public NewsFeedBreakingNews() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares case-insensitively, so null or "off" gives 0 and "On" gives 1; any other text goes
     * through Integer.parseInt, so "2" gives 2, while "yes" or " 1" fall back to 0 because
     * parseInt does not trim.
     */
    public int getStatus() {
        if (null == status) return 0;
        else if("on".equalsIgnoreCase(status)) return 1;
        else if("off".equalsIgnoreCase(status)) return 0;
        else {
            try {
                return Integer.parseInt(status);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    /**
     * The order here must match the Parcel constructor field by field; a new field goes at the
     * same place in both, or every later value is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.image_url);
        dest.writeString(this.title);
        dest.writeString(this.program);
        dest.writeString(this.video_url);
        dest.writeString(this.audio);
        dest.writeParcelable(this.video, flags);
        // writeTypedList records a null list as a marker that createTypedArrayList turns back into
        // null.
        dest.writeTypedList(this.video_multisource);
        dest.writeString(this.smil);
        dest.writeString(this.status);
    }

    public NewsFeedBreakingNews(Parcel in) {
        this.image_url = in.readString();
        this.title = in.readString();
        this.program = in.readString();
        this.video_url = in.readString();
        this.audio = in.readString();
        // Video's class loader is passed so readParcelable can find that class's CREATOR.
        this.video = in.readParcelable(Video.class.getClassLoader());
        this.video_multisource = in.createTypedArrayList(Video.CREATOR);
        this.smil = in.readString();
        this.status = in.readString();
    }

    public static final Parcelable.Creator<NewsFeedBreakingNews> CREATOR = new Parcelable.Creator<NewsFeedBreakingNews>() {
        @Override
        public NewsFeedBreakingNews createFromParcel(Parcel source) {
            return new NewsFeedBreakingNews(source);
        }

        @Override
        public NewsFeedBreakingNews[] newArray(int size) {
            return new NewsFeedBreakingNews[size];
        }
    };

    /**
     * Two stream URLs; the parcel order is hlscombine then ss_url, which differs from the
     * declaration order but matches between write and read.
     */
    public static class Video implements Parcelable {

        @SerializedName("ss_url")
        @Expose
        public String ss_url;

        @SerializedName("hlscombine")
        @Expose
        public String hlscombine;

        public Video() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.hlscombine);
            dest.writeString(this.ss_url);
        }

        public Video(Parcel in) {
            this.hlscombine = in.readString();
            this.ss_url = in.readString();
        }

        public static final Parcelable.Creator<Video> CREATOR = new Parcelable.Creator<Video>() {
            @Override
            public Video createFromParcel(Parcel source) {
                return new Video(source);
            }

            @Override
            public Video[] newArray(int size) {
                return new Video[size];
            }
        };
    }

}
