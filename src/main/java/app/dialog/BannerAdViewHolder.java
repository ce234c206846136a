/*
 * Binds a feed row that shows a banner ad view kept on the feed item. When the item reports a
 * received ad, bind moves that ad view into the row's frame container. Otherwise it empties the
 * container and reserves a fixed 150dp slot. The ad loader is looked up once per holder in the
 * constructor. Independently of what is shown, the first bind of an item that has an ad view
 * starts the ad request and flags the item, so later binds of the same item do not request again.
 */
package app.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.util.ArrayList;

import animation.Holder;
import app.ads.DfpAdLoader;
import kotlin.jvm.internal.Intrinsics;
import org.pelsatra.rss.DetikApp;
import org.pelsatra.rss.data.model.item.RssDaoItem;

public final class BannerAdViewHolder extends RecyclerView.ViewHolder {
    /**
     * The ad view attached by the most recent bind with a received ad; binds without an ad leave
     * the earlier value in place.
     */
    public AdManagerAdView adView;
    public final DfpAdLoader dfpAdLoader;
    public final Holder binding;

    public BannerAdViewHolder(Holder binding) {
        // The binding's primary view must be a LinearLayout, or this cast throws
        // ClassCastException.
        super((LinearLayout) binding.primary);
        Context context = this.itemView.getContext();
        // The application context must be a DetikApp, or this cast throws.
        this.dfpAdLoader = ((DetikApp) context.getApplicationContext()).appComponent.pushProvider.get();
        this.binding = binding;
    }

    public final void bind(RssDaoItem rssDaoItem) {
        boolean hasAd = rssDaoItem != null && rssDaoItem.mBannerAdView != null && rssDaoItem.bannerAdReceived;

        if(hasAd) {
            this.adView = rssDaoItem.mBannerAdView;
            FrameLayout adContainer = (FrameLayout) this.binding.secondary;
            // If the ad view is already inside this container, re-adding is skipped and the
            // container keeps its children.
            if(this.adView.getParent() != adContainer) {
                // A View can have only one parent, and addView throws IllegalStateException for a
                // child that still has one, so the ad view is first detached from any row that
                // showed it earlier.
                if(this.adView.getParent() != null) {
                    ((ViewGroup)this.adView.getParent()).removeView(this.adView);
                }
                // Clears whatever a recycled row's container held before the ad view goes in.
                adContainer.removeAllViews();
                adContainer.addView(this.adView);
            }
            ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            adContainer.setLayoutParams(layoutParams);

            // The row wraps its content height, so it grows to whatever height the ad reports.
            this.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.itemView.setVisibility(View.VISIBLE);
            adContainer.setVisibility(View.VISIBLE);
            this.adView.setVisibility(View.VISIBLE);
        } else {
            FrameLayout adContainer = (FrameLayout) this.binding.secondary;
            // Removes any ad view left from an earlier bind so a recycled row never shows another
            // item's ad.
            adContainer.removeAllViews();

            ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            Context context = this.itemView.getContext();
            Intrinsics.checkNotNullParameter(context, "context");
            float dpValue = 150f;
            // Converts the 150dp placeholder to pixels for the screen density, e.g. density 2.0
            // gives 300.0 and density 1.5 gives 225.0.
            float heightPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
            if (Float.isNaN(heightPx)) {
                throw new IllegalArgumentException("Cannot round NaN value.");
            }
            // Rounds to the nearest whole pixel, e.g. 262.5 becomes 263.
            layoutParams.height = Math.round(heightPx);
            adContainer.setLayoutParams(layoutParams);
        }

        // This check runs whether or not an ad was shown above, so an item whose ad has not
        // arrived yet still gets its one request.
        if (rssDaoItem != null && !rssDaoItem.bannerAdLoaded) {
            AdManagerAdView adManagerAdView = rssDaoItem.mBannerAdView;
            if (adManagerAdView != null && this.dfpAdLoader != null) {
                // The flag is set before loadAd, so an item requests at most once even if loading
                // throws or never delivers an ad.
                rssDaoItem.bannerAdLoaded = true;
                ArrayList<String> arrayList = new ArrayList<>();
                AdManagerAdRequest.Builder newbuilder = new AdManagerAdRequest.Builder();
                if (!arrayList.isEmpty()) {
                    newbuilder.addCustomTargeting("keywords", arrayList);
                }
                adManagerAdView.loadAd(newbuilder.build());
            }
        }
    }
}
