/*
 * Holds a photo's text, image and errorImage strings and parcels them in that order. All three
 * start null with the no-argument constructor, and the Parcel constructor, reached through
 * CREATOR, reads them back in the order they were written.
 */
package org.pelsatra.rss.data.model.item;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoItem implements Parcelable{
    public String text;
    public String image;
    public String errorImage;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeString(this.image);
        dest.writeString(this.errorImage);
    }

    public PhotoItem() {
    }

    /**
     * Order must match writeToParcel.
     */
    public PhotoItem(Parcel in) {
        this.text = in.readString();
        this.image = in.readString();
        this.errorImage = in.readString();
    }

    public static final Parcelable.Creator<PhotoItem> CREATOR = new Parcelable.Creator<PhotoItem>() {
        @Override
        public PhotoItem createFromParcel(Parcel source) {
            return new PhotoItem(source);
        }

        @Override
        public PhotoItem[] newArray(int size) {
            return new PhotoItem[size];
        }
    };
}
