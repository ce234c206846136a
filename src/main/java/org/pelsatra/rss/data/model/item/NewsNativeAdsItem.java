/*
 * Holds the text, image and link of a native ad together with its list position and native-ad
 * index, and parcels them. writeToParcel writes only the seven fields declared in this class, and
 * the Parcel constructor reads the same seven back through CREATOR.
 */
package org.pelsatra.rss.data.model.item;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsNativeAdsItem extends AdsItem implements Parcelable {

    public String mStrTitle = "";
    public String mSTRCTA = "";
    public String mStrImg = "";
    public String mStrUrl = "";
    public String mStrDesc = "";
    public int mStrPosition = 0;
    public int mIndexNative = 0;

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
        dest.writeInt(this.mStrPosition);
        dest.writeInt(this.mIndexNative);
    }

    /**
     * Sets only the two numbers; the five strings keep their empty defaults until the caller fills
     * them in.
     */
    public NewsNativeAdsItem(int mStrPosition, int indexNative) {
        this.mStrPosition = mStrPosition;
        this.mIndexNative = indexNative;
    }

    /**
     * Reads the five strings and then the two ints in the exact order writeToParcel wrote them.
     */
    public NewsNativeAdsItem(Parcel in) {
        this.mStrTitle = in.readString();
        this.mSTRCTA = in.readString();
        this.mStrImg = in.readString();
        this.mStrUrl = in.readString();
        this.mStrDesc = in.readString();
        this.mStrPosition = in.readInt();
        this.mIndexNative = in.readInt();
    }

    public static final Parcelable.Creator<NewsNativeAdsItem> CREATOR = new Parcelable.Creator<NewsNativeAdsItem>() {
        @Override
        public NewsNativeAdsItem createFromParcel(Parcel source) {
            return new NewsNativeAdsItem(source);
        }

        @Override
        public NewsNativeAdsItem[] newArray(int size) {
            return new NewsNativeAdsItem[size];
        }
    };
}
