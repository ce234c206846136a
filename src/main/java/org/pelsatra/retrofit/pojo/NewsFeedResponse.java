/*
 * Holds a feed page: metadata, the item list, a lipsus block, account code, breaking news and
 * last_date.
 */
package org.pelsatra.retrofit.pojo;

import com.google.a.a.c_2;

import java.util.ArrayList;

public class NewsFeedResponse implements IResponse {

    @c_2(a = "metadata")
    public NewsFeedMetaData metadata;
    @c_2(a = "item")
    public ArrayList<NewsFeedItem> item;
    @c_2(a = "lipsus")
    public NewsFeedLipsus lipsus;
    @c_2(a = "account_code")
    public String account_code;
    @c_2(a = "breaking_news")
    public NewsFeedBreakingNews breaking_news;

    /**
     * The one field here without a c_2 annotation.
     */
    public String last_date;

    /**
     * Prints only metadata, item and lipsus; their types do not override toString, so they appear
     * as default object strings.
     */
    @Override
    public String toString() {
        return "NewsFeedResponse{" +
                "metadata=" + metadata +
                ", item=" + item +
                ", lipsus=" + lipsus +
                '}';
    }
}
