/*
 * Declares a comment with nested replies that can be passed through a Parcel. Its strings, likes
 * count and ad item are written in a fixed order and read back in the same order. Replies are
 * written as a list preceded by a presence byte.
 */
package org.pelsatra.rss.data.model.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;

public class CommentItem implements Parcelable {

    public String id = "";
    public String name = "";
    public String content = "";
    public String date = "";
    public String img = "";
    public String userName = "";
    public int likes = 0;
    /**
     * inMobiNativeAd and nativeAdLoaded are not parceled; after a round trip they are null and
     * false.
     */
    public NativeAd inMobiNativeAd;
    public NewsNativeAdsItem ads;

    public boolean nativeAdLoaded;
    public ArrayList<CommentItem> reply = new ArrayList<>();

    public CommentItem() {

    }

    /**
     * String fields start as "" but take whatever was read, which can be null.
     */
    public CommentItem(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.content = in.readString();
        this.date = in.readString();
        this.img = in.readString();
        this.userName = in.readString();
        this.likes = in.readInt();
        // Pairs with writeValue(ads), so ads can be null or any value writeValue accepts.
        this.ads = (NewsNativeAdsItem) in.readValue(NewsNativeAdsItem.class.getClassLoader());
        // Byte 0x01 means a reply list follows; otherwise reply becomes null, which mirrors how a
        // null list is written.
        if (in.readByte() == 0x01) {
            this.reply = new ArrayList<CommentItem>();
            in.readList(this.reply, CommentItem.class.getClassLoader());
        } else {
            this.reply = null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.content);
        dest.writeString(this.date);
        dest.writeString(this.img);
        dest.writeString(this.userName);
        dest.writeInt(this.likes);
        dest.writeValue(this.ads);

        if (this.reply == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(this.reply);
        }
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<CommentItem> CREATOR = new Parcelable.Creator<CommentItem>() {
        @Override
        public CommentItem createFromParcel(Parcel in) {
            return new CommentItem(in);
        }

        @Override
        public CommentItem[] newArray(int size) {
            return new CommentItem[size];
        }
    };
}
