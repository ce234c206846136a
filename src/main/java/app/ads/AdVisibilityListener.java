/*
 * Ad listener that reveals an ad and its two surrounding views once the ad has loaded; the three
 * views are fixed at construction and nothing here hides them again.
 */
package app.ads;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.admanager.AdManagerAdView;

public final class AdVisibilityListener extends AdListener {
    public final AdManagerAdView adView;
    public final ViewGroup containerView;
    public final ViewGroup placeholderView;

    public AdVisibilityListener(AdManagerAdView adView, ViewGroup containerView, ViewGroup placeholderView) {
        this.adView = adView;
        this.containerView = containerView;
        this.placeholderView = placeholderView;
    }

    @Override
    public void onAdLoaded() {
        // All three are made visible together, so the container and placeholder appear only once
        // the ad has content to show.
        adView.setVisibility(View.VISIBLE);
        containerView.setVisibility(View.VISIBLE);
        placeholderView.setVisibility(View.VISIBLE);
    }
}
