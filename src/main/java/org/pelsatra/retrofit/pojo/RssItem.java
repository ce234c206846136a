/*
 * Holds one RSS entry as strings, plus count and an enclosure whose attributes give a url and
 * caption.
 */
package org.pelsatra.retrofit.pojo;

import com.google.a.a.c_2;

public class RssItem {
    public String title;
    public String link;
    public String subtitle;
    public String description;
    public String guid;
    public String pubDate;
    public String editor;
    public String reporter;
    public String penulis;
    public String typechannel;
    public String kanal;

    @c_2(a = "count")
    public String count;
    @c_2(a = "enclosure")
    public RssItemEnclosure enclosure;

    public RssItem() {
    }

    public static class RssItemEnclosure {
        @c_2(a = "@attributes")
        public Attributes attributes;

        public static class Attributes {
            public String url;
            public String caption;
        }
    }
}
