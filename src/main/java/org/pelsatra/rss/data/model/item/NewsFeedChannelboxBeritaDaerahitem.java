/*
 * Declares a box of news grouped by location. The constructor sets only boxPosition; keyword,
 * image and both lists stay null until assigned.
 */
package org.pelsatra.rss.data.model.item;

import java.util.List;

public class NewsFeedChannelboxBeritaDaerahitem {

    public int boxPosition;
    public String keyword;
    public String image;
    public List<RssDaoItem> newsItem;
    public List<String> locationItem;

    public NewsFeedChannelboxBeritaDaerahitem(int boxPosition){
        this.boxPosition = boxPosition;
    }
}
