/*
 * Maps one entry of a focus group: image, title, keyword and idfokus, each kept as the string the
 * JSON gives.
 */
package org.pelsatra.rss.data.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FocusResponseItem {

    @SerializedName("image")
    @Expose
    public String image;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("keyword")
    @Expose
    public String keyword;
    @SerializedName("idfokus")
    @Expose
    public String idfokus;

}
