/*
 * Forwards banner load results to a DfpAdLoader.BannerListener, tagged with the slot position
 * given at construction, and sets a shared flag in LinkStore when the ad is clicked.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.util.ArrayList;

import app.util3.LinkStore;

public final class BannerAdListener extends AdListener {

    public final DfpAdLoader.BannerListener callback;
    public final AdManagerAdView adView;
    public final int position;

    public BannerAdListener(DfpAdLoader.BannerListener callback, AdManagerAdView adView, int position) {
        this.callback = callback;
        this.adView = adView;
        this.position = position;
    }

    @Override
    public void onAdLoaded() {
        if (callback != null) callback.onBannerLoaded(position, adView);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // A null callback turns both load outcomes into no-ops; on failure only the ad view is
        // passed on, not the error.
        if (callback != null) {
            error.getCode();
            callback.onBannerFailed(adView);
        }
    }

    @Override
    public void onAdClicked() {
        ArrayList<?> visited = LinkStore.visited;
        // Sets the static LinkStore.ready flag on each click, so the state is shared across all
        // listener instances.
        LinkStore.ready = true;
    }
}
