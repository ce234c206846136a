/*
 * Declares a channel box with labels, images for day and night, a position and its mini news
 * items. isMultipleChannelBox is a boxed Boolean that starts as false, not null.
 */
package org.pelsatra.rss.data.model.item;

import java.util.List;

public class NewsFeedChannelboxitem {

    public String label;
    public String title;
    public String url;
    public String image;
    public String image_night;

    public int type_id;
    public int position;
    public String keyword;
    public List<NewsFeedMiniItem> item;

    public Boolean isMultipleChannelBox = false;
}
