/*
 * Holds one keyword block as flat strings: its id, key, texts, start and end times, link, position
 * and creation time, plus two image sets.
 */
package org.pelsatra.retrofit.pojo;

public class NewsFeedLipsus {
    public String keyword_id;
    public String keyword_key;
    public String keyword_desc;
    public String keyword_title;
    public String keyword_start_time;
    public String keyword_end_time;
    public String keyword_image_orientation;
    public String kanal_id;
    public String keyword_url;
    public String keyword_adv;
    public String keyword_position;
    public String keyword_dtcreated;

    public String urlraw;
    public String progname;
    public String url;

    /**
     * keyword_image and keyword_image_content each come with their own orientation, ratio and
     * extension strings.
     */
    public String keyword_image;
    public String keyword_image_content;
    public String keyword_image_ratio;
    public String keyword_image_extension;
    public String keyword_image_content_orientation;
    public String keyword_image_content_ratio;
    public String keyword_image_content_extension;
}
