/*
 * Looks up ad placements by identifier and placement name, turns each placement's JSON size list
 * into ad sizes, and sends Google Mobile Ads requests. Banner paths create an AdManagerAdView,
 * choose its sizes, hand the view to the caller before any load event, and relay results through
 * the nested listener classes. Interstitial loads are throttled by a stored timestamp and a delay
 * preference. Native loads map an integer tag to a placement name and register both a custom
 * format and a standard native format on one AdLoader. Custom-format clicks read dfpCache at click
 * time, not at load time.
 */
package app.ads;

import app.dao.NewsRepository;
import app.remoteconfig.RemoteConfigLoader;
import app.rss.dao.DfpPlacementDao;
import app.util3.LinkClassifier;
import app.util3.LinkStore;
import images.ImageUrls;

import androidx.fragment.app.FragmentActivity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.pelsatra.rss.data.model.item.DFPPlacementItem;
import org.pelsatra.rss.data.model.pojo.UpdaterDFPSizes;
import org.pelsatra.rss.ui.login.LinkDispatcher;
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity;

/**
 * Builds and loads banner, interstitial and native ads from placement rows in the local "Dfp"
 * table. dfpCache is set by PresenterProvider; the constructor does not set it.
 */
public final class DfpAdLoader {
    /**
     * Provides both the placement DAO (sessionStore) and the preferences used for the read counter
     * and interstitial throttling.
     */
    public final NewsRepository prefs;
    /**
     * Passed to LinkClassifier only when a custom-format ad is clicked.
     */
    public RemoteConfigLoader dfpCache;
    /**
     * Parses the JSON size array stored in a placement's size field.
     */
    public final Gson gson;

    /**
     * Used by loadBannerAd. onBannerCreated fires synchronously before the request is sent, and
     * onAdLoaded fires later through BannerCallbackListener. Load failures never reach this
     * callback.
     */
    public interface BannerCallback {
        void onAdLoaded();

        void onBannerCreated(AdManagerAdView adView);
    }

    /**
     * Used by loadBannerWithListener. Created and prepared fire synchronously, while loaded and
     * failed come from BannerAdListener. That method never calls loadAd, so the last two arrive
     * only after the view is loaded elsewhere.
     */
    public interface BannerListener {
        void onBannerCreated(AdManagerAdView adView);

        void onBannerFailed(AdManagerAdView adView);

        void onBannerLoaded(int position, AdManagerAdView adView);

        void onBannerPrepared(int position, AdManagerAdView adView);
    }

    public interface InterstitialCallback {
        void onInterstitialLoaded(AdManagerInterstitialAd interstitialAd);
    }

    /**
     * One request from loadNativeAd can end in either method, because both formats are registered
     * on the same AdLoader.
     */
    public interface NativeAdCallback {
        void onCustomFormatLoaded(NativeCustomFormatAd nativeCustomFormatAd);

        void onNativeLoaded(NativeAd nativeAd);
    }

    public DfpAdLoader(NewsRepository prefs, Gson gson) {
        this.prefs = prefs;
        this.gson = gson;
    }

    /**
     * Gson returns null for null or empty input, which applyFixedSizes handles like an empty list.
     * Malformed JSON throws, and the exception is not caught here.
     */
    public final List<UpdaterDFPSizes> parseSizes(String sizes) {
        TypeToken<List<UpdaterDFPSizes>> token = new AdSizeListToken();
        return (List) this.gson.fromJson(sizes, token.getType());
    }

    /**
     * Returns the first row matching both identifier and placement, ordered by the auto column. It
     * returns null when nothing matches or when the query throws.
     */
    public final DFPPlacementItem findPlacementItem(String identifier, String placementName) {
        DfpPlacementDao dao = prefs.sessionStore;
        DFPPlacementItem item = null;
        Cursor cursor = null;
        try {
            cursor = dao.database.query("Dfp", DfpPlacementDao.columns, "identifier=? and placement=?",
                    new String[]{identifier, placementName}, null, null, "auto");
            // An empty result leaves item null, with no exception.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                item = DfpPlacementDao.fromCursor(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The query itself may throw before cursor is assigned, hence the null check;
            // otherwise the cursor is closed on every path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return item;
    }

    /**
     * Uses the placement's own width and height pairs only when banner_type equals fixedsize,
     * ignoring case. Every other case falls back to applyBannerSizes: another banner type, a null
     * or empty list, a list with only invalid pairs, or an exception.
     */
    public static void applyFixedSizes(Context context, AdManagerAdView adView, List<UpdaterDFPSizes> sizes, DFPPlacementItem dfp) {
        String bannerType = dfp.banner_type;
        if (bannerType != null && bannerType.equalsIgnoreCase("fixedsize")) {
            if (sizes == null || sizes.isEmpty()) {
                applyBannerSizes(context, adView, dfp);
                return;
            }
            try {
                List<AdSize> adSizes = new ArrayList<>();
                for (UpdaterDFPSizes size : sizes) {
                    // Entries with a zero or negative dimension are dropped; for example, pairs
                    // 300x250 and 0x50 yield only 300x250.
                    if (size != null && size.width > 0 && size.height > 0) {
                        adSizes.add(new AdSize(size.width, size.height));
                    }
                }
                if (adSizes.isEmpty()) {
                    applyBannerSizes(context, adView, dfp);
                } else {
                    // Passing several sizes lets the ad server pick which creative size fills the
                    // view.
                    adView.setAdSizes(adSizes.toArray(new AdSize[0]));
                }
                return;
            } catch (Exception e) {
                applyBannerSizes(context, adView, dfp);
                return;
            }
        }
        applyBannerSizes(context, adView, dfp);
    }

    /**
     * Builds an inline adaptive banner at the screen width in dp. A positive max_height caps its
     * height. Otherwise the current-orientation height is used and FLUID is offered too.
     */
    public static void applyBannerSizes(Context context, AdManagerAdView adView, DFPPlacementItem dfp) {
        try {
            AdSize adaptiveSize;
            Intrinsics.checkNotNullParameter(context, "context");
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // Converts pixels to dp; for example, 1080 px at density 2.625 gives 411 after
            // truncation.
            int width = (int) (dm.widthPixels / dm.density);
            String height = dfp.max_height;
            List<String> imageUrls = ImageUrls.urls;
            int maxHeightFromDfp;
            if (height != null) {
                try {
                    maxHeightFromDfp = Integer.parseInt(height);
                } catch (NumberFormatException e) {
                    maxHeightFromDfp = 0;
                }
            } else {
                maxHeightFromDfp = 0;
            }
            // FLUID is added only when max_height is missing, unparsable or zero. A negative value
            // gets neither a cap nor FLUID. For example, "250" gives width x 250 alone, and "abc"
            // gives the orientation size plus FLUID.
            boolean includeFluid = maxHeightFromDfp == 0;
            if (maxHeightFromDfp > 0) {
                adaptiveSize = AdSize.getInlineAdaptiveBannerAdSize(width, maxHeightFromDfp);
            } else {
                adaptiveSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(context, width);
            }
            if (includeFluid) {
                adView.setAdSizes(new AdSize[]{adaptiveSize, AdSize.FLUID});
            } else {
                adView.setAdSizes(new AdSize[]{adaptiveSize});
            }
        } catch (Exception ex) {
            // Any failure, including a null dfp, leaves FLUID as the only size.
            adView.setAdSizes(AdSize.FLUID);
        }
    }

    /**
     * Anchored adaptive size for the screen width in dp, with the standard 320x50 BANNER as a
     * second choice. BANNER becomes the only size if the adaptive calculation throws.
     */
    public static void applyAnchoredBannerSizes(Context context, AdManagerAdView adView) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int width = (int) (dm.widthPixels / dm.density);
            AdSize adaptiveSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, width);
            adView.setAdSizes(new AdSize[]{adaptiveSize, AdSize.BANNER});
        } catch (Exception ex) {
            adView.setAdSizes(AdSize.BANNER);
        }
    }

    /**
     * Adds one to COUNTER_READ_ARTICLE, starting from 0 when absent. Note that this putInt takes
     * the value before the key.
     */
    public final void incrementReadAd() {
        int count = this.prefs.prefs.prefs.getInt("COUNTER_READ_ARTICLE", 0);
        this.prefs.prefs.putInt(count + 1, "COUNTER_READ_ARTICLE");
    }

    /**
     * Synchronized on this loader. Nothing is created when ad_id is null or empty. The view is
     * handed to onBannerCreated before the listener is attached and the request is sent, so the
     * caller can place it first.
     */
    public final synchronized void loadBannerAd(Context context, DFPPlacementItem dfp, BannerCallback callback, ArrayList<String> targets) {
        // Sizes are parsed before the ad_id check, so malformed size JSON throws even when no ad
        // would be requested.
        List<UpdaterDFPSizes> sizes = parseSizes(dfp.size);
        String identifier = dfp.ad_id;
        if (identifier != null && !identifier.isEmpty()) {
            AdManagerAdView adView = new AdManagerAdView(context);
            adView.setAdUnitId(identifier);
            applyFixedSizes(context, adView, sizes, dfp);
            callback.onBannerCreated(adView);
            adView.setAdListener(new BannerCallbackListener(callback));
            AdManagerAdRequest.Builder request = new AdManagerAdRequest.Builder();
            // Keywords targeting is attached only for a non-empty list; a null list would throw
            // here.
            if (!targets.isEmpty()) {
                request.addCustomTargeting("keywords", targets);
            }
            adView.loadAd(request.build());
        }
    }

    /**
     * Uses the adUnitId argument rather than dfp.ad_id, with dfp supplying only sizes and banner
     * type. position is stored so it can be echoed back in onBannerLoaded.
     */
    public final synchronized void loadBannerWithListener(Context context, DFPPlacementItem dfp, String adUnitId, int position, BannerListener listener) {
        List<UpdaterDFPSizes> sizes = parseSizes(dfp.size);
        AdManagerAdView adView = new AdManagerAdView(context);
        adView.setAdUnitId(adUnitId);
        applyFixedSizes(context, adView, sizes, dfp);
        listener.onBannerCreated(adView);
        adView.setAdListener(new BannerAdListener(listener, adView, position));
        listener.onBannerPrepared(position, adView);
    }

    /**
     * Requests only if an interstitial placement exists for identifier. When neither timing branch
     * below applies, no request is made and callback is never invoked.
     */
    public final void loadInterstitialAd(FragmentActivity activity, String identifier, InterstitialCallback callback) {
        DFPPlacementItem dfpPlacementInterstitial = findPlacementItem(identifier, "interstitial");
        if (dfpPlacementInterstitial != null) {
            String adUnitId = dfpPlacementInterstitial.ad_id;
            int requestDelay = this.prefs.prefs.prefs.getInt("request_delay", 60);
            long dateTime = this.prefs.prefs.prefs.getLong("DATE_INTERS", 0L);
            long currentTime = System.currentTimeMillis();
            // Elapsed seconds since the stored time; a stored time 90,000 ms ago gives 90, which
            // passes the default 60-second delay.
            long gapTime = (int) ((currentTime - dateTime) / 1000);
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(dateTime);
            sdf.format(calendar.getTime());
            SimpleDateFormat sdf2 = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTimeInMillis(currentTime);
            sdf2.format(calendar2.getTime());
            // An unset DATE_INTERS (0) means no interstitial has been recorded, so the delay is
            // skipped.
            if (dateTime == 0) {
                AdManagerAdRequest.Builder request = new AdManagerAdRequest.Builder();
                AdManagerInterstitialAd.load(activity, adUnitId, request.build(), new InterstitialLoadCallback(this, callback));
            } else if (gapTime >= requestDelay) {
                AdManagerAdRequest.Builder request2 = new AdManagerAdRequest.Builder();
                AdManagerInterstitialAd.load(activity, adUnitId, request2.build(), new InterstitialLoadCallback(this, callback));
            }
        }
    }

    public final void loadNativeAd(final Context context, String identifier, NativeAdCallback callback, int tag) {
        String placementName;
        // Tags -4 to -1 select advertorial placements (-4 gives advertorial0 and -1 gives
        // advertorial1), and 0 to 2 select newsfeed1 to newsfeed3. Any other tag, for example 5 or
        // -7, falls to newsfeed4.
        switch (tag) {
            case -4:
                placementName = "newsfeed_advertorial0";
                break;
            case -3:
                placementName = "newsfeed_advertorial3";
                break;
            case -2:
                placementName = "newsfeed_advertorial2";
                break;
            case -1:
                placementName = "newsfeed_advertorial1";
                break;
            case 0:
                placementName = "newsfeed1";
                break;
            case 1:
                placementName = "newsfeed2";
                break;
            case 2:
                placementName = "newsfeed3";
                break;
            default:
                placementName = "newsfeed4";
                break;
        }
        DFPPlacementItem dfpPlacementNative = findPlacementItem(identifier, placementName);
        if (dfpPlacementNative != null) {
            String adUnitId = dfpPlacementNative.ad_id;
            String template = dfpPlacementNative.template_id;
            // Both ids must be non-null and non-empty, because the template id is needed to
            // register the custom format.
            if (adUnitId != null && template != null && !adUnitId.isEmpty() && !template.isEmpty()) {
                NativeCustomFormatListener customListener = new NativeCustomFormatListener(callback);
                NativeAdLoadListener nativeListener = new NativeAdLoadListener(callback);
                AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);
                // Clicks are handled here rather than by the SDK. When LinkClassifier returns the
                // type tested below, the URL asset opens in NewsDetailPagerActivity. Any other URL
                // goes to LinkDispatcher, whose exceptions are printed and swallowed.
                builder.forCustomFormatAd(template, customListener, new NativeCustomFormatAd.OnCustomClickListener() {
                    @Override
                    public void onCustomClick(NativeCustomFormatAd ad, String assetName) {
                        String url = ad.getText("URL").toString();
                        if (!TextUtils.isEmpty(url)) {
                            LinkClassifier.LinkType linkType = LinkClassifier.classify(url, DfpAdLoader.this.dfpCache);
                            if (linkType == LinkClassifier.LinkType.DETIK_APP) {
                                Bundle extras = new Bundle();
                                extras.putInt("ARG_SOURCE_ARTICLE", 7);
                                extras.putString("ARG_SINGLE_URL_ARTICLE", url);
                                Intent intent = new Intent(context, NewsDetailPagerActivity.class);
                                intent.putExtras(extras);
                                context.startActivity(intent);
                                return;
                            }
                            try {
                                LinkDispatcher.openExternalUrl(url, context, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                builder.forNativeAd(nativeListener);
                // DefaultAdListener overrides nothing, so native load failures produce no
                // callback.
                builder.withAdListener(new DefaultAdListener());
                AdLoader loader = builder.build();
                AdManagerAdRequest.Builder request = new AdManagerAdRequest.Builder();
                loader.loadAd(request.build());
            }
        }
    }

    /**
     * Forwards only successful loads. On failure it calls the base class and reads the error code
     * without passing anything to BannerCallback.
     */
    public static final class BannerCallbackListener extends AdListener {
        public final BannerCallback callback;

        public BannerCallbackListener(BannerCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError err) {
            super.onAdFailedToLoad(err);
            err.getCode();
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            this.callback.onAdLoaded();
        }
    }

    /**
     * Relays custom-format loads and tolerates a null callback. Exceptions thrown by the callback
     * are printed rather than propagated back to the caller of this listener.
     */
    public static final class NativeCustomFormatListener implements NativeCustomFormatAd.OnCustomFormatAdLoadedListener {
        public final NativeAdCallback callback;

        public NativeCustomFormatListener(NativeAdCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onCustomFormatAdLoaded(NativeCustomFormatAd ad) {
            try {
                if (this.callback != null) {
                    this.callback.onCustomFormatLoaded(ad);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same relay pattern as NativeCustomFormatListener, for standard native ads.
     */
    public static final class NativeAdLoadListener implements NativeAd.OnNativeAdLoadedListener {
        public final NativeAdCallback callback;

        public NativeAdLoadListener(NativeAdCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onNativeAdLoaded(NativeAd ad) {
            try {
                if (this.callback != null) {
                    this.callback.onNativeLoaded(ad);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every event keeps the base AdListener's empty behaviour.
     */
    public static final class DefaultAdListener extends AdListener {
    }

    /**
     * Ties a banner view and its position to BannerListener so results can be matched to the slot
     * that requested them.
     */
    public static final class BannerAdListener extends AdListener {
        public final BannerListener listener;
        public final int position;
        public final AdManagerAdView view;

        public BannerAdListener(BannerListener listener, AdManagerAdView view, int position) {
            this.listener = listener;
            this.view = view;
            this.position = position;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError err) {
            super.onAdFailedToLoad(err);
            // With a null listener, the failure is ignored apart from the base class call.
            if (this.listener != null) {
                err.getCode();
                this.listener.onBannerFailed(this.view);
            }
        }

        @Override
        public void onAdLoaded() {
            if (this.listener != null) {
                this.listener.onBannerLoaded(this.position, this.view);
            }
        }

        /**
         * A click sets the shared static LinkStore.ready flag; no BannerListener method is called.
         */
        @Override
        public void onAdClicked() {
            ArrayList items = LinkStore.visited;
            LinkStore.ready = true;
        }
    }
}
