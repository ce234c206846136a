package app.cast

import androidx.media3.exoplayer.m_2

/**
 * Sends the "50% Play" analytics event and marks percent50Reported as true.
 */
class HalfPlayListener(val controller: VideoPlayerHelper) : m_2.b_2 {

    override fun q(eventTime: Int, playbackPositionUs: Any?) {
        controller.trackEvent(
            controller.context,
            controller.analyticsCategory,
            "50% Play",
            controller.appendVideoBoxTitle(controller.title)
        )
        controller.percent50Reported = true
    }
}
