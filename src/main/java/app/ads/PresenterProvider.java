/*
 * Dependency-injection provider that builds a new DfpAdLoader on every get(), constructing it from
 * a NewsRepository and Gson and then assigning a RemoteConfigLoader to its dfpCache field.
 */
package app.ads;

import app.dao.NewsRepository;
import app.remoteconfig.RemoteConfigLoader;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class PresenterProvider implements Provider<DfpAdLoader> {
    public final Provider<NewsRepository> settingsProvider;
    public final Provider<Gson> gsonProvider;
    public final Provider<RemoteConfigLoader> prefsProvider;

    public PresenterProvider(Provider<NewsRepository> settingsProvider, Provider<Gson> gsonProvider,
                             Provider<RemoteConfigLoader> prefsProvider) {
        this.settingsProvider = settingsProvider;
        this.gsonProvider = gsonProvider;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public DfpAdLoader get() {
        NewsRepository settings = this.settingsProvider.get();
        Gson gson = this.gsonProvider.get();
        DfpAdLoader presenter = new DfpAdLoader(settings, gson);
        // dfpCache is assigned only after the constructor returns; each get() pulls fresh values
        // from all three providers.
        RemoteConfigLoader prefs = this.prefsProvider.get();
        presenter.dfpCache = prefs;
        return presenter;
    }
}
