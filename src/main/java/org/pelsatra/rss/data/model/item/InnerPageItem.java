/*
 * Declares one entry of an inner page, with ten text fields and two flags, that can be passed
 * through a Parcel. Strings start as "" but may hold null after a Parcel read. The flags travel as
 * single bytes and are read back as true for any nonzero value.
 */
package org.pelsatra.rss.data.model.item;

import android.os.Parcel;
import android.os.Parcelable;

public class InnerPageItem implements Parcelable {

    public String mStrTitle = "";
    public String mStrDesc = "";
    public String mStrImg = "";
    public String mStrText = "";
    public String mStrCaption = "";
    public String mCoverImage = "";
    public String mId = "";
    public String mDateEvent = "";
    public String mTimeEvent = "";
    public String mTitleKeyEvent = "";
    public boolean mHighlight;
    public boolean mKeyEvent;

    /**
     * These assignments repeat Java's default of false for boolean fields; the strings are already
     * "" from their initializers.
     */
    public InnerPageItem() {
        mHighlight = false;
        mKeyEvent = false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Quotes every string and prints the flags bare; for example, a highlighted item shows
        // mHighlight=true.
        return "InnerPageItem{" +
                "mStrTitle='" + mStrTitle + '\'' +
                ", mStrDesc='" + mStrDesc + '\'' +
                ", mStrImg='" + mStrImg + '\'' +
                ", mStrText='" + mStrText + '\'' +
                ", mStrCaption='" + mStrCaption + '\'' +
                ", mCoverImage='" + mCoverImage + '\'' +
                ", mId='" + mId + '\'' +
                ", mDateEvent='" + mDateEvent + '\'' +
                ", mTimeEvent='" + mTimeEvent + '\'' +
                ", mTitleKeyEvent='" + mTitleKeyEvent + '\'' +
                ", mHighlight=" + mHighlight +
                ", mKeyEvent=" + mKeyEvent +
                '}';
    }

    /**
     * The ten strings are written before the two flag bytes; the constructor below must read in
     * the same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mStrTitle);
        dest.writeString(this.mStrDesc);
        dest.writeString(this.mStrImg);
        dest.writeString(this.mStrText);
        dest.writeString(this.mStrCaption);
        dest.writeString(this.mCoverImage);
        dest.writeString(this.mId);
        dest.writeString(this.mDateEvent);
        dest.writeString(this.mTimeEvent);
        dest.writeString(this.mTitleKeyEvent);
        // The flags are stored as bytes 1 or 0 because this Parcel writer has no boolean method.
        dest.writeByte(this.mHighlight ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mKeyEvent ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in write order; a null string written earlier comes back as null and replaces the ""
     * default.
     */
    public InnerPageItem(Parcel in) {
        this.mStrTitle = in.readString();
        this.mStrDesc = in.readString();
        this.mStrImg = in.readString();
        this.mStrText = in.readString();
        this.mStrCaption = in.readString();
        this.mCoverImage = in.readString();
        this.mId = in.readString();
        this.mDateEvent = in.readString();
        this.mTimeEvent = in.readString();
        this.mTitleKeyEvent = in.readString();
        this.mHighlight = in.readByte() != 0;
        this.mKeyEvent = in.readByte() != 0;
    }

    public static final Creator<InnerPageItem> CREATOR = new Creator<InnerPageItem>() {
        @Override
        public InnerPageItem createFromParcel(Parcel source) {
            return new InnerPageItem(source);
        }

        @Override
        public InnerPageItem[] newArray(int size) {
            return new InnerPageItem[size];
        }
    };
}
