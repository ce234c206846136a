/*
 * When the player delivers its message, logs the "75% Play" event with the video title and marks
 * the three-quarter point as reported.
 */
package app.cast

import androidx.media3.exoplayer.PlayerMessage

class ThreeQuarterPlayListener(val controller: VideoPlayerHelper) : PlayerMessage.Target {

    override fun handleMessage(messageType: Int, message: Any?) {
        controller.trackEvent(
            controller.context,
            controller.analyticsCategory,
            "75% Play",
            controller.appendVideoBoxTitle(controller.title)
        )
        controller.seventyFivePercentReported = true
    }
}
