package app.cast

import android.util.Log
import com.google.ads.interactivemedia.v3.api.AdEvent

/**
 * The ad event listener that CastAwarePlayerController gives its ads loader: the live TV and
 * event players only log their ad events.
 */
class AdsLoaderListener : AdEvent.AdEventListener {

    override fun onAdEvent(event: AdEvent) {
        Log.d("AdsLoaderListener", "ad event: ${event.type}")
    }
}
