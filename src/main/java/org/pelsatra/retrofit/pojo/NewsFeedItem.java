/*
 * Holds one feed entry with text fields, a nested date, and a nested image pair of cover and
 * caption.
 */
package org.pelsatra.retrofit.pojo;

public class NewsFeedItem {
    public String title;
    public String subtitle;
    public String link;
    public NewsFeedItemDate date;
    public String summary;
    public String idnews;
    public NewsFeedImages images;
    public String idkanal;
    public String news_type;
    public String typechannel;
    public String reporter;
    public String penulis;
    public String editor;


    public static class NewsFeedImages {
        public String cover;
        public String caption;
    }

    public static class NewsFeedItemDate {
        public String created;
        /**
         * Unlike Dateset in NewsDetailResponse, this timestamp is kept as a String.
         */
        public String created_timestamp;
        public String publish;
    }

}
