/*
 * Maps one channel node that can hold more UpdaterKanal lists under items and lipsus, so the JSON
 * can describe a tree. UpdaterResponse.parseChannel reads each top-level node and its direct
 * children only; it does not go deeper. The same tree can cross a Parcel, with writeToParcel and
 * the Parcel constructor kept in matching order.
 */
package org.pelsatra.rss.data.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UpdaterKanal implements Parcelable {

    @SerializedName("image_logo_kanal")
    @Expose
    public String header_image;
    @SerializedName("icon_kanal")
    @Expose
    public String icon_kanal;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("id")
    @Expose
    public int id;
    @SerializedName("idprog")
    @Expose
    public int idprog;
    @SerializedName("is_new")
    @Expose
    public boolean is_new;
    @SerializedName("items")
    @Expose
    public ArrayList<UpdaterKanal> items;
    @SerializedName("lipsus")
    @Expose
    public ArrayList<UpdaterKanal> lipsus;
    @SerializedName("promo_header")
    @Expose
    public UpdaterHeaderWP promo_header;

    public UpdaterKanal() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.header_image);
        dest.writeString(this.icon_kanal);
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeInt(this.id);
        dest.writeInt(this.idprog);
        // The boolean travels as one byte, 1 for true and 0 for false. The constructor treats any
        // non-zero byte as true.
        dest.writeByte(this.is_new ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.items);
        dest.writeTypedList(this.lipsus);
        // writeParcelable stores the class name first, so a null header is written and read back
        // as null.
        dest.writeParcelable(this.promo_header, flags);
    }

    public UpdaterKanal(Parcel in) {
        this.header_image = in.readString();
        this.icon_kanal = in.readString();
        this.name = in.readString();
        this.type = in.readString();
        this.id = in.readInt();
        this.idprog = in.readInt();
        this.is_new = in.readByte() != 0;
        // Child lists are rebuilt recursively through this same CREATOR, to whatever depth was
        // written.
        this.items = in.createTypedArrayList(UpdaterKanal.CREATOR);
        this.lipsus = in.createTypedArrayList(UpdaterKanal.CREATOR);
        this.promo_header = in.readParcelable(UpdaterHeaderWP.class.getClassLoader());
    }

    public static final Parcelable.Creator<UpdaterKanal> CREATOR = new Parcelable.Creator<UpdaterKanal>() {
        @Override
        public UpdaterKanal createFromParcel(Parcel source) {
            return new UpdaterKanal(source);
        }

        @Override
        public UpdaterKanal[] newArray(int size) {
            return new UpdaterKanal[size];
        }
    };
}
