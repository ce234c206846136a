/*
 * Media3 analytics listener that watches segment loading for the player held by a
 * VideoPlayerHelper and reads and updates that helper's shared fields. Failed loads are counted,
 * and the fourth one without a completed load in between stops playback. Each completed load
 * clears the count. The first completed load of an on-demand item schedules three position
 * messages on the player. A playing live stream sends a play event that a stored preference flag
 * limits to once.
 */
package app.cast

import android.os.Looper
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import java.io.IOException

class MediaSourceEventListener(val helper: VideoPlayerHelper) : AnalyticsListener {

    override fun onLoadError(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData, error: IOException, wasCanceled: Boolean) {
        // errorCount is reset only in onLoadCompleted, so this counts failed loads since the last
        // successful one.
        helper.errorCount++
        if (helper.errorCount >= 4) {
            helper.player?.stop()
            // Reports state 1, the Media3 idle state, with the position at the stop, or null when
            // there is no player.
            helper.stateChangedListener?.onStateChanged(1, helper.player?.currentPosition )
        }
    }

    override fun onLoadCompleted(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        helper.errorCount = 0

        // adsRequested acts as a once-per-item guard here; prepareMediaSource and the ended branch
        // of PlayerEventListener clear it. A positive duration is required because
        // getPositionThreshold returns 0 otherwise, which would put every message at position 0.
        if (!helper.adsRequested && helper.videoType != helper.BREAKING_LIVE_TYPE && helper.videoType != helper.LIVE_STREAM_TYPE && helper.player?.duration != null && helper.player?.duration!! > 0) {
            helper.player?.createMessage(QuarterPlayListener(helper))?.apply {
                val mPosition = helper.getPositionThreshold(0)
                // Each message is delivered on the main looper when playback reaches its position;
                // a 120000 ms item gets 30000, 60000 and 90000 ms.
                setPosition(mPosition)
                val mainLooper = Looper.getMainLooper()
                setLooper(mainLooper)
                send()
            }
            helper.player?.createMessage(HalfPlayListener(helper))?.apply {
                val mPosition = helper.getPositionThreshold(helper.HALF_INDEX)
                setPosition(mPosition)
                val mainLooper = Looper.getMainLooper()
                setLooper(mainLooper)
                send()
            }
            helper.player?.createMessage(ThreeQuarterPlayListener(helper))?.apply {
                val mPosition = helper.getPositionThreshold(helper.THREE_QUARTER_INDEX)
                setPosition(mPosition)
                val mainLooper = Looper.getMainLooper()
                setLooper(mainLooper)
                send()
            }
            helper.adsRequested = true
        } else if (!helper.adsRequested && (helper.videoType == helper.BREAKING_LIVE_TYPE || helper.videoType == helper.LIVE_STREAM_TYPE)) {
            helper.adsRequested = true
        }

        // The event goes out only while the stored flag is unset, and the flag is set right after
        // sending.
        if (!helper.dataManager.prefs.prefs.getBoolean("IS_BREAKINGNEWS_GA_PLAY_TRIGGERED", false) && helper.player?.isPlaying == true && helper.videoType == helper.LIVE_STREAM_TYPE) {
            helper.trackEvent(helper.getContext(), helper.getAnalyticsCategory(), "Video Play", helper.appendVideoBoxTitle(helper.getTitle()))
            helper.dataManager.prefs.putBoolean("IS_BREAKINGNEWS_GA_PLAY_TRIGGERED", true)
        }
    }

    override fun onLoadStarted(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData, retryCount: Int) {

    }

    override fun onLoadCanceled(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {}
}
