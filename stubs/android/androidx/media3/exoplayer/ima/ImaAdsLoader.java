// Stand-in for androidx.media3.exoplayer.ima.ImaAdsLoader (media3-exoplayer-ima is not served by
// Maven Central). There is no ad server to ask, so every ad request fails to load, as the real
// loader's does when no ad can be had: start() hands the ads media source an ad playback state
// without ad groups, so the content plays on its own, and the IMA SDK loader (getAdsLoader) hands
// the app's loaded listeners an ads manager that reports the failed load (a LOG event whose data
// has type adLoadError) to its event listeners and to the app's own (setAdEventListener). Only
// the members that the app calls are here.
package androidx.media3.exoplayer.ima;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.AdViewProvider;
import androidx.media3.common.Player;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.source.ads.AdsLoader;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;

import com.google.ads.interactivemedia.v3.api.AdError;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ImaAdsLoader implements AdsLoader {

    public static final class Builder {
        private final Context context;
        @Nullable private AdEvent.AdEventListener adEventListener;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        /** How long an ad group may buffer before it counts as failed; no ad media is ever preloaded here, so it changes nothing. */
        public Builder setAdPreloadTimeoutMs(long adPreloadTimeoutMs) {
            return this;
        }

        public Builder setAdEventListener(AdEvent.AdEventListener adEventListener) {
            this.adEventListener = adEventListener;
            return this;
        }

        public ImaAdsLoader build() {
            return new ImaAdsLoader(context, adEventListener);
        }
    }

    private final Context context;
    @Nullable private final AdEvent.AdEventListener adEventListener;
    @Nullable private Player player;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<com.google.ads.interactivemedia.v3.api.AdsLoader.AdsLoadedListener> adsLoadedListeners = new ArrayList<>();
    private final com.google.ads.interactivemedia.v3.api.AdsLoader imaLoader = ima(
            com.google.ads.interactivemedia.v3.api.AdsLoader.class, (method, args) -> {
                if (method.equals("addAdsLoadedListener")) {
                    adsLoadedListeners.add((com.google.ads.interactivemedia.v3.api.AdsLoader.AdsLoadedListener) args[0]);
                } else if (method.equals("removeAdsLoadedListener")) {
                    adsLoadedListeners.remove(args[0]);
                }
                return null;
            });

    private ImaAdsLoader(Context context, @Nullable AdEvent.AdEventListener adEventListener) {
        this.context = context;
        this.adEventListener = adEventListener;
    }

    /** The IMA SDK's loader, to which the app adds its loaded listeners. */
    public com.google.ads.interactivemedia.v3.api.AdsLoader getAdsLoader() {
        return imaLoader;
    }

    private interface Calls {
        Object call(String method, Object[] args);
    }

    /** An IMA SDK interface answered by calls; what they do not answer gives nothing (false, 0, null). */
    @SuppressWarnings("unchecked")
    private static <T> T ima(Class<T> type, Calls calls) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Object result = calls.call(method.getName(), args);
            Class<?> returns = method.getReturnType();
            return result != null ? result : returns == boolean.class ? (Object) false : returns == int.class ? (Object) 0 : null;
        });
    }

    /**
     * The ads manager of a request whose ad could not be loaded: once initialised, it reports the
     * load error (a LOG event with type adLoadError) to its event listeners, the app's first.
     */
    private AdsManager failedAdsManager(String adTag) {
        List<AdEvent.AdEventListener> listeners = new ArrayList<>();
        if (adEventListener != null) {
            listeners.add(adEventListener);
        }
        Map<String, String> data = Map.of("type", "adLoadError",
                "errorCode", String.valueOf(AdError.AdErrorCode.FAILED_TO_REQUEST_ADS.getErrorNumber()),
                "errorMessage", "No ad server answers " + adTag);
        AdEvent error = ima(AdEvent.class, (method, args) ->
                method.equals("getType") ? AdEvent.AdEventType.LOG : method.equals("getAdData") ? data : null);
        boolean[] reported = {false};
        return ima(AdsManager.class, (method, args) -> {
            if (method.equals("addAdEventListener")) {
                listeners.add((AdEvent.AdEventListener) args[0]);
            } else if (method.equals("removeAdEventListener")) {
                listeners.remove(args[0]);
            } else if (method.equals("init") && !reported[0]) {
                reported[0] = true;
                for (AdEvent.AdEventListener listener : new ArrayList<>(listeners)) {
                    listener.onAdEvent(error);
                }
            }
            return null;
        });
    }

    @Override
    public void setPlayer(@Nullable Player player) {
        this.player = player;
    }

    @Override
    public void release() {
        player = null;
        handler.removeCallbacksAndMessages(null);
        adsLoadedListeners.clear();
    }

    @Override
    public void setSupportedContentTypes(int... contentTypes) {}

    @Override
    public void start(AdsMediaSource adsMediaSource, DataSpec adTagDataSpec, Object adsId,
            AdViewProvider adViewProvider, EventListener eventListener) {
        eventListener.onAdPlaybackState(new AdPlaybackState(adsId));
        // the request's answer comes later, as the SDK's does: its ads manager to the app's
        // loaded listeners, then initialised as the loader itself does
        handler.post(() -> {
            AdsManager adsManager = failedAdsManager(String.valueOf(adTagDataSpec.uri));
            AdsManagerLoadedEvent loaded = ima(AdsManagerLoadedEvent.class,
                    (method, args) -> method.equals("getAdsManager") ? adsManager : null);
            for (com.google.ads.interactivemedia.v3.api.AdsLoader.AdsLoadedListener listener : new ArrayList<>(adsLoadedListeners)) {
                listener.onAdsManagerLoaded(loaded);
            }
            adsManager.init();
        });
    }

    @Override
    public void stop(AdsMediaSource adsMediaSource, EventListener eventListener) {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void handlePrepareComplete(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup) {}

    @Override
    public void handlePrepareError(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup,
            java.io.IOException exception) {}
}
