/*
 * Describes one position entry: type, placement, ad_id, template_id and a list of width and height
 * sizes. Gson fills it from JSON, and it is parceled inside UpdaterDFP's list.
 */
package org.pelsatra.rss.data.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UpdaterDFPItem implements Parcelable {

    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("placement")
    @Expose
    public String placement;
    @SerializedName("ad_id")
    @Expose
    public String adId;
    @SerializedName("size")
    @Expose
    public ArrayList<UpdaterDFPSizes> size = new ArrayList<>();
    @SerializedName("template_id")
    @Expose
    public String template_id;

    public UpdaterDFPItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is type, placement, adId, template_id, then size, which is not the
        // declaration order. The Parcel constructor reads in exactly this order, so change both
        // together.
        dest.writeString(this.type);
        dest.writeString(this.placement);
        dest.writeString(this.adId);
        dest.writeString(this.template_id);
        dest.writeTypedList(this.size);
    }

    public UpdaterDFPItem(Parcel in) {
        this.type = in.readString();
        this.placement = in.readString();
        this.adId = in.readString();
        this.template_id = in.readString();
        // Comes back null if a null list was written.
        this.size = in.createTypedArrayList(UpdaterDFPSizes.CREATOR);
    }

    public static final Creator<UpdaterDFPItem> CREATOR = new Creator<UpdaterDFPItem>() {
        @Override
        public UpdaterDFPItem createFromParcel(Parcel source) {
            return new UpdaterDFPItem(source);
        }

        @Override
        public UpdaterDFPItem[] newArray(int size) {
            return new UpdaterDFPItem[size];
        }
    };
}
