/*
 * Declares a promo box with a type, label, title, links, images for day and night, a position and
 * a list of LayananItem entries. It has only fields and no logic.
 */
package org.pelsatra.rss.data.model.item;

import java.util.List;

/**
 * Template OF LayananPromoWpBoxItem
 **/

public class LayananPromoWpBoxItem {

    public String type;
    public int type_id;
    public String label;
    public String title;
    public String url;
    public String image;
    public String image_night;
    public int position;
    public List<LayananItem> item;

}
