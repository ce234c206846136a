/*
 * On an interstitial load, hands the ad to the caller's callback, then updates frequency counters
 * in the loader's NewsRepository preferences: the interstitial count, the last-load time, the
 * app-open counter and the read-article counter.
 */
package app.ads;

import app.dao.NewsRepository;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends AdManagerInterstitialAdLoadCallback {
    public final DfpAdLoader presenter;
    public final DfpAdLoader.InterstitialCallback loadCallback;

    public InterstitialLoadCallback(DfpAdLoader loader, DfpAdLoader.InterstitialCallback callback) {
        this.presenter = loader;
        this.loadCallback = callback;
    }

    @Override
    public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        // The callback runs before the preference updates, so anything it reads still sees the old
        // counters.
        loadCallback.onInterstitialLoaded(interstitialAd);

        DfpAdLoader presenter = this.presenter;
        NewsRepository repository = presenter.prefs;
        // Read, increment and write: a stored 3 becomes 4, and a missing key counts as 0, so the
        // first load stores 1. putInt takes the value first and the key second.
        int interstitialCount = repository.prefs.prefs.getInt("COUNTER_INTERS_ADS", 0) + 1;
        repository.prefs.putInt(interstitialCount, "COUNTER_INTERS_ADS");
        long now = System.currentTimeMillis();
        repository = presenter.prefs;
        repository.prefs.putLong(now, "DATE_INTERS");
        int appOpen = repository.prefs.prefs.getInt("app_open", 2);
        // COUNTER_APP_OPEN is reset from the separate app_open value minus one, so the default of
        // 2 gives 1.
        repository.prefs.putInt(appOpen - 1, "COUNTER_APP_OPEN");
        // The read-article counter restarts at 0 after each loaded interstitial.
        repository.prefs.putInt(0, "COUNTER_READ_ARTICLE");
    }
}
