/*
 * Declares a channel entry that can also be shown as a services page. It can be passed through a
 * Parcel with its nested subchannels. The Parcel constructor and writeToParcel must use the same
 * field order, because values are read back by position only. Some fields are never parceled and
 * come back with their default values.
 */
package org.pelsatra.rss.data.model.item;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.pelsatra.rss.data.model.item.services.ServicesPage;

public class ChannelItem extends FeatureAndChannelItem implements Parcelable, ServicesPage {

    public String id;
    public String title;
    public String colorName;
    public String colorValue;
    public String parentId;
    public String parentname;
    public int index;
    public int colorId;
    public int isDynamic;
    /**
     * Defaults to an empty list, but the Parcel constructor can set it to null, so readers must
     * handle both cases.
     */
    public List<ChannelItem> subChannelList = new ArrayList<ChannelItem>();
    public boolean selected;
    public boolean isNew;
    public boolean isRegional;
    public String type;
    public String idProg;
    public String iconUrl;
    public String iconOffUrl;
    public String abIconUrl;
    public String urlLanding;
    public String trackerUrl;
    public String iconDetailUrl;
    public String promoHeaderDay;
    public String promoHeaderNight;
    /**
     * isAddedToFavorite, staticIconId, boxTitle and boxPosition are not written to the Parcel;
     * after a round trip they return to false, 0, "" and 0.
     */
    public boolean isAddedToFavorite = false;
    public int staticIconId;

    public String boxTitle = "";
    public int boxPosition = 0;
    public int destination;

    /**
     * Only urlLanding and trackerUrl get "" here; the other String fields stay null.
     */
    public ChannelItem() {

        this.urlLanding = "";
        this.trackerUrl = "";
    }

    /**
     * Fields that are not parameters, such as colorName, type and the other icon URLs, stay null,
     * and the ints stay 0.
     */
    public ChannelItem(int index, String id, String title, String iconUrl, String iconDetailUrl, String parentId, int isDynamic, boolean selected, String promoHeaderDay, String promoHeaderNight) {
        this.index = index;
        this.id = id;
        this.title = title;
        this.parentId = parentId;
        this.isDynamic = isDynamic;
        this.subChannelList = new ArrayList<ChannelItem>();
        this.selected = selected;
        this.iconUrl = iconUrl;
        this.iconDetailUrl = iconDetailUrl;
        this.promoHeaderDay = promoHeaderDay;
        this.promoHeaderNight = promoHeaderNight;

        this.urlLanding = "";
        this.trackerUrl = "";
    }

    /**
     * The "" defaults above are overwritten by the values read later, which can be null when null
     * was written.
     */
    public ChannelItem(Parcel parcel) {

        this.urlLanding = "";
        this.trackerUrl = "";
        this.id = parcel.readString();
        this.parentId = parcel.readString();
        this.parentname = parcel.readString();
        this.title = parcel.readString();
        this.colorName = parcel.readString();
        this.colorValue = parcel.readString();
        this.isDynamic = parcel.readInt();
        this.index = parcel.readInt();
        this.colorId = parcel.readInt();
        // A presence byte of 1 means a list follows; any other value leaves subChannelList null.
        // As a result, null and an empty list each keep their form across a round trip.
        if (parcel.readByte() == 1) {
            this.subChannelList = new ArrayList<ChannelItem>();
            parcel.readList(this.subChannelList, ChannelItem.class.getClassLoader());
        } else {
            this.subChannelList = null;
        }
        // Any nonzero byte reads as true, matching the 1 or 0 written for each flag.
        this.selected = parcel.readByte() != 0;
        this.isNew = parcel.readByte() != 0;
        this.isRegional = parcel.readByte() != 0;
        this.type = parcel.readString();
        this.idProg = parcel.readString();
        this.iconUrl = parcel.readString();
        this.iconOffUrl = parcel.readString();
        this.abIconUrl = parcel.readString();
        this.iconDetailUrl = parcel.readString();
        this.promoHeaderDay = parcel.readString();
        this.promoHeaderNight = parcel.readString();
        this.urlLanding = parcel.readString();
        this.trackerUrl = parcel.readString();
        this.destination = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.parentId);
        dest.writeString(this.parentname);
        dest.writeString(this.title);
        dest.writeString(this.colorName);
        dest.writeString(this.colorValue);
        dest.writeInt(this.isDynamic);
        dest.writeInt(this.index);
        dest.writeInt(this.colorId);
        if (this.subChannelList == null) {
            dest.writeByte((byte) 0x00);
        } else {
            dest.writeByte((byte) 0x01);
            dest.writeList(this.subChannelList);
        }
        dest.writeByte((byte) (this.selected ? 0x01 : 0x00));
        dest.writeByte((byte) (this.isNew ? 0x01 : 0x00));
        dest.writeByte((byte) (this.isRegional ? 0x01 : 0x00));
        dest.writeString(this.type);
        dest.writeString(this.idProg);
        dest.writeString(this.iconUrl);
        dest.writeString(this.iconOffUrl);
        dest.writeString(this.abIconUrl);
        dest.writeString(this.iconDetailUrl);
        // A null promo header is written as "", so after a round trip it reads back as "" rather
        // than null; the other strings keep null.
        if (this.promoHeaderDay == null) {
            dest.writeString("");
        } else {
            dest.writeString(this.promoHeaderDay);
        }
        if (this.promoHeaderNight == null) {
            dest.writeString("");
        } else {
            dest.writeString(this.promoHeaderNight);
        }
        dest.writeString(this.urlLanding);
        dest.writeString(this.trackerUrl);
        dest.writeInt(this.destination);
    }

    /**
     * Parcelable lookup entry: it rebuilds an item through the Parcel constructor and sizes typed
     * arrays.
     */
    public static final Parcelable.Creator<ChannelItem> CREATOR = new Parcelable.Creator<ChannelItem>() {
        @Override
        public ChannelItem createFromParcel(Parcel source) {
            return new ChannelItem(source);
        }

        @Override
        public ChannelItem[] newArray(int size) {
            return new ChannelItem[size];
        }
    };
}
