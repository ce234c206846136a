/*
 * Holds one compact news-feed entry as thirteen public strings and moves it between Android
 * components as a Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two lists must
 * change together. Fields start as empty strings only when the object is built with the
 * no-argument constructor.
 */
package org.pelsatra.rss.data.model.item;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsFeedMiniItem implements Parcelable{
    /**
     * The empty-string defaults hold only for the no-argument constructor; the Parcel constructor
     * overwrites every field, and a field written as null reads back as null.
     */
    public String kanal = "";
    public String subtitle = "";
    public String date = "";
    public String pubDate = "";
    public String title = "";
    public String URL = "";
    public String description = "";
    public String news_type = "";
    public String editor = "";
    public String cover = "";
    public String caption = "";
    public String penulis = "";
    public String reporter = "";

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.kanal);
        dest.writeString(this.subtitle);
        dest.writeString(this.date);
        dest.writeString(this.pubDate);
        dest.writeString(this.title);
        dest.writeString(this.URL);
        dest.writeString(this.description);
        dest.writeString(this.news_type);
        dest.writeString(this.editor);
        dest.writeString(this.cover);
        dest.writeString(this.caption);
        dest.writeString(this.penulis);
        dest.writeString(this.reporter);
    }

    public NewsFeedMiniItem() {
    }

    /**
     * Each readString must match the writeToParcel slot at the same position; swapping two lines
     * here puts one field's text into another without any error.
     */
    public NewsFeedMiniItem(Parcel in) {
        this.kanal = in.readString();
        this.subtitle = in.readString();
        this.date = in.readString();
        this.pubDate = in.readString();
        this.title = in.readString();
        this.URL = in.readString();
        this.description = in.readString();
        this.news_type = in.readString();
        this.editor = in.readString();
        this.cover = in.readString();
        this.caption = in.readString();
        this.penulis = in.readString();
        this.reporter = in.readString();
    }

    public static final Parcelable.Creator<NewsFeedMiniItem> CREATOR = new Parcelable.Creator<NewsFeedMiniItem>() {
        @Override
        public NewsFeedMiniItem createFromParcel(Parcel source) {
            return new NewsFeedMiniItem(source);
        }

        @Override
        public NewsFeedMiniItem[] newArray(int size) {
            return new NewsFeedMiniItem[size];
        }
    };
}
