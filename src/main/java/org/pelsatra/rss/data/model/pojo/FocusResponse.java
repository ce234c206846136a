/*
 * Holds one labelled, positioned group of FocusResponseItem entries, which Gson reads from JSON.
 */
package org.pelsatra.rss.data.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FocusResponse {

    @SerializedName("label")
    @Expose
    public String label;
    @SerializedName("position")
    @Expose
    public int position;
    /**
     * Stays null when the JSON has no "items" key.
     */
    @SerializedName("items")
    @Expose
    public List<FocusResponseItem> items = null;

}
