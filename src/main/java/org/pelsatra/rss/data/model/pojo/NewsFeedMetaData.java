/*
 * Paging figures for the feed: total_page, limit, page and total, each an int that is 0 when its
 * key is missing.
 */
package org.pelsatra.rss.data.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewsFeedMetaData {
    @SerializedName("total_page")
    @Expose
    public int total_page;
    @SerializedName("limit")
    @Expose
    public int limit;
    @SerializedName("page")
    @Expose
    public int page;
    @SerializedName("total")
    @Expose
    public int total;
}
