/*
 * Holds one article: everything sits under content, whose nested types describe the date, ids,
 * authors, titles, photo and image lists, and two lists of linked stories.
 */
package org.pelsatra.retrofit.pojo;

import java.util.ArrayList;

public class NewsDetailResponse implements IResponse {

    public Content content;

    public static class Content {
        public String data;
        public String url;

        /**
         * Dateset keeps created as text and created_timestamp as a long, unlike NewsFeedItemDate
         * where the timestamp is a String.
         */
        public Dateset dateset;
        public Id id;
        public String keyword;
        /**
         * rating, comment and multiplepage are primitive ints, so an unset value is 0, not null.
         */
        public int rating;
        public int comment;
        public int multiplepage;
        public Authors authors;
        public String resume;

        /**
         * Primitive booleans, so they are false unless set.
         */
        public boolean liveupdate;
        public boolean livereport;
        public Titles titles;
        public ArrayList<FotoItem> fotos;
        public ArrayList<ImageItem> images;


        /**
         * The two story lists use different shapes: RelatedItem carries ids, url, title and dates,
         * while OtherStoryItem adds sitename, parentkanal and image.
         */
        public ArrayList<RelatedItem> relatedstory;
        public ArrayList<OtherStoryItem> otherstory;

        public static class RelatedItem {
            public String date;
            public String datecreated;
            public String idberita;
            public String idkanal;
            public String url;
            public String title;
        }

        public static class FotoItem {
            public String id;
            public String cover;
            public String description;
            public String story;
        }

        /**
         * Every id here is a string, including news_id and kanal_id.
         */
        public static class Id {
            public String news_id;
            public String account_code;
            public String kanal_id;
            public String kanal_name;
            public String kanal_parent_name;
            public String kanal_parent_id;
            public String idfokus;
        }

        public static class Dateset {
            public String type;
            public String label;
            public String created;
            public long created_timestamp;
        }

        /**
         * Holds every FotoItem field plus title, caption, the highlight and keyevent flags and the
         * event title, time and date strings; the two classes share no supertype.
         */
        public static class ImageItem {
            public String id;
            public String cover;
            public String title;
            public String caption;
            public String description;
            public boolean highlight;
            public boolean keyevent;
            public String titlekeyevent;
            public String timeevent;
            public String dateevent;
            public String story;
        }

        public static class OtherStoryItem {
            public String idberita;
            public String title;
            public String idkanal;
            public String sitename;
            public String date;
            public String datecreated;
            public String parentkanal;
            public String image;
            public String url;
        }

        public static class Authors {
            public String penulis;
            public String editor;
            public String reporter;
        }

        public static class Titles {
            public String title;
            public String subtitle;
            public String url;
        }
    }
}
