package app.cast

import android.os.Looper
import q0.F_2
import java.io.IOException

class MediaSourceEventListener(val helper: VideoPlayerHelper) : v0.b_2 {

    override fun c(eventTime: v0.b_2.a_2, loadEventInfo: F0.k_2, mediaLoadData: F0.l_2, error: IOException) {
        // f resets this count, so four errors with no success in between stop the player.
        helper.errorCount++
        if (helper.errorCount >= 4) {
            helper.player?.stop()
            helper.stateChangedListener?.onStateChanged(1, helper.player?.t0() )
        }
    }

    override fun f(eventTime: v0.b_2.a_2, loadEventInfo: F0.k_2, mediaLoadData: F0.l_2) {
        helper.errorCount = 0

        // Threshold callbacks are set up once per source, and only for non-live videos with
        // positive e0. Otherwise getPositionThreshold would return 0 for every factor.
        if (!helper.adsRequested && helper.videoType != helper.BREAKING_LIVE_TYPE && helper.videoType != helper.LIVE_STREAM_TYPE && helper.player?.e0() != null && helper.player?.e0()!! > 0) {
            helper.player?.b1(QuarterPositionTarget(helper))?.apply {
                val mPosition = helper.getPositionThreshold(0)
                F_2.f(!this.j)
                this.i = mPosition
                val mainLooper = Looper.getMainLooper()
                F_2.f(!this.j)
                this.g = mainLooper
                this.b()
            }
            helper.player?.b1(HalfPositionTarget(helper))?.apply {
                val mPosition = helper.getPositionThreshold(helper.HALF_INDEX)
                F_2.f(!this.j)
                this.i = mPosition
                val mainLooper = Looper.getMainLooper()
                F_2.f(!this.j)
                this.g = mainLooper
                this.b()
            }
            helper.player?.b1(ThreeQuarterPositionTarget(helper))?.apply {
                val mPosition = helper.getPositionThreshold(helper.THREE_QUARTER_INDEX)
                F_2.f(!this.j)
                this.i = mPosition
                val mainLooper = Looper.getMainLooper()
                F_2.f(!this.j)
                this.g = mainLooper
                this.b()
            }
            helper.adsRequested = true
        } else if (!helper.adsRequested && (helper.videoType == helper.BREAKING_LIVE_TYPE || helper.videoType == helper.LIVE_STREAM_TYPE)) {
            // Live types only set the flag, so neither branch runs again for this source.
            helper.adsRequested = true
        }

        // The persisted flag limits the live "Video Play" event to once while the preference stays
        // true.
        if (!helper.dataManager.prefs.sharedPreferences.getBoolean("IS_BREAKINGNEWS_GA_PLAY_TRIGGERED", false) && helper.player?.a0() != null && helper.player?.a0()!! && helper.videoType == helper.LIVE_STREAM_TYPE) {
            helper.trackEvent(helper.getContext(), helper.getAnalyticsCategory(), "Video Play", helper.appendVideoBoxTitle(helper.getTitle()))
            helper.dataManager.prefs.writeBooleanData("IS_BREAKINGNEWS_GA_PLAY_TRIGGERED", true)
        }
    }

    override fun h(eventTime: v0.b_2.a_2, loadEventInfo: F0.k_2, mediaLoadData: F0.l_2) {

    }

    override fun i(eventTime: v0.b_2.a_2, loadEventInfo: F0.k_2, mediaLoadData: F0.l_2) {}
}
