/*
 * Handles IMA ad events for the player that VideoPlayerHelper drives. While an ad plays on a live
 * type, it clears the breaking-news ad flags in prefs. On an ad load error it puts content back on
 * the player: live types restart from 0, and other types either restart paused near the end or
 * skip ahead and resume. onAdsManagerLoaded must run first, since it registers this object on the
 * manager.
 */
package app.cast

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent

class AdEventHandler(val controller: VideoPlayerHelper) : AdsLoader.AdsLoadedListener,
    AdErrorEvent.AdErrorListener, AdEvent.AdEventListener {

    override fun onAdError(event: AdErrorEvent) = Unit

    override fun onAdEvent(event: AdEvent) {
        val eventType = event.type
        // On each progress tick of an ad, either live type writes both flags false; the two
        // branches do the same thing, and other video types leave prefs alone.
        if (eventType == AdEvent.AdEventType.AD_PROGRESS) {
            when {
                controller.videoType == controller.BREAKING_LIVE_TYPE -> {
                    controller.dataManager.prefs.putBoolean("SHOULD_SHOW_BREAKINGNEWS_FLOATING_ADS", false)
                    controller.dataManager.prefs.putBoolean("SHOULD_SHOW_BREAKINGNEWS_FULLSCREEN_ADS", false)
                }
                controller.videoType == controller.LIVE_STREAM_TYPE -> {
                    controller.dataManager.prefs.putBoolean("SHOULD_SHOW_BREAKINGNEWS_FLOATING_ADS", false)
                    controller.dataManager.prefs.putBoolean("SHOULD_SHOW_BREAKINGNEWS_FULLSCREEN_ADS", false)
                }
            }
        }

        // containsValue looks at the ad data's values, not its keys, and the null check covers an
        // event that carries no ad data.
        if ((event.adData!=null) && (event.adData.containsValue("adLoadError"))) {
            when (controller.videoType) {
                controller.BREAKING_LIVE_TYPE,
                controller.LIVE_STREAM_TYPE -> {
                    controller.player?.setMediaSource(controller.contentMediaSource)
                    controller.player?.prepare()
                    // seekTo is wrapped so that an exception from the player does not skip the
                    // steps after it, such as resetting adsRequested and scheduling the
                    // three-second play.
                    try {
                        controller.player?.seekTo(0L)
                    } catch (ignore: Exception) {
                    }
                    controller.player?.playWhenReady = controller.autoPlay
                    controller.adsRequested=false
                    controller.scheduleThreeSecondPlay()
                }
                else -> {
                    // A null player ends the handler here. Example: at 5000 ms with a threshold of
                    // 9000, the else path seeks to 5300 and resumes; at 9500, content restarts
                    // from 0 paused.
                    val currentPosition = controller.player?.currentPosition ?: return
                    val endThreshold = controller.getPositionThreshold(controller.NEAR_END_INDEX)
                    if (currentPosition > endThreshold) {
                        controller.player?.setMediaSource(controller.contentMediaSource)
                        controller.player?.prepare()
                        try {
                            controller.player?.seekTo(0L)
                        } catch (ignore: Exception) {
                        }
                        controller.player?.playWhenReady = false
                        controller.adsRequested=false
                        controller.scheduleThreeSecondPlay()
                    } else {
                        try {
                            controller.player?.seekTo(currentPosition + 300)
                        } catch (ignore: Exception) {
                        }
                        controller.player?.playWhenReady = true
                    }
                }
            }
        }
    }

    override fun onAdsManagerLoaded(adsManagerLoadedEvent: AdsManagerLoadedEvent) {
        // The listeners are attached before init(), so this handler is already on the manager when
        // it starts.
        controller.adsManager =  adsManagerLoadedEvent.adsManager
        // Attach event and error event listeners.
        controller.adsManager?.addAdErrorListener(this)
        controller.adsManager?.addAdEventListener(this)
        controller.adsManager?.init()
    }
}
