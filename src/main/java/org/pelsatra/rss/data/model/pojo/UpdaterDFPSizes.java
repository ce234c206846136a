/*
 * Holds a width and height pair read from JSON and parceled as two ints.
 * UpdaterResponse.parseDFPPlacement turns lists of these back into JSON text such as
 * [{"width":320,"height":50}].
 */
package org.pelsatra.rss.data.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdaterDFPSizes implements Parcelable {

    @SerializedName("width")
    @Expose
    public int width;
    @SerializedName("height")
    @Expose
    public int height;

    public UpdaterDFPSizes() {
    }

    @Override
    public String toString() {
        // Labels itself Size rather than using the class name.
        return "Size{" +
                "width=" + width +
                ", height=" + height +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Width is written before height, and the Parcel constructor reads them in that order.
        dest.writeInt(this.width);
        dest.writeInt(this.height);
    }

    public UpdaterDFPSizes(Parcel in) {
        this.width = in.readInt();
        this.height = in.readInt();
    }

    public static final Parcelable.Creator<UpdaterDFPSizes> CREATOR = new Parcelable.Creator<UpdaterDFPSizes>() {
        @Override
        public UpdaterDFPSizes createFromParcel(Parcel source) {
            return new UpdaterDFPSizes(source);
        }

        @Override
        public UpdaterDFPSizes[] newArray(int size) {
            return new UpdaterDFPSizes[size];
        }
    };
}
