/*
 * Maps one program entry: kanal id, title, keyword and an int position that is 0 when the key is
 * absent.
 */
package org.pelsatra.rss.data.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProgramResponse {

    @SerializedName("idkanal")
    @Expose
    public String idKanal;

    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("keyword")
    @Expose
    public String keyword;

    @SerializedName("position")
    @Expose
    public int position;

}
