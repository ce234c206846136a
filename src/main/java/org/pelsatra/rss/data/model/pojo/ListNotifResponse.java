/*
 * Wraps a list of ListNotifResponseItem entries; the list stays null until Gson fills it.
 */
package org.pelsatra.rss.data.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListNotifResponse {

    @SerializedName("")
    @Expose
    public List<ListNotifResponseItem> item = null;

}
