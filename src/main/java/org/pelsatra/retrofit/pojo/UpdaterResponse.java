/*
 * Holds app settings: ad switches and counts, version and minimum OS data, css and zip file
 * strings, plus raw channel and ad-position lists. The two parse methods turn those raw lists into
 * ChannelItem and DFPPlacementItem objects; each works on the list passed in, not on the kanal or
 * dfp field, and each returns an empty list for null or empty input.
 */
package org.pelsatra.retrofit.pojo;

import com.google.a.a.c_2;
import com.google.a.g;

import java.util.ArrayList;
import java.util.List;

import org.pelsatra.item.ChannelItem;
import org.pelsatra.item.DFPPlacementItem;

public class UpdaterResponse implements IResponse {

    /**
     * native is a Java keyword, so the field is _native and the c_2 annotation holds the string
     * native.
     */
    @c_2(a = "native")
    public boolean _native;
    public boolean sticky_banner;
    public boolean interstitial;
    public int interstitial_count_non_wp;
    public int interstitial_count_wp;
    public String app;
    public String platform;
    public int version;
    public int min_os;
    public String min_os_name;
    public String version_name;
    public String update_message;
    public String url;
    public int dfp_version;
    public String css;
    public String zip_file;
    public String zip_file_v2;
    public int zip_file_v2_version;
    public int kanal_version;
    public ArrayList<UpdaterKanal> kanal;
    public ArrayList<UpdaterDFP> dfp;

    /**
     * Flattens every position of every UpdaterDFP into one DFPPlacementItem, in input order: a
     * takes the parent identifier, b the placement, c the ad id, and d a string built from the
     * size list through g. Two UpdaterDFP with 2 and 3 positions give 5 items, the first two
     * sharing the first identifier.
     */
    public List<DFPPlacementItem> parseDFPPlacement(ArrayList<UpdaterDFP> updaterDFPs) {
        List<DFPPlacementItem> categories = new ArrayList<DFPPlacementItem>();
        if (updaterDFPs != null && updaterDFPs.size() > 0) {
            // Any exception ends both loops; items already added are kept and returned.
            try {
                for (int i = 0; i < updaterDFPs.size(); i++) {
                    for (int j = 0; j < updaterDFPs.get(i).position.size(); j++) {
                        DFPPlacementItem placement = new DFPPlacementItem();
                        UpdaterDFPItem item = updaterDFPs.get(i).position.get(j);
                        placement.a = updaterDFPs.get(i).identifier;
                        placement.b = item.placement;
                        placement.c = item.adId;
                        placement.d = new g().a().a(item.size).l().toString();
                        categories.add(placement);
                    }
                }
            } catch (Exception e) {
                //ignore
            }
        }
        return categories;
    }

    /**
     * Builds one ChannelItem per top-level kanal and attaches its lipsus children, then its items
     * children, to the parent's k. A kanal with id 5, name News, 2 lipsus and 3 items gives one
     * parent with 5 children, each getting "5" as the sixth constructor argument and News in c. A
     * child's own lipsus and items are not read.
     */
    public List<ChannelItem> parseChannel(ArrayList<UpdaterKanal> kanal) {
        List<ChannelItem> categories = new ArrayList<ChannelItem>();
        if (kanal != null && kanal.size() > 0) {
            try {
                for (int i = 0; i < kanal.size(); i++) {
                    UpdaterKanal k = kanal.get(i);
                    ChannelItem parentKanal = new ChannelItem(k.id, String.valueOf(k.id), k.name, null, null, null, 1, false);
                    parentKanal.n = k.type;
                    parentKanal.m = k.is_new;

                    if (k.lipsus != null) {
                        for (int j = 0; j < k.lipsus.size(); j++) {
                            UpdaterKanal sub = k.lipsus.get(j);
                            ChannelItem chan = new ChannelItem(sub.id, String.valueOf(sub.id), sub.name, null, null, String.valueOf(k.id), 1, false);
                            chan.c = k.name;
                            chan.n = sub.type;
                            chan.m = sub.is_new;
                            // idprog is an int, so an unset value becomes "0" here.
                            chan.g = String.valueOf(sub.idprog);
                            parentKanal.k.add(chan);
                        }
                    }

                    if (k.items != null) {
                        for (int m = 0; m < k.items.size(); m++) {
                            UpdaterKanal sub = k.items.get(m);
                            ChannelItem chan = new ChannelItem(sub.id, String.valueOf(sub.id), sub.name, null, null, String.valueOf(k.id), 1, false);
                            chan.c = k.name;
                            chan.n = sub.type;
                            chan.m = sub.is_new;
                            chan.g = String.valueOf(sub.idprog);
                            parentKanal.k.add(chan);
                        }
                    }

                    // The parent is added only after its children; an exception inside a child
                    // loop leaves it out, while earlier parents are kept.
                    categories.add(parentKanal);
                }
            } catch (Exception e) {
                //ignore
            }
        }
        return categories;
    }

}
