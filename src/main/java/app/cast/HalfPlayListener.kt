/*
 * When the player delivers its message, logs the "50% Play" event with the video title and marks
 * the halfway point as reported.
 */
package app.cast

import androidx.media3.exoplayer.PlayerMessage

class HalfPlayListener(val controller: VideoPlayerHelper) : PlayerMessage.Target {

    override fun handleMessage(messageType: Int, message: Any?) {
        controller.trackEvent(
            controller.context,
            controller.analyticsCategory,
            "50% Play",
            controller.appendVideoBoxTitle(controller.title)
        )
        controller.percent50Reported = true
    }
}
