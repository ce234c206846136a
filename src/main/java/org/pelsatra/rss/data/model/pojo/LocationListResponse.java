/*
 * Holds the "location_list" strings; locationList stays null when that key is missing.
 */
package org.pelsatra.rss.data.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LocationListResponse {
    @SerializedName("location_list")
    @Expose
    public List<String> locationList = null;
}
