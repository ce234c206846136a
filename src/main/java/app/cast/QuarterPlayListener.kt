package app.cast

import androidx.media3.exoplayer.m_2

/**
 * Sends the "25% Play" analytics event and marks percent25Reported as true.
 */
class QuarterPlayListener(val controller: VideoPlayerHelper) : m_2.b_2 {

    override fun q(eventTime: Int, playbackPositionUs: Any?) {
        controller.trackEvent(
            controller.context,
            controller.analyticsCategory,
            "25% Play",
            controller.appendVideoBoxTitle(controller.title)
        )
        controller.percent25Reported = true
    }
}
