/*
 * Maps one promo box of the feed JSON; its text, image, label and ordering fields keep their "" or
 * 0 defaults when a key is missing, because Gson builds the object through the implicit no-arg
 * constructor.
 */
package org.pelsatra.rss.data.model.pojo;

import com.google.gson.JsonArray;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LayananPromoNewsFeedResponse {

    /**
     * Kept as a raw JsonArray, so the caller must read each element itself; null when "items" is
     * absent.
     */
    @SerializedName("items")
    @Expose
    public JsonArray item;

    @SerializedName("url")
    @Expose
    public String url = "";

    @SerializedName("image_url")
    @Expose
    public String image = "";

    @SerializedName("image_url_night")
    @Expose
    public String image_night = "";

    @SerializedName("label")
    @Expose
    public String label = "";

    @SerializedName("cta_text")
    @Expose
    public String cta_text = "";

    @SerializedName("position")
    @Expose
    public int position = 0;

    @SerializedName("title")
    @Expose
    public String title = "";

    @SerializedName("type_id")
    @Expose
    public int type_id = 0;

    @SerializedName("type")
    @Expose
    public String type = "";

}
