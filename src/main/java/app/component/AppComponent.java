/*
 * Declares the accessors through which the rest of the app gets its stores, repositories, ad,
 * analytics and remote-config objects, and each method takes no arguments. In the shown
 * implementation, the session, push, ad, connectivity, remote-config and user-preference accessors
 * return cached instances. The others build a new object on every call.
 */
package app.component;

import app.ads.DfpAdLoader;
import app.analytics.AnalyticsTracker3;
import app.dao.NewsRepository;
import app.dao.SocketState;
import app.databinding.DataHolder;
import app.remoteconfig.RemoteConfigLoader;
import app.repository.AccountRepository;
import app.repository.AdRepository;
import app.repository.ArticleRepository;
import app.repository.CategoryRepository;
import app.repository.NotificationRepository;
import app.repository.SearchRepository;
import app.repository.ServiceRepository;
import app.repository.SettingsRepository;
import app.repository.VideoRepository;
import app.rss.dao.PreferenceStore;

public interface AppComponent {

    NewsRepository getSession();

    VideoRepository getNewsRepository();

    AdRepository getUserRepository();

    AccountRepository getCommentRepository();

    SettingsRepository getSearchRepository();

    DfpAdLoader getPushManager();

    ServiceRepository getContentRepository();

    AnalyticsTracker3 getAdManager();

    ArticleRepository getRecommendationRepository();

    SearchRepository getVideoRepository();

    NotificationRepository getBookmarkRepository();

    SocketState getConnectivityObserver();

    CategoryRepository getFileStore();

    DataHolder getPermissionHelper();

    RemoteConfigLoader getPreferenceStore();

    PreferenceStore getUserPrefs();
}
