/*
 * Holds the paging data of a video listing: the resource name plus page, limit, total and
 * total_page counts, each 0 when absent.
 */
package org.pelsatra.rss.data.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoResponseMetadata {

    @SerializedName("resource")
    @Expose
    public String resource;
    @SerializedName("page")
    @Expose
    public int page;
    @SerializedName("limit")
    @Expose
    public int limit;
    @SerializedName("total")
    @Expose
    public int total;
    @SerializedName("total_page")
    @Expose
    public int totalPage;

}
