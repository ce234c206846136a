/*
 * Gson model of the exchange-rate reply from APIService's getKurs. It holds a list of named
 * groups, and each group has its own list of rates with buy and sell values.
 */
package org.pelsatra.rss.data.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class KursResponse implements IResponse {

    @SerializedName("items")
    @Expose
    public ArrayList<KursItem> items;

    @SerializedName("account_code")
    @Expose
    public String account_code;

    public static class KursItem {

        @SerializedName("name")
        @Expose
        public String name;

        @SerializedName("kurs")
        @Expose
        public ArrayList<Kurs> kurs;

    }

    public static class Kurs {

        @SerializedName("name")
        @Expose
        public String name;

        /**
         * Buy and sell arrive as strings, so they must be parsed before any arithmetic.
         */
        @SerializedName("buy")
        @Expose
        public String buy;

        @SerializedName("sell")
        @Expose
        public String sell;

    }
}
