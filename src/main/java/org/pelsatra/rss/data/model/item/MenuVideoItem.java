/*
 * Declares a video menu entry that can be passed through a Parcel. Its eleven strings and one int
 * position are written and read back in one fixed order. The full constructor turns a null
 * program_id into "", but the other paths keep whatever value they get.
 */
package org.pelsatra.rss.data.model.item;

import android.os.Parcel;
import android.os.Parcelable;

public class MenuVideoItem implements Parcelable {

    public String articleUrl;
    public String dateCreated;
    public String dateUpdated;
    public String duration;
    public String imageUrl;
    public String title;
    public String videoUrl;
    public String videoId;
    public String label;
    public int position;
    public String icon;
    public String program_id;

    public MenuVideoItem(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.articleUrl);
        dest.writeString(this.dateCreated);
        dest.writeString(this.dateUpdated);
        dest.writeString(this.duration);
        dest.writeString(this.imageUrl);
        dest.writeString(this.title);
        dest.writeString(this.videoUrl);
        dest.writeString(this.videoId);
        dest.writeString(this.label);
        // The int position sits between label and icon; the reader must take readInt at the same
        // point.
        dest.writeInt(this.position);
        dest.writeString(this.icon);
        dest.writeString(this.program_id);
    }

    /**
     * Only program_id is defaulted: for example, passing null stores "" so later string use does
     * not meet null, while the other arguments are stored as given.
     */
    public MenuVideoItem(String articleUrl, String dateCreated, String dateUpdated, String duration, String imageUrl, String title, String videoUrl, String videoId, String label, int position, String icon, String program_id) {
        this.articleUrl = articleUrl;
        this.dateCreated = dateCreated;
        this.dateUpdated = dateUpdated;
        this.duration = duration;
        this.imageUrl = imageUrl;
        this.title = title;
        this.videoUrl = videoUrl;
        this.videoId = videoId;
        this.label = label;
        this.position = position;
        this.icon = icon;
        if (program_id == null) {
            this.program_id = "";
        } else {
            this.program_id = program_id;
        }
    }

    /**
     * Reads in write order; program_id comes back null if it was null when written, such as from
     * the no-arg constructor.
     */
    public MenuVideoItem(Parcel in) {
        this.articleUrl = in.readString();
        this.dateCreated = in.readString();
        this.dateUpdated = in.readString();
        this.duration = in.readString();
        this.imageUrl = in.readString();
        this.title = in.readString();
        this.videoUrl = in.readString();
        this.videoId = in.readString();
        this.label = in.readString();
        this.position = in.readInt();
        this.icon = in.readString();
        this.program_id = in.readString();
    }

    public static final Creator<MenuVideoItem> CREATOR = new Creator<MenuVideoItem>() {
        @Override
        public MenuVideoItem createFromParcel(Parcel source) {
            return new MenuVideoItem(source);
        }

        @Override
        public MenuVideoItem[] newArray(int size) {
            return new MenuVideoItem[size];
        }
    };
}
