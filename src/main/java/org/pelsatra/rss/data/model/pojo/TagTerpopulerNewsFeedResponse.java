/*
 * Keeps its items as a raw JsonArray for the caller to read, plus an int position that defaults to
 * 0.
 */
package org.pelsatra.rss.data.model.pojo;

import com.google.gson.JsonArray;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TagTerpopulerNewsFeedResponse {

    @SerializedName("items")
    @Expose
    public JsonArray item;

    @SerializedName("position")
    @Expose
    public int position = 0;

}
