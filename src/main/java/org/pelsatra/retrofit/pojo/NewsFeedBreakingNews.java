/*
 * Holds one highlighted item: title, image and video url, plus a nested Video with two url
 * strings.
 */
package org.pelsatra.retrofit.pojo;

public class NewsFeedBreakingNews{
    public String image_url;
    public String title;
    public String video_url;
    public Video video;

    public static class Video {
        public String hlscombine;
        public String ss_url;
    }
}
