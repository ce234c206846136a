/*
 * Builds the app's object graph by hand from a single module object. The constructor wires
 * factories into providers, and the accessors either return a provider's cached object or assemble
 * a new repository from several provider results. Most providers are wrapped with Dagger's
 * DoubleCheck, so their factory runs at most once and later get calls return that same instance.
 * Constructor order matters because each provider is final and receives the providers it depends
 * on, so those must already be assigned. Accessors that need the Application read it from the
 * module at call time and throw NullPointerException when it is absent.
 */
package app.component;

import app.ads.DfpAdLoader;
import app.ads.PresenterProvider;
import app.analytics.AnalyticsTracker;
import app.analytics.AnalyticsTracker2;
import app.analytics.AnalyticsTracker3;
import app.dao.NewsRepository;
import app.dao.NewsRepositoryFactory;
import app.dao.ProviderFactory;
import app.dao.SocketState;
import app.databinding.DataHolder;
import app.di.AppServiceProvider;
import app.di.CommentServiceProvider;
import app.di.ConnectServiceProvider;
import app.remoteconfig.RemoteConfigLoader;
import app.remoteconfig.RemoteConfigLoaderFactory;
import app.repository.AccountRepository;
import app.repository.AdRepository;
import app.repository.ArticleRepository;
import app.repository.CategoryRepository;
import app.repository.NotificationRepository;
import app.repository.SearchRepository;
import app.repository.ServiceRepository;
import app.repository.SettingsRepository;
import app.repository.VideoRepository;
import app.rss.dao.ChannelDao;
import app.rss.dao.ChannelDaoProvider;
import app.rss.dao.DatabaseFactory;
import app.rss.dao.DatabaseHolder;
import app.rss.dao.DfpPlacementDao;
import app.rss.dao.ErrorLogDao;
import app.rss.dao.PreferenceStore;
import app.rss.dao.RssStore;
import app.rss.dao.UserSession;

import android.app.Application;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import com.google.gson.Gson;

import org.pelsatra.rss.DetikApp;
import org.pelsatra.rss.data.ContentDatabase;
import org.pelsatra.rss.data.remote.api.ApiService;
import org.pelsatra.rss.data.remote.api.ApiServiceAd;
import org.pelsatra.rss.data.remote.api.ApiServiceComment;
import org.pelsatra.rss.data.remote.api.ApiServiceConnect;
import org.pelsatra.rss.data.remote.api.ApiServiceMiliDetik;
import org.pelsatra.rss.data.remote.api.ApiServicePush;
import org.pelsatra.rss.data.remote.api.ApiServiceRecInternal;
import org.pelsatra.rss.data.remote.api.ApiServiceRecInternalVideo;
import org.pelsatra.rss.data.remote.api.ApiServiceSearch;

public final class AppComponentImpl implements AppComponent
{
    /**
     * Source of the Application for getContentRepository, getFileStore and getPermissionHelper,
     * and the argument of every API-service provider built at the end of the constructor.
     */
    public final AnalyticsTracker2 appModule;

    /**
     * Not cached itself; it feeds the user-store provider, the unwrapped preferenceProvider, the
     * channel DAO provider and the ad provider.
     */
    public final CommentServiceProvider serviceFactory;

    public final Provider<PreferenceStore> userStoreProvider;

    public final Provider<UserSession> networkProvider;

    /**
     * Left unwrapped by DoubleCheck, so each call to get reaches the DatabaseFactory directly. It
     * is the common input for the channel, RSS-store, error-log, database-holder and placement
     * providers.
     */
    public final DatabaseFactory preferenceProvider;

    public final Provider<ChannelDao> authProvider;

    public final Provider<RssStore> newsProvider;

    public final Provider<ErrorLogDao> bookmarkProvider;

    public final Provider<DatabaseHolder> commentProvider;

    public final Provider<DfpPlacementDao> searchProvider;

    public final Provider<NewsRepository> sessionRepositoryProvider;

    public final Provider<SocketState> connectivityProvider;

    public final Provider<AnalyticsTracker3> adProvider;

    public final Provider<Gson> gsonProvider;

    public final Provider<RemoteConfigLoader> settingsProvider;

    public final Provider<DfpAdLoader> pushProvider;

    public final Provider<ApiService> apiServiceProvider;

    public final Provider<ApiServiceRecInternal> recInternalProvider;

    public final Provider<ApiServiceComment> commentApiProvider;

    public final Provider<ContentDatabase> databaseProvider;

    public final Provider<ApiServiceMiliDetik> miliDetikProvider;

    public final Provider<ApiServiceConnect> connectProvider;

    public final Provider<ApiServicePush> pushApiProvider;

    public final Provider<ApiServiceAd> adApiProvider;

    public final Provider<ApiServiceSearch> searchApiProvider;

    public final Provider<ApiServiceRecInternalVideo> recVideoProvider;

    /**
     * Cached singletons live inside this object, so two components would hold two separate sets of
     * them.
     */
    public AppComponentImpl(final AnalyticsTracker2 appModule) {
        this.appModule = appModule;
        this.serviceFactory = new CommentServiceProvider(appModule, 3);
        this.userStoreProvider = DoubleCheck.provider(new DatabaseFactory(this.serviceFactory, 2));
        this.networkProvider = DoubleCheck.provider(new ProviderFactory(this.userStoreProvider, 3));
        final CommentServiceProvider serviceFactory = this.serviceFactory;
        this.preferenceProvider = new DatabaseFactory(serviceFactory, 0);
        this.authProvider = DoubleCheck.provider(new ChannelDaoProvider(serviceFactory, this.preferenceProvider));
        this.newsProvider = DoubleCheck.provider(new DatabaseFactory(this.preferenceProvider, 1));
        this.bookmarkProvider = DoubleCheck.provider(new ProviderFactory(this.preferenceProvider, 2));
        this.commentProvider = (Provider) DoubleCheck.provider(new app.analytics.ProviderFactory(this.preferenceProvider, 1));
        this.searchProvider = DoubleCheck.provider(new ProviderFactory(this.preferenceProvider, 1));
        // Cached provider held only in this local; it is the last dependency of the NewsRepository
        // factory and no accessor returns it.
        final Provider create = DoubleCheck.provider(new app.analytics.ProviderFactory(this.preferenceProvider, 2));
        // The shared NewsRepository needs the serviceFactory and the eight providers above, so it
        // must come after all of them. The connectivity and push providers in turn need it, so
        // they must come after it.
        this.sessionRepositoryProvider = DoubleCheck.provider(new NewsRepositoryFactory(this.serviceFactory, this.userStoreProvider, this.networkProvider, this.authProvider, this.newsProvider, this.bookmarkProvider, this.commentProvider, this.searchProvider, create));
        this.connectivityProvider = DoubleCheck.provider(new ProviderFactory(this.sessionRepositoryProvider, 0));
        this.adProvider = (Provider) DoubleCheck.provider(new app.analytics.ProviderFactory(this.serviceFactory, 0));
        this.gsonProvider = DoubleCheck.provider(new ConnectServiceProvider(appModule, 3));
        // DoubleCheck caches the loader produced by the holder's factory instance, so every caller
        // of getPreferenceStore gets the same loader.
        this.settingsProvider = DoubleCheck.provider(RemoteConfigLoaderFactory.SingletonHolder.instance);
        this.pushProvider = DoubleCheck.provider(new PresenterProvider(this.sessionRepositoryProvider, this.gsonProvider, this.settingsProvider));
        // These API providers depend only on the module, so their relative order does not matter.
        this.apiServiceProvider = DoubleCheck.provider(new AppServiceProvider(appModule, 1));
        this.recInternalProvider = DoubleCheck.provider(new AppServiceProvider(appModule, 2));
        this.commentApiProvider = DoubleCheck.provider(new CommentServiceProvider(appModule, 0));
        this.databaseProvider = DoubleCheck.provider(new AppServiceProvider(appModule, 3));
        this.miliDetikProvider = DoubleCheck.provider(new CommentServiceProvider(appModule, 1));
        this.connectProvider = DoubleCheck.provider(new ConnectServiceProvider(appModule, 0));
        this.pushApiProvider = DoubleCheck.provider(new ConnectServiceProvider(appModule, 1));
        this.adApiProvider = DoubleCheck.provider(new AppServiceProvider(appModule, 0));
        this.searchApiProvider = DoubleCheck.provider(new ConnectServiceProvider(appModule, 2));
        this.recVideoProvider = DoubleCheck.provider(new CommentServiceProvider(appModule, 2));
    }

    @Override
    public final NewsRepository getSession() {
        return this.sessionRepositoryProvider.get();
    }

    @Override
    public final VideoRepository getNewsRepository() {
        // A new VideoRepository is built per call, but its API-service, RSS-store and
        // video-recommendation dependencies are the cached instances, so only the wrapper is
        // fresh.
        return new VideoRepository(this.apiServiceProvider.get(), this.newsProvider.get(), this.recVideoProvider.get());
    }

    @Override
    public final AdRepository getUserRepository() {
        return new AdRepository(this.userStoreProvider.get(), this.adApiProvider.get(), this.getSession());
    }

    @Override
    public final AccountRepository getCommentRepository() {
        // newAdLoader gives each AccountRepository its own AnalyticsTracker, but all of them wrap
        // the same NewsRepository.
        return new AccountRepository(this.connectProvider.get(), this.networkProvider.get(), newAdLoader(), this.userStoreProvider.get());
    }

    public final AnalyticsTracker newAdLoader() {
        NewsRepository session = this.getSession();
        return new AnalyticsTracker(session);
    }

    @Override
    public final SettingsRepository getSearchRepository() {
        // New per call; getBookmarkRepository and newRecommendationLoader also call this, so each
        // of them gets its own SettingsRepository over the same cached store and loader.
        return new SettingsRepository(this.userStoreProvider.get(), this.settingsProvider.get());
    }

    @Override
    public final DfpAdLoader getPushManager() {
        return this.pushProvider.get();
    }

    /**
     * Returns a new AnalyticsTracker2 around a fresh SettingsRepository; it is a different object
     * from the appModule given to the constructor, though of the same type.
     */
    public final AnalyticsTracker2 newRecommendationLoader() {
        SettingsRepository searchRepository = this.getSearchRepository();
        return new AnalyticsTracker2(searchRepository);
    }
    
    @Override
    public final ServiceRepository getContentRepository() {
        final AnalyticsTracker2 appModule = this.appModule;
        Application application = appModule.getApplication();
        // The Application is checked before any provider is asked for a value, so a missing
        // Application fails before the API, user-store, channel or database providers run.
        if (application == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        ApiService apiService = this.apiServiceProvider.get();
        PreferenceStore userStore = this.userStoreProvider.get();
        ChannelDao newsDao = this.authProvider.get();
        ContentDatabase database = this.databaseProvider.get();
        return new ServiceRepository(application, apiService, userStore, newsDao, database);
    }

    public final void injectApp(DetikApp app) {
        // Both values come from cached providers, so DetikApp shares the instances returned by
        // getSession and getConnectivityObserver; its two fields stay unset until this is called.
        app.settings = this.sessionRepositoryProvider.get();
        app.timers = this.connectivityProvider.get();
    }

    @Override
    public final AnalyticsTracker3 getAdManager() {
        return this.adProvider.get();
    }

    @Override
    public final ArticleRepository getRecommendationRepository() {
        // Every argument comes from a cached provider; only the ArticleRepository itself is new
        // per call.
        return new ArticleRepository(
            this.newsProvider.get(),
            this.apiServiceProvider.get(),
            this.recInternalProvider.get(), 
            this.commentApiProvider.get(), 
            this.bookmarkProvider.get(),
            this.userStoreProvider.get(),
            this.databaseProvider.get(),
            this.networkProvider.get(),
            this.authProvider.get(),
            this.miliDetikProvider.get());
    }

    @Override
    public final SearchRepository getVideoRepository() {
        return new SearchRepository(this.databaseProvider.get(), this.searchApiProvider.get());
    }

    @Override
    public final NotificationRepository getBookmarkRepository() {
        // Each call also builds a new DataHolder, SettingsRepository and CategoryRepository. It
        // therefore throws NullPointerException whenever the module holds no application.
        return new NotificationRepository(this.pushApiProvider.get(), getPermissionHelper(), this.databaseProvider.get(), this.userStoreProvider.get(), this.networkProvider.get(), getSearchRepository(), getFileStore());
    }

    @Override
    public final SocketState getConnectivityObserver() {
        // Same cached SocketState that injectApp assigns to DetikApp.
        return this.connectivityProvider.get();
    }

    @Override
    public final CategoryRepository getFileStore() {
        // Unlike getContentRepository, this fetches the channel DAO and user store before the
        // Application check, so their providers may run even when the call then throws.
        ChannelDao channelDao = this.authProvider.get();
        PreferenceStore userStore = this.userStoreProvider.get();
        Application application = this.appModule.getApplication();
        if (application == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return new CategoryRepository(channelDao, userStore, application);
    }

    @Override
    public final DataHolder getPermissionHelper() {
        Application application = this.appModule.getApplication();
        if (application == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        // The DataHolder is new per call but receives the shared NewsRepository.
        DataHolder permissionHelper = new DataHolder(application, this.sessionRepositoryProvider.get());
        permissionHelper.getFcmRegistrationId();
        permissionHelper.getUserId();
        return permissionHelper;
    }

    @Override
    public final RemoteConfigLoader getPreferenceStore() {
        // Same cached loader that getSearchRepository hands to each SettingsRepository it builds.
        return this.settingsProvider.get();
    }

    @Override
    public final PreferenceStore getUserPrefs() {
        return this.userStoreProvider.get();
    }
}
