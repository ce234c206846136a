/*
 * Holds four primitive int counters for a feed: total, page, limit and total_page.
 */
package org.pelsatra.retrofit.pojo;

public class NewsFeedMetaData {
    public int total;
    public int page;
    public int limit;
    public int total_page;


}
