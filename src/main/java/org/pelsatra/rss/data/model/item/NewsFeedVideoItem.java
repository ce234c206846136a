/*
 * Carries one video entry from a news feed, with thirteen strings and an int position, and moves
 * it across Android components as a Parcelable. It is built either field by field through the long
 * constructor or from a Parcel through CREATOR. writeToParcel and the Parcel constructor walk the
 * fields in one shared order. The no-argument constructor leaves every string null and position
 * zero.
 */
package org.pelsatra.rss.data.model.item;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsFeedVideoItem implements Parcelable {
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
    public String datePublished;
    public String datePublishedTimestamp;

    public NewsFeedVideoItem() {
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
        // This is the only non-string slot, tenth in order between label and icon; the read side
        // must call readInt at this same point, or every later field is misaligned.
        dest.writeInt(this.position);
        dest.writeString(this.icon);
        dest.writeString(this.program_id);
        dest.writeString(this.datePublished);
        dest.writeString(this.datePublishedTimestamp);
    }

    /**
     * Copies each argument as given, except program_id, which is normalised so the field is not
     * null right after this constructor.
     */
    public NewsFeedVideoItem(String articleUrl, String dateCreated, String dateUpdated, String duration, String imageUrl, String title, String videoUrl, String videoId, String label, int position, String icon, String program_id, String datePublished, String datePublishedTimestamp) {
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

        // A null program_id becomes an empty string, so callers can compare or concatenate it:
        // null stores "" while "42" stores "42".
        if (program_id == null){
            this.program_id = "";
        } else{
            this.program_id = program_id;
        }

        this.datePublished = datePublished;
        this.datePublishedTimestamp = datePublishedTimestamp;
    }

    public NewsFeedVideoItem(Parcel in) {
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
        // No null check here, unlike the long constructor: a program_id that was written as null,
        // for example after the public field was reassigned, comes back null.
        this.program_id = in.readString();
        this.datePublished = in.readString();
        this.datePublishedTimestamp = in.readString();
    }

    public static final Parcelable.Creator<NewsFeedVideoItem> CREATOR = new Parcelable.Creator<NewsFeedVideoItem>() {
        @Override
        public NewsFeedVideoItem createFromParcel(Parcel source) {
            return new NewsFeedVideoItem(source);
        }

        @Override
        public NewsFeedVideoItem[] newArray(int size) {
            return new NewsFeedVideoItem[size];
        }
    };
}
