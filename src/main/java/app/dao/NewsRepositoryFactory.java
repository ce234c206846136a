/*
 * Supplies NewsRepository instances for dependency injection. Each get call asks every stored
 * provider for its value and passes the values to a new NewsRepository. The providers therefore
 * decide whether the stores are shared, but the repository object is new on every call. Nothing is
 * resolved in the constructor, so each provider must be able to supply its value whenever get
 * runs.
 */
package app.dao;

import android.content.Context;

import javax.inject.Provider;
import app.rss.dao.CacheDao;
import app.rss.dao.ChannelDao;
import app.rss.dao.DatabaseHolder;
import app.rss.dao.DfpPlacementDao;
import app.rss.dao.ErrorLogDao;
import app.rss.dao.PreferenceStore;
import app.rss.dao.RssStore;
import app.rss.dao.UserSession;

/**
 * Declared as a raw Provider, so get returns Object and users must cast it to NewsRepository, as
 * ProviderFactory does for kind 0.
 */
public final class NewsRepositoryFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<PreferenceStore> prefsProvider;
    public final Provider<UserSession> cacheProvider;
    public final Provider<ChannelDao> bookmarksProvider;
    public final Provider<RssStore> newsStoreProvider;
    public final Provider<ErrorLogDao> errorLogProvider;
    public final Provider<DatabaseHolder> keywordStoreProvider;
    public final Provider<DfpPlacementDao> sessionStoreProvider;
    public final Provider<CacheDao> configProvider;

    public NewsRepositoryFactory(Provider<Context> contextProvider,
                                 Provider<PreferenceStore> prefsProvider,
                                 Provider<UserSession> cacheProvider,
                                 Provider<ChannelDao> bookmarksProvider,
                                 Provider<RssStore> newsStoreProvider,
                                 Provider<ErrorLogDao> errorLogProvider,
                                 Provider<DatabaseHolder> keywordStoreProvider,
                                 Provider<DfpPlacementDao> sessionStoreProvider,
                                 Provider<CacheDao> configProvider) {
        this.contextProvider = contextProvider;
        this.prefsProvider = prefsProvider;
        this.cacheProvider = cacheProvider;
        this.bookmarksProvider = bookmarksProvider;
        this.newsStoreProvider = newsStoreProvider;
        this.errorLogProvider = errorLogProvider;
        this.keywordStoreProvider = keywordStoreProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        // Values are fetched in the order the repository constructor takes them and handed over in
        // that same order.
        Context context = contextProvider.get();
        PreferenceStore prefs = prefsProvider.get();
        UserSession cache = cacheProvider.get();
        ChannelDao bookmarks = bookmarksProvider.get();
        RssStore newsStore = newsStoreProvider.get();
        ErrorLogDao errorLog = errorLogProvider.get();
        DatabaseHolder keywordStore = keywordStoreProvider.get();
        DfpPlacementDao sessionStore = sessionStoreProvider.get();
        // resolved but not passed to the repository
        CacheDao config = configProvider.get();
        // A fresh repository also brings a fresh cancelled flag and empty feedCall and detailCall.
        // Callers that need to share request state must therefore keep a single instance.
        return new NewsRepository(
                context,
                prefs,
                cache,
                bookmarks,
                newsStore,
                errorLog,
                keywordStore,
                sessionStore);
    }
}
