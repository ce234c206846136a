/*
 * Declares a focus news entry made of five strings and a position. The constructor takes idFokus,
 * image, keyword, title and label in that order, which differs from the field order, so callers
 * must follow the parameter list.
 */
package org.pelsatra.rss.data.model.item;

/**
 * Template OF NewsFeedFokusItem
 **/
public class NewsFeedFokusItem {

    public String keyword, image, label, title, idFokus;
    public int position;

    public NewsFeedFokusItem(String idFokus, String image, String keyword, String title, String label, int position) {
        this.idFokus = idFokus;
        this.image = image;
        this.keyword = keyword;
        this.title = title;
        this.label = label;
        this.position = position;
    }
}
