/*
 * Holds the stores and network settings that the dao callbacks share, and starts news feed
 * requests. fetchNews picks an endpoint from the query, keeps the Call in feedCall and enqueues it
 * with a NewsFeedCallback. That callback and the others in this package write to newsStore,
 * keywordStore and errorLog through this object's fields. They turn failures into user messages
 * through emitNetworkError and emitDataError. getErrorLogs reads back what the callbacks logged.
 */
package app.dao;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Base64;

import app.analytics.dispatch.BundleBuilder;
import app.net.ApiFactory;
import app.net.ApiHeaderInterceptor;
import app.net.ResponseCallback;
import app.net.StubServerInterceptor;
import app.rss.dao.ChannelDao;
import app.rss.dao.DatabaseHolder;
import app.rss.dao.DfpPlacementDao;
import app.rss.dao.ErrorLogDao;
import app.rss.dao.PreferenceStore;
import app.rss.dao.RssStore;
import app.rss.dao.UserSession;
import app.text.LabelFormatter;
import app.util3.AppUtils;

import java.util.ArrayList;

import org.pelsatra.rss.data.model.pojo.ErrorLog;
import org.pelsatra.rss.data.model.pojo.NewsDetailResponse;
import org.pelsatra.rss.data.model.pojo.NewsFeedResponse;

import okhttp3.OkHttpClient;
import retrofit2.Call;

public final class NewsRepository {

    public final UserSession cache;
    public final RssStore newsStore;
    public final ChannelDao bookmarks;
    public final DfpPlacementDao sessionStore;
    public final ErrorLogDao errorLog;
    public final PreferenceStore prefs;
    /** The same store as prefs, under the name the screens read it by. */
    public final PreferenceStore preferences;
    public final DatabaseHolder keywordStore;
    public final String userAgent;
    public final String baseUrl;
    public final String credentials;
    public final Context context;
    /** The client the callers build their API on: the app's User-Agent and credentials. */
    public final OkHttpClient client;

    /**
     * Read by NewsDetailCallback: while true, detail failures are still logged, but no error
     * message reaches the callback.
     */
    public boolean cancelled = false;
    /**
     * Set by each fetchNews call to the Call it just enqueued, so it refers to the latest feed
     * request.
     */
    public Call<NewsFeedResponse> feedCall;
    public Call<NewsDetailResponse> detailCall;

    public NewsRepository(Context context, PreferenceStore prefs, UserSession cache,
                          ChannelDao bookmarks, RssStore newsStore, ErrorLogDao errorLog,
                          DatabaseHolder keywordStore, DfpPlacementDao sessionStore) {
        this.prefs = prefs;
        this.preferences = prefs;
        this.cache = cache;
        this.bookmarks = bookmarks;
        this.newsStore = newsStore;
        this.errorLog = errorLog;
        this.keywordStore = keywordStore;
        this.sessionStore = sessionStore;
        // Built from a fixed prefix plus the app's version name; fetchNews and the client's header
        // interceptor both receive it.
        userAgent = LabelFormatter.concat("newsreader/android ", AppUtils.getVersionName(context));
        credentials = Base64.encodeToString("API_USER:API_PASSWORD".getBytes(), Base64.DEFAULT);
        Base64.encodeToString("notification:event".getBytes(), Base64.NO_WRAP);
        baseUrl = "https://android.news.example/api/";
        // OkHttp runs application interceptors in the order they are added, so the header
        // interceptor sees each request before the stub interceptor does.
        client = new OkHttpClient.Builder().addInterceptor(new ApiHeaderInterceptor(userAgent, 1))
                .addInterceptor(new StubServerInterceptor()).build();
        this.context = context;
    }

    /**
     * With a context, the message comes from the app's string resources and so follows the device
     * locale. Without one, a fixed built-in message is used. The Throwable only carries the text
     * to onFailure.
     */
    public static void emitNetworkError(NewsRepository repository, ResponseCallback callback) {
        if (repository.context != null) {
            callback.onFailure(new Throwable(repository.context.getString(2131820597)));
        } else {
            callback.onFailure(new Throwable("Koneksi terputus " +
                    "silakan periksa kembali koneksi internet anda"));
        }
    }

    /**
     * Follows the same pattern as emitNetworkError but with a data-error message. The callbacks
     * use it when a response arrives but its body is unusable.
     */
    public static void emitDataError(NewsRepository repository, ResponseCallback callback) {
        if (repository.context != null) {
            callback.onFailure(new Throwable(repository.context.getString(2131820593)));
        } else {
            callback.onFailure(new Throwable("Data Error, silahkan dicoba beberapa saat lagi"));
        }
    }

    public final ArrayList getErrorLogs() {
        ErrorLogDao dao = errorLog;
        ArrayList logs = new ArrayList();
        String tableName = "ERROR_LOG";
        String[] columns = ErrorLogDao.ERROR_LOG_COLUMNS;
        String selection = null;
        String[] selectionArgs = null;
        String groupBy = null;
        String having = null;
        String orderBy = null;
        // Reads every row with no filter or ordering, so rows come back in the database's own
        // order; an empty table gives an empty list.
        Cursor cursor = dao.database.query(tableName, columns, selection, selectionArgs, groupBy, having, orderBy);
        while (cursor.moveToNext()) {
            Integer code = 0;
            try {
                // If the code column is missing or cannot be read as an int, the entry keeps code
                // 0 instead of failing the whole read.
                code = cursor.getColumnIndex("code") >= 0 ? cursor.getInt(cursor.getColumnIndex("code")) : 0;
            } catch (Exception e) {
            }
            String stringOrEmpty = ErrorLogDao.getStringOrEmpty(cursor, "type");
            String stringOrEmpty2 = ErrorLogDao.getStringOrEmpty(cursor, "header");
            String stringOrEmpty3 = ErrorLogDao.getStringOrEmpty(cursor, "detail");
            String stringOrEmpty4 = ErrorLogDao.getStringOrEmpty(cursor, "message");
            String stringOrEmpty5 = ErrorLogDao.getStringOrEmpty(cursor, "date");
            logs.add(new ErrorLog(code, stringOrEmpty, stringOrEmpty2, stringOrEmpty3, stringOrEmpty4, stringOrEmpty5));
        }
        cursor.close();
        return logs;
    }

    /**
     * The branches are tried in order and are case-sensitive: a query containing "LIPSUS" wins
     * over "lifestyle", and params matters only when neither matches. Every branch asks for page
     * 1, the page that NewsFeedCallback stores under the query.
     */
    public final void fetchNews(String query, String params, ResponseCallback callback) {
        NewsFeedCallback feedCallback;
        if (query.contains("LIPSUS")) {
            // A LIPSUS query needs at least three "_"-separated parts, or the split indexing
            // throws. Example: "LIPSUS_12_banjir" gives kanal "12" and the URL-encoded keyword
            // "banjir", so the path becomes lipsus_detail?keyword=banjir&page=1&kanal=12.
            String kanal = query.split("_")[1];
            String url = baseUrl + "lipsus_detail?keyword=" +
                    AppUtils.urlEncode(query.split("_")[2]) + "&page=1&kanal=" + kanal;
            feedCall = ApiFactory.create(baseUrl, userAgent, null).searchNewsFeed(url);
        } else if (query.contains("lifestyle")) {
            String endpoint = "lifestyle?limit=10&page=1";
            endpoint = BundleBuilder.concat(baseUrl, endpoint);
            feedCall = ApiFactory.create(baseUrl, userAgent, null).searchNewsFeed(endpoint);
        } else if (!TextUtils.isEmpty(params)) {
            String endpoint = baseUrl + "search?" + params;
            feedCall = ApiFactory.create(baseUrl, userAgent, null).searchNewsFeed(endpoint);
        } else {
            // With no special query and no params, the query itself goes to getNewsFeed with page
            // 1.
            feedCall = ApiFactory.create(baseUrl, userAgent, null).getNewsFeed(query, 1, null);
        }
        // The callback keeps the original query rather than the built URL, so the cached page and
        // the error-log rows are keyed by the query.
        feedCallback = new NewsFeedCallback(this, query, callback);
        feedCall.enqueue(feedCallback);
    }
}
