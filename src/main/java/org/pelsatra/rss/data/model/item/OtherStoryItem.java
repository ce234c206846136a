/*
 * Holds a story's ids, date, title, image, link and site as strings plus a long timestamp, and
 * parcels them for passing between Android components. writeToParcel and the Parcel constructor,
 * reached through CREATOR, share one field order.
 */
package org.pelsatra.rss.data.model.item;

import android.os.Parcel;
import android.os.Parcelable;

public class OtherStoryItem implements Parcelable{
    /**
     * Empty-string defaults apply to the no-argument constructor only; readString can put null
     * back into any of these fields.
     */
    public String newsId = "";
    public String channelId = "";
    public String date = "";
    /**
     * Written with writeLong in the fourth slot; the Parcel constructor reads it with readLong at
     * the same point, so moving it on one side breaks every later field.
     */
    public long dateTimeStamp = 0;
    public String title = "";
    public String image = "";
    public String link = "";
    public String parentChannel = "";
    public String sitename = "";

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.newsId);
        dest.writeString(this.channelId);
        dest.writeString(this.date);
        dest.writeLong(this.dateTimeStamp);
        dest.writeString(this.title);
        dest.writeString(this.image);
        dest.writeString(this.link);
        dest.writeString(this.parentChannel);
        dest.writeString(this.sitename);
    }

    public OtherStoryItem() {
    }

    public OtherStoryItem(Parcel in) {
        this.newsId = in.readString();
        this.channelId = in.readString();
        this.date = in.readString();
        this.dateTimeStamp = in.readLong();
        this.title = in.readString();
        this.image = in.readString();
        this.link = in.readString();
        this.parentChannel = in.readString();
        this.sitename = in.readString();
    }

    public static final Parcelable.Creator<OtherStoryItem> CREATOR = new Parcelable.Creator<OtherStoryItem>() {
        @Override
        public OtherStoryItem createFromParcel(Parcel source) {
            return new OtherStoryItem(source);
        }

        @Override
        public OtherStoryItem[] newArray(int size) {
            return new OtherStoryItem[size];
        }
    };
}
