/*
 * Declares an ad placement description made of eight strings. It can be built from values, read
 * from a Parcel, written to a Parcel, or rendered as text. Every path uses the same field order,
 * and any field may be null.
 */
package org.pelsatra.rss.data.model.item;

import android.os.Parcel;
import android.os.Parcelable;

public class DFPPlacementItem implements Parcelable {

    /**
     * None of these fields are checked or defaulted, so any of them may be null after any
     * constructor.
     */
    public String type, identifier, placement, ad_id, size, template_id, banner_type, max_height;

    public DFPPlacementItem() {

    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each value appears in single quotes, so a null field shows as 'null' and an empty one as ''.
     */
    @Override
    public String toString() {
        return "DFPPlacementItem{" +
                "type='" + type + '\'' +
                ", identifier='" + identifier + '\'' +
                ", placement='" + placement + '\'' +
                ", ad_id='" + ad_id + '\'' +
                ", size='" + size + '\'' +
                ", template_id='" + template_id + '\'' +
                ", banner_type='" + banner_type + '\'' +
                ", max_height='" + max_height + '\'' +
                '}';
    }

    /**
     * The write order must match the Parcel constructor below field for field; reordering only one
     * side shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.identifier);
        dest.writeString(this.placement);
        dest.writeString(this.ad_id);
        dest.writeString(this.size);
        dest.writeString(this.template_id);
        dest.writeString(this.banner_type);
        dest.writeString(this.max_height);
    }

    /**
     * The parameter order is the same as the Parcel order, which keeps the two constructors easy
     * to compare.
     */
    public DFPPlacementItem(String type, String identifier, String placement, String ad_id, String size, String template_id, String banner_type, String max_height) {
        this.type = type;
        this.identifier = identifier;
        this.placement = placement;
        this.ad_id = ad_id;
        this.size = size;
        this.template_id = template_id;
        this.banner_type = banner_type;
        this.max_height = max_height;
    }

    /**
     * Reads in the write order; a string written as null reads back as null.
     */
    public DFPPlacementItem(Parcel in) {
        this.type = in.readString();
        this.identifier = in.readString();
        this.placement = in.readString();
        this.ad_id = in.readString();
        this.size = in.readString();
        this.template_id = in.readString();
        this.banner_type = in.readString();
        this.max_height = in.readString();
    }

    public static final Creator<DFPPlacementItem> CREATOR = new Creator<DFPPlacementItem>() {
        @Override
        public DFPPlacementItem createFromParcel(Parcel source) {
            return new DFPPlacementItem(source);
        }

        @Override
        public DFPPlacementItem[] newArray(int size) {
            return new DFPPlacementItem[size];
        }
    };
}
