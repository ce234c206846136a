/*
 * Gson model of the mood poll reply, which APIService returns both when reading the poll with
 * getMoodList and after voting with postMood. The option list describes each selectable mood and
 * its percentage share. Result carries one count per fixed mood key, and info summarizes the vote
 * state of the post. The nested error block reports failure through a flag and a message.
 */
package org.pelsatra.rss.data.model.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Model response json mood dari pelsatra
 */

public class MoodResponse implements IResponse {
    @SerializedName("error")
    @Expose
    public Error error;

    public static class Error {
        /**
         * A primitive int, so a missing flag reads as 0 and cannot be told apart from an explicit
         * 0.
         */
        @SerializedName("flag")
        @Expose
        public int flag;

        @SerializedName("msg")
        @Expose
        public String msg;
    }

    @SerializedName("option")
    @Expose
    public ArrayList<Mood> option;

    @SerializedName("result")
    @Expose
    public Result result;

    @SerializedName("info")
    @Expose
    public Info info;

    public static class Mood {
        @SerializedName("id")
        @Expose
        public int id;

        @SerializedName("name")
        @Expose
        public String name;

        @SerializedName("label")
        @Expose
        public String label;

        @SerializedName("color")
        @Expose
        public String color;

        @SerializedName("image_default")
        @Expose
        public String image_default;

        @SerializedName("image_gift")
        @Expose
        public String image_gift;

        /**
         * Held as an int, so a missing value also becomes 0.
         */
        @SerializedName("total_percent")
        @Expose
        public int total_percent;
    }

    /**
     * One int per mood key. Gson ignores JSON keys that have no matching field, so a new mood sent
     * by the server is dropped until a field is added here.
     */
    public static class Result {
        @SerializedName("inspirasi")
        @Expose
        public int inspirasi;

        @SerializedName("ganggu")
        @Expose
        public int ganggu;

        @SerializedName("senang")
        @Expose
        public int senang;

        @SerializedName("terhibur")
        @Expose
        public int terhibur;

        @SerializedName("sedih")
        @Expose
        public int sedih;

        @SerializedName("rata")
        @Expose
        public int rata;

        @SerializedName("takut")
        @Expose
        public int takut;

        @SerializedName("marah")
        @Expose
        public int marah;
    }

    public static class Info {
        @SerializedName("posted")
        @Expose
        public int posted;

        /**
         * Also an int, so an absent value and 0 look the same.
         */
        @SerializedName("user_voted")
        @Expose
        public int user_voted;

        @SerializedName("most_rated")
        @Expose
        public String most_rated;

        @SerializedName("user_rated_class")
        @Expose
        public String user_rated_class;

        @SerializedName("most_rated_label")
        @Expose
        public String most_rated_label;

        @SerializedName("wording")
        @Expose
        public String wording;

        @SerializedName("image_gif")
        @Expose
        public String image_gif;
    }
}
