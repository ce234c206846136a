/*
 * Maps one partnership channel box; its entries stay a raw JsonArray for the caller to read, and
 * its text, icon and ordering fields keep their "" or 0 defaults when a key is missing, since Gson
 * builds it through the implicit no-arg constructor.
 */
package org.pelsatra.rss.data.model.pojo;

import com.google.gson.JsonArray;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PartnershipNewsFeedResponse {

    @SerializedName("items")
    @Expose
    public JsonArray item;

    @SerializedName("title")
    @Expose
    public String title = "";

    @SerializedName("image_url")
    @Expose
    public String icon = "";

    @SerializedName("image_url_night")
    @Expose
    public String icon_night = "";

    @SerializedName("channelbox_url")
    @Expose
    public String url = "";

    @SerializedName("label")
    @Expose
    public String label = "";

    @SerializedName("keyword")
    @Expose
    public String keyword = "";

    @SerializedName("position")
    @Expose
    public int position = 0;

    @SerializedName("type_id")
    @Expose
    public int type_id = 0;

}
