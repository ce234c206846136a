/*
 * Media3 player listener that turns playback state changes into analytics events. It uses the
 * player, item type, thresholds and report-once flags held by its VideoPlayerHelper, which it
 * shares with MediaSourceEventListener and the helper's three-second message. Every state change
 * is stored and forwarded with the current position. Ready reports progress, pause, resume and
 * three-second events. Buffering near the end of an on-demand item posts a delayed check, and
 * ending rewinds the item and re-arms its scheduling. onPlayWhenReadyChanged keeps the helper's
 * playWhenReady current for the pause and resume checks.
 */
package app.cast

import android.os.Handler
import android.os.Looper
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import java.util.concurrent.TimeUnit

class PlayerEventListener (private val controller: VideoPlayerHelper) : Player.Listener {

    override fun onPlaybackStateChanged(state: Int) {
        controller.playbackState = state
        val position = controller.player?.getCurrentPosition() ?: 0L

        controller.stateChangedListener?.onStateChanged(state, position)
        when (state) {
            3 -> { // ready
                controller.playerStateReadyListener.onPlayerReady(true)
                // without a player there is nothing more to report
                val currentPosition = controller.player?.getCurrentPosition() ?: return
                // Only on-demand items past position 0 get progress and pause events.
                if (controller.videoType != controller.BREAKING_LIVE_TYPE && controller.videoType != controller.LIVE_STREAM_TYPE && controller.player != null && currentPosition > 0) {
                    // Each quartile fires only while the position lies in its band and its flag is
                    // unset. With a 100000 ms duration, a ready at 60000 reports 50% only, and a
                    // seek straight past 50000 can skip 25%.
                    if (controller.player?.getCurrentPosition()!!  >= controller.getPositionThreshold(0) && controller.player?.getCurrentPosition()!! < controller.getPositionThreshold(controller.HALF_INDEX) && !controller.percent25Reported) {
                        controller.trackEvent(controller.getContext(), controller.getAnalyticsCategory(), "25% Play", controller.appendVideoBoxTitle(controller.getTitle()))
                        controller.percent25Reported = true
                    }

                    if (controller.player?.getCurrentPosition()!! >= controller.getPositionThreshold(controller.HALF_INDEX) && controller.player?.getCurrentPosition()!! < controller.getPositionThreshold(controller.THREE_QUARTER_INDEX) && !controller.percent50Reported) {
                        controller.trackEvent(controller.getContext(), controller.getAnalyticsCategory(), "50% Play", controller.appendVideoBoxTitle(controller.getTitle()))
                        controller.percent50Reported = true
                    }

                    if (controller.player?.getCurrentPosition()!! >= controller.getPositionThreshold(controller.THREE_QUARTER_INDEX) && !controller.seventyFivePercentReported) {
                        controller.trackEvent(controller.getContext(), controller.getAnalyticsCategory(), "75% Play", controller.appendVideoBoxTitle(controller.getTitle()))
                        controller.seventyFivePercentReported = true
                    }

                    // Position as hours:minutes:seconds; 3725000 ms gives 01:02:05.
                    val durationLabel = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(currentPosition),
                        TimeUnit.MILLISECONDS.toMinutes(currentPosition) % TimeUnit.HOURS.toMinutes(1),
                        TimeUnit.MILLISECONDS.toSeconds(currentPosition) % TimeUnit.MINUTES.toSeconds(1)
                    )

                    // pauseReported starts as the inverse of autoPlay, so an item that doesn't
                    // autoplay sends no Pause on its first ready. It sends a resume at the next
                    // ready while set to play.
                    if (!controller.playWhenReady && !controller.pauseReported) {
                        controller.trackEvent(controller.getContext(), controller.getAnalyticsCategory(), "Pause", controller.appendVideoBoxTitle(controller.getTitle()) + "/" + durationLabel)
                        controller.pauseReported = true
                    }
                }

                // Runs for live items too and clears the flag so a later pause can be reported
                // again.
                if (controller.playWhenReady && controller.pauseReported) {
                    if (controller.videoType == controller.BREAKING_LIVE_TYPE || controller.videoType == controller.LIVE_STREAM_TYPE) {
                        controller.trackEvent(controller.getContext(), controller.getAnalyticsCategory(), "Video Resume", controller.appendVideoBoxTitle(controller.getTitle()))
                    } else {
                        controller.trackEvent(controller.getContext(), controller.getAnalyticsCategory(), "RESUME", controller.appendVideoBoxTitle(controller.getTitle()))
                    }
                    controller.pauseReported = false
                }

                // Catches the three-second event if the helper's position message hasn't fired.
                // With no positive duration the upper bound is 0, so this can't match.
                if (controller.player != null && currentPosition > 3000 && currentPosition < controller.getPositionThreshold(0) && !controller.threeSecondReported) {
                    controller.trackEvent(controller.getContext(), controller.getAnalyticsCategory(), "3 Second Play", controller.appendVideoBoxTitle(controller.getTitle()))
                    controller.threeSecondReported = true
                }
            }
            2 -> { // buffering
                controller.playerStateReadyListener.onPlayerReady(false)
                if (controller.videoType != controller.BREAKING_LIVE_TYPE && controller.videoType != controller.LIVE_STREAM_TYPE) {
                    val player = controller.player
                    // With a 100000 ms duration this needs a position past 97000. With no positive
                    // duration the threshold is 0, so any buffering after the start posts the
                    // check.
                    if (player != null && player.getCurrentPosition() > controller.getPositionThreshold(controller.NEAR_END_INDEX)) {
                        // deferred main-thread task when buffering close to the end
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed(NearEndStallCheck(controller), 10000)
                    }
                }
            }
            4 -> { // ended
                if (controller.videoType != controller.BREAKING_LIVE_TYPE && controller.videoType != controller.LIVE_STREAM_TYPE) {
                    // Reloads the content source without ads and leaves it paused at the start. A
                    // failing seek is ignored so the remaining steps still run.
                    controller.player?.setMediaSource(controller.contentMediaSource)
                    controller.player?.prepare()
                    try {
                       controller.player?.seekTo(0)
                    } catch (ex: Exception) { }
                    controller.player?.playWhenReady = false

                    // Clearing adsRequested lets the next completed load schedule the quartile
                    // messages again, and the three-second message is re-armed for the rewound
                    // item.
                    controller.adsRequested = false
                    controller.scheduleThreeSecondPlay()

                    controller.trackEvent(controller.getContext(), controller.getAnalyticsCategory(), "Finish", controller.appendVideoBoxTitle(controller.getTitle()))
                }
            }
        }
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // The ready branch reads this copy to tell a pause from a resume.
        controller.playWhenReady = playWhenReady
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
       
    }

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}
}
