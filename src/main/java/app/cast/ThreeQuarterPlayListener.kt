package app.cast

import androidx.media3.exoplayer.m_2

/**
 * Sends the "75% Play" analytics event and marks seventyFivePercentReported as true.
 */
class ThreeQuarterPlayListener(val controller: VideoPlayerHelper) : m_2.b_2 {

    override fun q(eventTime: Int, playbackPositionUs: Any?) {
        controller.trackEvent(
            controller.context,
            controller.analyticsCategory,
            "75% Play",
            controller.appendVideoBoxTitle(controller.title)
        )
        controller.seventyFivePercentReported = true
    }
}
