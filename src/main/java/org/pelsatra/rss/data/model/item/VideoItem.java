/*
 * Plain holder for one video entry with a page number; unlike NewsFeedVideoItem, it is not
 * Parcelable. The no-argument constructor leaves the strings null and page zero, and the other
 * constructor copies every argument unchanged.
 */
package org.pelsatra.rss.data.model.item;

public class VideoItem {
    public String articleUrl;
    public String dateCreated;
    public String dateUpdated;
    public String duration;
    public String imageUrl;
    public String title;
    public String videoUrl;
    public int page;

    public VideoItem(){}

    public VideoItem(String articleUrl, String dateCreated, String dateUpdated, String duration, String imageUrl, String title, String videoUrl, int page){
        this.articleUrl = articleUrl;
        this.dateCreated = dateCreated;
        this.dateUpdated = dateUpdated;
        this.duration = duration;
        this.imageUrl = imageUrl;
        this.title = title;
        this.videoUrl = videoUrl;
        this.page = page;
    }
}
