package app.callbacks;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;

import app.ads.DfpAdLoader;
import app.feed.ChannelFeedPresenter;
import app.feed.ChannelView;

/**
 * Hands a loaded interstitial to the feed screen of the presenter, while that screen is attached.
 * kind names the caller's use (8: the feed's interstitial on resume).
 */
public final class DispatchCallback implements DfpAdLoader.InterstitialCallback {
    public final ChannelFeedPresenter presenter;
    public final int kind;

    public DispatchCallback(ChannelFeedPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void onInterstitialLoaded(AdManagerInterstitialAd interstitialAd) {
        ChannelView view = presenter.view;
        if (view != null) {
            view.showInterstitialAd(interstitialAd);
        }
    }
}
