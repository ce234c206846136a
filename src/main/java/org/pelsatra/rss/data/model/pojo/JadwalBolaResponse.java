/*
 * Gson model of the league schedule reply from APIService's getJadwalLeague, with the items kept
 * as one raw string.
 */
package org.pelsatra.rss.data.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Model json dari jadwal bola
 */

public class JadwalBolaResponse implements IResponse {

    @SerializedName("items")
    @Expose
    public String items;
    @SerializedName("account_code")
    @Expose
    public String account_code;

}
