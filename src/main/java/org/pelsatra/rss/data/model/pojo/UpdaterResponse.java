/*
 * Maps the updater payload: the channel tree, ad position groups, splash and header promos,
 * interstitial rules, version and minimum-version data, zip and CSS links, and floating-button
 * settings. Two helpers turn the raw lists into item models. parseChannel maps kanal into
 * ChannelItem objects with their sub-channels, and parseDFPPlacement flattens dfp into one
 * DFPPlacementItem per position. Both take the list as an argument instead of reading fields, and
 * both catch any exception and return what they built so far. The whole object can cross a Parcel,
 * with the write and read sequences kept identical.
 */
package org.pelsatra.rss.data.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.pelsatra.rss.data.model.item.ChannelItem;
import org.pelsatra.rss.data.model.item.DFPPlacementItem;
import org.pelsatra.rss.data.model.item.DetikFiturItem;

/**
 * Declares only the Parcel constructor. Gson therefore creates instances without calling any
 * constructor, so field initializers would not run; none are declared here.
 */
public class UpdaterResponse implements IResponse, Parcelable {

    @SerializedName("kanal_version")
    @Expose
    public int kanal_version;
    @SerializedName("kanal")
    @Expose
    public ArrayList<UpdaterKanal> kanal;
    @SerializedName("promo_splash")
    @Expose
    public UpdaterPromoSplash promo_splash;
    @SerializedName("berita_daerah")
    @Expose
    public UpdaterBeritaDaerah berita_daerah;
    @SerializedName("rules_cms_interstitial")
    @Expose
    public UpdaterInterstitial rules_cms_interstitial;
    @SerializedName("interstitial")
    @Expose
    public boolean interstitial;
    @SerializedName("interstitial_count_non_wp")
    @Expose
    public int interstitial_count_non_wp;
    @SerializedName("interstitial_count_wp")
    @Expose
    public int interstitial_count_wp;
    @SerializedName("breaking_news_wss")
    @Expose
    public String breaking_news_wss;
    @SerializedName("url")
    @Expose
    public String url;
    @SerializedName("app")
    @Expose
    public String app;
    @SerializedName("zip_file_v2_version")
    @Expose
    public int zip_file_v2_version;
    @SerializedName("zip_file_v2")
    @Expose
    public String zip_file_v2;
    @SerializedName("platform")
    @Expose
    public String platform;
    @SerializedName("version")
    @Expose
    public int version;
    @SerializedName("min_os_name")
    @Expose
    public String min_os_name;
    @SerializedName("min_os")
    @Expose
    public int min_os;
    @SerializedName("version_name")
    @Expose
    public String version_name;
    @SerializedName("sticky_banner")
    @Expose
    public boolean sticky_banner;
    @SerializedName("dfp")
    @Expose
    public ArrayList<UpdaterDFP> dfp;
    @SerializedName("dfp_version")
    @Expose
    public int dfp_version;
    @SerializedName("zip_file")
    @Expose
    public String zip_file;
    @SerializedName("css")
    @Expose
    public String css;
    @SerializedName("css_night")
    @Expose
    public String css_night;
    @SerializedName("update_message")
    @Expose
    public String update_message;
    @SerializedName("min_supported_version")
    @Expose
    public int min_supported_version;
    @SerializedName("unsupported_version_description")
    @Expose
    public String unsupported_version_description;

    @SerializedName("detik_fitur")
    @Expose
    public ArrayList<DetikFiturItem> detik_fitur;

    @SerializedName("native")
    public boolean _native;

    @SerializedName("promo_header_wp")
    @Expose
    public UpdaterHeaderWP promo_header_wp;

    @SerializedName("wp_floating_qr")
    public ModelFloatingQR floatingQR;

    @SerializedName("wp_floating_url")
    public ModelFloatingURL floatingURL;

    @SerializedName("floating_button_wss")
    @Expose
    public String floating_button_wss;

    /**
     * Maps each kanal entry to a ChannelItem and its children to sub-items, and returns an empty
     * list for null or empty input. Example: a channel with id 10, 2 lipsus and 3 items gives one
     * ChannelItem whose subChannelList holds 5 entries, lipsus first. Each entry is passed the
     * string "10" from the channel id and gets the channel name as parentname.
     */
    public List<ChannelItem> parseChannel(ArrayList<UpdaterKanal> mChannels) {
        List<ChannelItem> channelItems = new ArrayList<>();
        if (mChannels != null && mChannels.size() > 0) {
            try {
                for (int i = 0; i < mChannels.size(); i++) {
                    UpdaterKanal channel = mChannels.get(i);
                    ChannelItem channelItem;
                    // Without a promo header, the two logo arguments are empty strings; with one,
                    // they come from its day and night logo getters. Either way, this branch never
                    // passes null for them.
                    if (channel.promo_header == null) {
                        // The int id is passed twice, once as a number and once as its decimal
                        // string.
                        channelItem = new ChannelItem(channel.id, String.valueOf(channel.id), channel.name, channel.icon_kanal,
                                channel.header_image, null, 1, false, "", "");
                    } else {
                        channelItem = new ChannelItem(channel.id, String.valueOf(channel.id), channel.name, channel.icon_kanal,
                                channel.header_image, null, 1, false, channel.promo_header.getDay_logo(), channel.promo_header.getNight_logo());
                    }
                    channelItem.type = channel.type;
                    channelItem.isNew = channel.is_new;
                    Gson gson = new Gson();
                    // Children from lipsus are appended before those from items. Both kinds get no
                    // icon or header image and use the same constants as the parent.
                    ArrayList<UpdaterKanal> lipsuses = channel.lipsus;
                    if (lipsuses != null) {
                        for (int s = 0; s < lipsuses.size(); s++) {
                            UpdaterKanal lipsus = lipsuses.get(s);
                            ChannelItem subItem = new ChannelItem(lipsus.id, String.valueOf(lipsus.id), lipsus.name, null,
                                    null, String.valueOf(channel.id), 1, false, "", "");
                            subItem.parentname = channel.name;
                            subItem.type = lipsus.type;
                            subItem.isNew = lipsus.is_new;
                            // The int idprog is stored as a string, so a missing JSON key gives 0
                            // and ends up as "0".
                            subItem.idProg = String.valueOf(lipsus.idprog);
                            channelItem.subChannelList.add(subItem);
                        }
                    }
                    ArrayList<UpdaterKanal> subChannels = channel.items;
                    if (subChannels != null) {
                        for (int z = 0; z < subChannels.size(); z++) {
                            UpdaterKanal subchannel = subChannels.get(z);
                            ChannelItem subItem = new ChannelItem(subchannel.id, String.valueOf(subchannel.id), subchannel.name, null,
                                    null, String.valueOf(channel.id), 1, false, "", "");
                            subItem.parentname = channel.name;
                            subItem.type = subchannel.type;
                            subItem.isNew = subchannel.is_new;
                            subItem.idProg = String.valueOf(subchannel.idprog);
                            channelItem.subChannelList.add(subItem);
                        }
                    }
                    // A channel is added only after its children are processed, so an exception
                    // inside a channel drops that channel entirely while earlier channels stay in
                    // the list.
                    channelItems.add(channelItem);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return channelItems;
    }

    /**
     * Flattens the groups into one DFPPlacementItem per position, each tagged with its group's
     * identifier. Example: two groups with 3 and 1 positions give 4 items, and the first three
     * carry the first group's identifier. Null or empty input returns an empty list.
     */
    public List<DFPPlacementItem> parseDFPPlacement(ArrayList<UpdaterDFP> mDfp) {
        List<DFPPlacementItem> item = new ArrayList<>();
        if (mDfp != null && mDfp.size() > 0) {
            try {
                for (int j = 0; j < mDfp.size(); j++) {
                    // A null position list throws here, and the catch below then returns only the
                    // items built so far.
                    for (int k = 0; k < mDfp.get(j).position.size(); k++) {
                        DFPPlacementItem mItem = new DFPPlacementItem();
                        UpdaterDFPItem dfpItem = mDfp.get(j).position.get(k);
                        mItem.type = dfpItem.type;
                        mItem.identifier = mDfp.get(j).identifier;
                        mItem.placement = dfpItem.placement;
                        mItem.ad_id = dfpItem.adId;
                        mItem.template_id = dfpItem.template_id;
                        // Turns the size list into a JSON array string: one 320 by 50 entry gives
                        // [{"width":320,"height":50}], and an empty list gives []. A null list
                        // becomes JsonNull, so getAsJsonArray throws IllegalStateException and the
                        // catch ends the loop.
                        mItem.size = new GsonBuilder().create().toJsonTree(dfpItem.size).getAsJsonArray().toString();
                        item.add(mItem);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return item;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every declared field, and the Parcel constructor must read them in exactly this order
     * because a Parcel carries no field names. A new field has to go in at the same position on
     * both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.kanal_version);
        // writeTypedList writes a length of -1 for a null list, which createTypedArrayList reads
        // back as null.
        dest.writeTypedList(this.kanal);
        // writeParcelable records the class name before the object, so both null and the concrete
        // type survive; the reader supplies a class loader to find that class.
        dest.writeParcelable(this.promo_splash, flags);
        dest.writeParcelable(this.berita_daerah, flags);
        dest.writeParcelable(this.rules_cms_interstitial, flags);
        // Booleans are written as one byte each, 1 or 0, and read back as true for any non-zero
        // byte.
        dest.writeByte(this.interstitial ? (byte) 1 : (byte) 0);
        dest.writeInt(this.interstitial_count_non_wp);
        dest.writeInt(this.interstitial_count_wp);
        dest.writeString(this.breaking_news_wss);
        dest.writeString(this.url);
        dest.writeString(this.app);
        dest.writeInt(this.zip_file_v2_version);
        dest.writeString(this.zip_file_v2);
        dest.writeString(this.platform);
        dest.writeInt(this.version);
        dest.writeString(this.min_os_name);
        dest.writeInt(this.min_os);
        dest.writeString(this.version_name);
        dest.writeByte(this.sticky_banner ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.dfp);
        dest.writeInt(this.dfp_version);
        dest.writeString(this.zip_file);
        dest.writeString(this.css);
        dest.writeString(this.css_night);
        dest.writeString(this.update_message);
        dest.writeInt(this.min_supported_version);
        dest.writeString(this.unsupported_version_description);
        dest.writeTypedList(this.detik_fitur);
        // These last fields are parceled even though some lack @Expose, since parceling ignores
        // Gson annotations.
        dest.writeByte(this._native ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.promo_header_wp, flags);
        dest.writeParcelable(this.floatingQR, flags);
        dest.writeParcelable(this.floatingURL, flags);
        dest.writeString(this.floating_button_wss);
    }

    /**
     * Reads the fields in the write order above. This is the only constructor declared, and
     * CREATOR uses it.
     */
    public UpdaterResponse(Parcel in) {
        this.kanal_version = in.readInt();
        this.kanal = in.createTypedArrayList(UpdaterKanal.CREATOR);
        // Each nested object is read with its own class's loader, so the class name stored by
        // writeParcelable can be resolved.
        this.promo_splash = in.readParcelable(UpdaterPromoSplash.class.getClassLoader());
        this.berita_daerah = in.readParcelable(UpdaterBeritaDaerah.class.getClassLoader());
        this.rules_cms_interstitial = in.readParcelable(UpdaterInterstitial.class.getClassLoader());
        this.interstitial = in.readByte() != 0;
        this.interstitial_count_non_wp = in.readInt();
        this.interstitial_count_wp = in.readInt();
        this.breaking_news_wss = in.readString();
        this.url = in.readString();
        this.app = in.readString();
        this.zip_file_v2_version = in.readInt();
        this.zip_file_v2 = in.readString();
        this.platform = in.readString();
        this.version = in.readInt();
        this.min_os_name = in.readString();
        this.min_os = in.readInt();
        this.version_name = in.readString();
        this.sticky_banner = in.readByte() != 0;
        this.dfp = in.createTypedArrayList(UpdaterDFP.CREATOR);
        this.dfp_version = in.readInt();
        this.zip_file = in.readString();
        this.css = in.readString();
        this.css_night = in.readString();
        this.update_message = in.readString();
        this.min_supported_version = in.readInt();
        this.unsupported_version_description = in.readString();
        // Relies on DetikFiturItem.CREATOR reading each entry the way that entry wrote itself.
        this.detik_fitur = in.createTypedArrayList(DetikFiturItem.CREATOR);
        this._native = in.readByte() != 0;
        this.promo_header_wp = in.readParcelable(UpdaterHeaderWP.class.getClassLoader());
        this.floatingQR = in.readParcelable(ModelFloatingQR.class.getClassLoader());
        this.floatingURL = in.readParcelable(ModelFloatingURL.class.getClassLoader());
        this.floating_button_wss = in.readString();
    }

    /**
     * Android uses this to rebuild instances and typed arrays from a Parcel.
     */
    public static final Parcelable.Creator<UpdaterResponse> CREATOR = new Parcelable.Creator<UpdaterResponse>() {
        @Override
        public UpdaterResponse createFromParcel(Parcel source) {
            return new UpdaterResponse(source);
        }

        @Override
        public UpdaterResponse[] newArray(int size) {
            return new UpdaterResponse[size];
        }
    };
}
