/*
 * Wraps the list of RssItem entries, which is null when "item" is absent.
 */
package org.pelsatra.rss.data.model.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RssResponse implements IResponse {
    @SerializedName("item")
    public ArrayList<RssItem> item;
}
