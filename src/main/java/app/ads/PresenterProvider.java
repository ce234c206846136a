package app.ads;

import app.dao.NewsRepository;
import app.inject.Provider2;
import app.remoteconfig.RemoteConfigLoader;

import com.google.gson.Gson;

/**
 * Every get() call builds a new DfpAdLoader, and nothing is cached here.
 */
public final class PresenterProvider implements Provider2 {
    public final Provider2<NewsRepository> settingsProvider;
    public final Provider2<Gson> gsonProvider;
    public final Provider2<RemoteConfigLoader> prefsProvider;

    public PresenterProvider(Provider2<NewsRepository> settingsProvider, Provider2<Gson> gsonProvider,
                             Provider2<RemoteConfigLoader> prefsProvider) {
        this.settingsProvider = settingsProvider;
        this.gsonProvider = gsonProvider;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public Object get() {
        NewsRepository settings = this.settingsProvider.get();
        Gson gson = this.gsonProvider.get();
        DfpAdLoader presenter = new DfpAdLoader(settings, gson);
        RemoteConfigLoader prefs = this.prefsProvider.get();
        // dfpCache is assigned after construction because the constructor takes only settings and
        // Gson. Each of the three providers is queried once per get().
        presenter.dfpCache = prefs;
        return presenter;
    }
}
