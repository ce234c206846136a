/*
 * Holds one group of position entries that share a single identifier; Gson fills it from JSON and
 * it can also cross an Android Parcel. writeToParcel and the Parcel constructor must stay in step:
 * the list comes first, then the identifier.
 */
package org.pelsatra.rss.data.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UpdaterDFP implements Parcelable {

    @SerializedName("position")
    @Expose
    public ArrayList<UpdaterDFPItem> position = new ArrayList<>();
    @SerializedName("identifier")
    @Expose
    public String identifier;

    public UpdaterDFP() {
    }

    @Override
    public String toString() {
        return "UpdaterDFP{" +
                "position=" + position +
                ", identifier='" + identifier + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields in this same order, because a Parcel stores no
        // field names. Changing the order on either side misreads every later field.
        dest.writeTypedList(this.position);
        dest.writeString(this.identifier);
    }

    public UpdaterDFP(Parcel in) {
        this.position = in.createTypedArrayList(UpdaterDFPItem.CREATOR);
        this.identifier = in.readString();
    }

    public static final Creator<UpdaterDFP> CREATOR = new Creator<UpdaterDFP>() {
        @Override
        public UpdaterDFP createFromParcel(Parcel source) {
            return new UpdaterDFP(source);
        }

        @Override
        public UpdaterDFP[] newArray(int size) {
            return new UpdaterDFP[size];
        }
    };
}
