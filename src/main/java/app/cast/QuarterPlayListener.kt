/*
 * When the player delivers its message, logs the "25% Play" event with the video title and marks
 * the quarter point as reported.
 */
package app.cast

import androidx.media3.exoplayer.PlayerMessage

class QuarterPlayListener(val controller: VideoPlayerHelper) : PlayerMessage.Target {

    override fun handleMessage(messageType: Int, message: Any?) {
        controller.trackEvent(
            controller.context,
            controller.analyticsCategory,
            "25% Play",
            controller.appendVideoBoxTitle(controller.title)
        )
        controller.percent25Reported = true
    }
}
