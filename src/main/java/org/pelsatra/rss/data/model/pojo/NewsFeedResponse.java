/*
 * Top-level result of the feed request: the article list with its paging metadata, plus optional
 * blocks such as breaking news, lipsus, fokus, promo and partnership boxes, programs, most
 * commented and video, each mapped to its own class.
 */
package org.pelsatra.rss.data.model.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NewsFeedResponse implements IResponse {

    @SerializedName("metadata")
    public NewsFeedMetaData metadata;

    @SerializedName("item")
    public ArrayList<NewsFeedItem> item;

    @SerializedName("lipsus")
    public NewsFeedLipsus lipsus;

    @SerializedName("breaking_news")
    public NewsFeedBreakingNews breaking_news;

    @SerializedName("account_code")
    public String account_code;

    @SerializedName("popular_hashtag")
    public TagTerpopulerNewsFeedResponse popular_hashtag;

    @SerializedName("fokus")
    public FocusResponse fokus;

    @SerializedName("server_datetime")
    public long serverDatetime;

    @SerializedName("channel_box")
    public PartnershipNewsFeedResponse channelbox;

    @SerializedName("channel_box_partnership")
    public List<PartnershipNewsFeedResponse> channelbox_partnership;

    @SerializedName("box_promo_wp")
    public List<LayananPromoNewsFeedResponse> multi_layanan_promo;

    @SerializedName("program")
    public ProgramResponse program;
    @SerializedName("programs")
    public List<ProgramResponse> programs;
    public String last_date;

    @SerializedName("most_commented")
    public List<MostCommentedItem> most_commented;

    @SerializedName("video")
    public VideoNewsFeedResponse videos;

    @Override
    public String toString() {
        // Prints only metadata, item and lipsus, and those classes do not override toString, so
        // they appear as default object text.
        return "NewsFeedResponse{" +
                "metadata=" + metadata +
                ", item=" + item +
                ", lipsus=" + lipsus +
                '}';
    }
}
