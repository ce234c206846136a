/*
 * Holds a vote summary: a Result with eight int counts, an Info block about the vote and the user,
 * an Error with a flag and message, and the option list of Mood entries.
 */
package org.pelsatra.retrofit.pojo;

import java.util.ArrayList;

public class MoodResponse implements IResponse {
    public Result result;
    public Error error;
    public Info info;
    public ArrayList<Mood> option;

    public static class Result {
        public int senang;
        public int sedih;
        public int marah;
        public int takut;
        public int terhibur;
        public int ganggu;
        public int inspirasi;
        public int rata;
    }

    public static class Info {
        public int posted;
        public int user_voted;
        public String wording;
        public String image_gif;
        public String most_rated;
        public String most_rated_label;
        public String user_rated_class;
    }

    public static class Error {
        public int flag;
        public String msg;
    }

    /**
     * Each option carries its own label, colour string and two image strings alongside an int
     * total_percent.
     */
    public static class Mood {
        public int id;
        public String name;
        public String label;
        public String color;
        public String image_default;
        public String image_gift;
        public int total_percent;
    }
}
