/*
 * Holds one related news entry as ten strings plus a position, and also has slots for native ad
 * objects and an AdsItem. It implements PopularPage and DetailArticlePage, so it can be held
 * wherever those types are expected. Only the ten string fields cross a Parcel; writeToParcel and
 * the Parcel constructor handle them in one shared order.
 */
package org.pelsatra.rss.data.model.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import org.pelsatra.rss.data.model.item.detail_article.DetailArticlePage;
import org.pelsatra.rss.data.model.item.popular.PopularPage;

public class RelatedNewsItem implements Parcelable, PopularPage, DetailArticlePage {
    public String newsId = "";
    public String channelId = "";
    public String channelParentId = "";
    public String channelLogo = "";
    public String date = "";
    public String dateTimestamp = "";
    public String title = "";
    public String link = "";
    public String idberita = "";
    public String sitename = "";
    /**
     * Not parcelled: after a round trip through CREATOR, position is back to 0.
     */
    public int position = 0;

    /**
     * These ad references, adsItem and isNativeLoaded are never written to the Parcel, so an
     * unparcelled copy has them null or false, and any loaded ad must be set again.
     */
    public NativeAd nativeAppInstallAd;
    public NativeAd nativeContentAd;
    public NativeAd unifiedNativeAd;
    public NativeCustomFormatAd nativeCustomTemplateAd;
    public AdsItem adsItem;
    public boolean isNativeLoaded;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.newsId);
        dest.writeString(this.channelId);
        dest.writeString(this.channelParentId);
        dest.writeString(this.channelLogo);
        dest.writeString(this.date);
        dest.writeString(this.dateTimestamp);
        dest.writeString(this.title);
        dest.writeString(this.link);
        dest.writeString(this.idberita);
        dest.writeString(this.sitename);
    }

    public RelatedNewsItem() {
    }

    /**
     * Reads only the ten strings, matching writeToParcel slot for slot.
     */
    public RelatedNewsItem(Parcel in) {
        this.newsId = in.readString();
        this.channelId = in.readString();
        this.channelParentId = in.readString();
        this.channelLogo = in.readString();
        this.date = in.readString();
        this.dateTimestamp = in.readString();
        this.title = in.readString();
        this.link = in.readString();
        this.idberita = in.readString();
        this.sitename = in.readString();
    }

    public static final Parcelable.Creator<RelatedNewsItem> CREATOR = new Parcelable.Creator<RelatedNewsItem>() {
        @Override
        public RelatedNewsItem createFromParcel(Parcel source) {
            return new RelatedNewsItem(source);
        }

        @Override
        public RelatedNewsItem[] newArray(int size) {
            return new RelatedNewsItem[size];
        }
    };
}
