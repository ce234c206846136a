/*
 * Declares a text-based native ad item with five string fields that can be passed through a
 * Parcel, written and read back in declaration order.
 */
package org.pelsatra.rss.data.model.item;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentNativeAdsItem extends AdsItem implements Parcelable {

    /**
     * The inherited mStrPosition is not parceled and comes back as 0.
     */
    public String mStrTitle = "", mSTRCTA = "", mStrImg = "", mStrUrl = "", mStrDesc = "";

    public CommentNativeAdsItem() {
    }

    /**
     * Reads must follow the exact order used in writeToParcel; a string written as null reads back
     * as null, not "".
     */
    public CommentNativeAdsItem(Parcel in) {
        this.mStrTitle = in.readString();
        this.mSTRCTA = in.readString();
        this.mStrImg = in.readString();
        this.mStrUrl = in.readString();
        this.mStrDesc = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mStrTitle);
        dest.writeString(this.mSTRCTA);
        dest.writeString(this.mStrImg);
        dest.writeString(this.mStrUrl);
        dest.writeString(this.mStrDesc);
    }

    public static final Creator<CommentNativeAdsItem> CREATOR = new Creator<CommentNativeAdsItem>() {
        @Override
        public CommentNativeAdsItem createFromParcel(Parcel in) {
            return new CommentNativeAdsItem(in);
        }

        @Override
        public CommentNativeAdsItem[] newArray(int size) {
            return new CommentNativeAdsItem[size];
        }
    };
}
