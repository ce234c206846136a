package org.pelsatra.rss.data.remote;


import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.pelsatra.rss.data.model.pojo.AccessTokenResponse;
import org.pelsatra.rss.data.model.pojo.CommentLikeReportResponse;
import org.pelsatra.rss.data.model.pojo.CommentPostResponse;
import org.pelsatra.rss.data.model.pojo.CurrentUserInfoResponse;
import org.pelsatra.rss.data.model.pojo.DetikEvent;
import org.pelsatra.rss.data.model.pojo.EmptyResponse;
import org.pelsatra.rss.data.model.pojo.InteraktiviResponse;
import org.pelsatra.rss.data.model.pojo.JadwalBolaResponse;
import org.pelsatra.rss.data.model.pojo.KursResponse;
import org.pelsatra.rss.data.model.pojo.ListNotifResponseItem;
import org.pelsatra.rss.data.model.pojo.LiveResponse;
import org.pelsatra.rss.data.model.pojo.LocationListResponse;
import org.pelsatra.rss.data.model.pojo.MoodResponse;
import org.pelsatra.rss.data.model.pojo.MoreEventResponse;
import org.pelsatra.rss.data.model.pojo.NewsDetailResponse;
import org.pelsatra.rss.data.model.pojo.NewsFeedLipsus;
import org.pelsatra.rss.data.model.pojo.NewsFeedResponse;
import org.pelsatra.rss.data.model.pojo.RssResponse;
import org.pelsatra.rss.data.model.pojo.TheatreListResponse;
import org.pelsatra.rss.data.model.pojo.TheatreScheduleResponse;
import org.pelsatra.rss.data.model.pojo.TvDetail;
import org.pelsatra.rss.data.model.pojo.UpdaterLayananResponse;
import org.pelsatra.rss.data.model.pojo.UpdaterResponse;
import org.pelsatra.rss.data.model.pojo.VideoResponse;
import org.pelsatra.rss.data.model.pojo.WhitelistResponse;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Service REST API mendapatkan respon dari JSON
 */
public interface APIService {
    /**
     * Mendapatkan Live TV Detail
     *
     * @param liveTvId : Id Live TV
     * @return Response {@link TvDetail}
     **/
    @GET("live_tv/detail/{tv}")
    Call<TvDetail> getTvDetail(@Path("tv") int liveTvId);

    /**
     * Mendapatkan Event Detail
     *
     * @param eventId : Id Event Live TV
     * @return Response {@link DetikEvent}
     **/
    @GET("event/detail/{eventId}")
    Call<DetikEvent> getEventDetail(@Path("eventId") int eventId);

    /**
     * Mendapatkan daftar event
     *
     * @param status : Status event
     * @return Response {@link MoreEventResponse}
     **/
    @GET("events")
    Call<MoreEventResponse> getMoreEvent(@Query("status") String status);

    /**
     * Mendapatkan Notifikasi List
     *
     * @param tokenPath : Path token
     * @param day       : Hari ke berapa
     * @return Response list {@link ListNotifResponseItem}
     **/
    @GET("list/{tokenPath}/")
    Call<List<ListNotifResponseItem>> getNotificationList(
            @Path("tokenPath") String tokenPath,
            @Query("day") int day);

    /**
     * Mendapatkan list bioskop
     *
     * @return {@link TheatreListResponse}
     **/
    @GET("jadwal_bioskop")
    Call<TheatreListResponse> getTheatreList();

    /**
     * Mendapatkan Jadwal Tayang Bioskop
     *
     * @return {@link TheatreScheduleResponse}
     **/
    @GET("jadwal_bioskop")
    Call<TheatreScheduleResponse> getTheatreSchedule(@Query("idbioskop") String idBioskop);

    /**
     * Mendapatkan list lokasi
     *
     * @return {@link LocationListResponse}
     **/
    @GET("location_list")
    Call<LocationListResponse> getLocationList();

    /**
     * Mendapatkan current user info
     *
     * @return {@link CurrentUserInfoResponse}
     **/
    @GET("mobile/me")
    Call<CurrentUserInfoResponse> getCurrentUserInfo();

    /**
     * Mendapatkan Updater
     *
     * @return Response {@link UpdaterResponse}
     **/
    @GET("updater/android")
    Call<UpdaterResponse> getUpdater(@Query("v") String version);

    /**
     * Mendapatkan Updater Layanan (Menu)
     *
     * @return Response {@link UpdaterLayananResponse}
     **/
    @GET("updater/services")
    Call<UpdaterLayananResponse> getMenuLayanan();

    /**
     * Mendapatkan Newsfeed
     *
     * @param channel : Kanal berita
     * @param page    : Nomor halaman berita
     * @param timeStamp : Waktu
     * @return Response {@link NewsFeedResponse}
     **/
    @GET("newsfeed?compress=1&min=1")
    Call<NewsFeedResponse> getNewsFeed(
            @Query("kanal") String channel,
            @Query("page") int page,
            @Query("date") String timeStamp);

    /**
     * Mendapatkan Newsfeed Search
     * @param url : URL dengan search
     * @return Response {@link NewsFeedResponse}
     **/
    @GET
    Call<NewsFeedResponse> searchNewsFeed(@Url String url);

    /**
     * Mendapatkan News Detail atau Post Detail
     *
     * @param url : URL halaman detail
     * @return News Detail
     **/
    @GET("v2/news_detail")
    Call<NewsDetailResponse> getNewsDetail(@Query("url") String url);

    /**
     * Mendapatkan List Poll (Mood)
     *
     * @param url      URL halaman post
     * @param prfId    ID afiliasi user
     * @param prfName  Nama user
     * @param prfEmail Email user
     * @param time     Waktu
     * @return MoodList
     */
    @GET("mood")
    Call<MoodResponse> getMoodList(
            @Query("url") String url,
            @Query("prf_id") String prfId,
            @Query("prf_name") String prfName,
            @Query("prf_email") String prfEmail,
            @Query("time") long time);

    /**
     * Mengirim Vote (Kirim Vote)
     *
     * @param url      URL halaman post
     * @param title    Title post
     * @param prfId    ID afiliasi user
     * @param prfName  Nama user
     * @param prfEmail Email user
     * @param choice   Pilihan
     * @param id       ID
     * @param date     Tanggal post
     * @return {@link MoodResponse}
     */
    @FormUrlEncoded
    @POST("mood")
    Call<MoodResponse> postMood(@Field("url") String url,
                                @Field("title") String title,
                                @Field("prf_id") String prfId,
                                @Field("prf_name") String prfName,
                                @Field("prf_email") String prfEmail,
                                @Field("choice") String choice,
                                @Field("id") int id,
                                @Field("date") String date);

    @GET
    Call<RssResponse> getRss(@Url String url);

    /**
     * Register FCM Token
     *
     * @param tokenPath   ID yang akan dipakai pada tiap uri notifikasi
     * @return {@link EmptyResponse}
     */
    @FormUrlEncoded
    @PUT("media/{tokenPath}/")
    Call<EmptyResponse> registerFCM(
            @Path("tokenPath") String tokenPath,
            @Field("token") String token,
            @Field("user") String user,
            @Field("device") String device,
            @Field("application") String application,
            @Field("sessionid") String sessionId);

    /**
     * Register Token
     * @param tokenPath   ID yang akan dipakai pada tiap uri notifikasi
     * @return {@link EmptyResponse}
     */
    @FormUrlEncoded
    @POST("media/{tokenPath}/")
    Call<EmptyResponse> registerNonFCM(
            @Path("tokenPath") String tokenPath,
            @Field("token") String token,
            @Field("device") String device,
            @Field("application") String application,
            @Field("sessionid") String sessionId);

    /**
     * Unregister FCM Token
     * @param tokenPath   ID yang akan dipakai pada tiap uri notifikasi
     * @return {@link EmptyResponse}
     */
    @DELETE("media/{tokenPath}/")
    Call<EmptyResponse> unregisterFCM(@Path("tokenPath") String tokenPath);

    /**
     * Logout Session
     * @param tokenPath   ID yang akan dipakai pada tiap uri notifikasi
     * @return {@link EmptyResponse}
     */
    @DELETE("{tokenPath}/")
    Call<EmptyResponse> logoutSession(@Path("tokenPath") String tokenPath);

    /**
     * Mendapatkan RSS Video
     *
     * @param pageIndex Nomor halaman
     * @return Response {@link VideoResponse}
     **/
    @GET("video")
    Call<VideoResponse> getVideo(@Query("page") int pageIndex);

    /**
     * Mendapatkan Kurs
     *
     * @return Response {@link KursResponse}
     **/
    @GET("kurs?acc=1")
    Call<KursResponse> getKurs();

    /**
     * Mendapatkan Lipsus Key
     *
     * @param kanal Channel berita
     * @param idProg    Id Lipsus
     * @return Response list {@link NewsFeedLipsus}
     **/
    @GET("lipsus2")
    Call<ArrayList<NewsFeedLipsus>> getLipsusKey(
            @Query("idkanal") String kanal,
            @Query("idprog") String idProg);

    /**
     * Mendapatkan Whitelist
     *
     * @return Response {@link WhitelistResponse}
     **/
    @GET("updater/whitelist")
    Call<WhitelistResponse> getWhitelist();

    /**
     * Mendapatkan Interaktivi
     *
     * @return Response {@link InteraktiviResponse}
     **/
    @GET("list_interaktivi")
    Call<InteraktiviResponse> getInteraktivi(@Query("status") String status);

    /**
     * Mendapatkan Status Live
     *
     * @return Response {@link LiveResponse}
     **/
    @GET("watch_live")
    Call<LiveResponse> getWatchLive();

    /**
     * Mendapatkan Jadwal Liga
     *
     * @param league : path liga
     * @return Response {@link JadwalBolaResponse}
     **/
    @GET("{path}?acc=1")
    Call<JadwalBolaResponse> getJadwalLeague(@Path("path") String league);

    /**
     * Like dan Unlike Komentar
     * @return Response {@link CommentLikeReportResponse}
     **/
    @FormUrlEncoded
    @POST("favorite_comment")
    Call<CommentLikeReportResponse> likeComment(
            @Field("account_credential_id") String accountCredentialId,
            @Field("comment_id") String commentId,
            @Field("idnews") String idNews,
            @Field("idkanal") String idKanal
    );

    /**
     * Report komentar
     * @return Response {@link CommentLikeReportResponse}
     **/
    @FormUrlEncoded
    @POST("report_comment")
    Call<CommentLikeReportResponse> reportComment(
            @Field("account_credential_id") String accountCredentialId,
            @Field("comment_id") String commentId,
            @Field("idnews") String idNews,
            @Field("idkanal") String idKanal
    );

    /**
     * Post komentar
     * @return Response {@link CommentPostResponse}
     **/
    @FormUrlEncoded
    @POST("post_comment")
    Call<CommentPostResponse> postComment(
            @Field("path") String path,
            @Field("idnews") String idNews,
            @Field("idkanal") String idKanal,
            @Field("site") String site,
            @Field("email") String email,
            @Field("author") String author,
            @Field("account_credential_id") String accountId,
            @Field("comment") String comment,
            @Field("image_url") String url,
            @Field("user") String user,
            @Field("app_id") String appId,
            @Field("title") String title,
            @Field("parent_id") String parentId,
            @Field("refer") String referrer,
            @Field("date") String date);

    @FormUrlEncoded
    @POST("accessToken")
    Call<AccessTokenResponse> postOauthAccessToken(@FieldMap Map<String, String> params);

    /**
     * This is a relative path with no leading slash, so it is appended to the base URL, which
     * Retrofit requires to end in '/'. It posts to app_open without a trailing slash and sends
     * platform as a String. A null argument is left out of the form body rather than sent as an
     * empty value. Keep this separate from fcmTracking below, because the two differ in path and
     * in the type of platform.
     */
    @FormUrlEncoded
    @POST("app_open")
    Call<EmptyResponse> gcmTracking(@Field("app") String appName,
                                    @Field("id") String id,
                                    @Field("token") String token,
                                    @Field("platform") String platform);

    /**
     * Sends the same form fields as gcmTracking, but to app_open/ with a trailing slash, which is
     * a different request path. platform is a primitive int, so it is always present in the body
     * as its decimal text; for example, 2 becomes platform=2. The String fields are still dropped
     * from the body when null.
     */
    @FormUrlEncoded
    @POST("app_open/")
    Call<EmptyResponse> fcmTracking(@Field("app") String appName,
                                    @Field("id") String id,
                                    @Field("token") String token,
                                    @Field("platform") int platform);
}
