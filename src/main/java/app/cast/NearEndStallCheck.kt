package app.cast

/**
 * Posted by PlayerEventListener when a video buffers close to its end. If the player is still
 * buffering when this runs, the video is taken as finished: the player moves to its end, and the
 * ended state resets it and reports "Finish".
 */
class NearEndStallCheck(private val controller: VideoPlayerHelper) : Runnable {

    override fun run() {
        val player = controller.player ?: return
        if (controller.playbackState == 2 && player.duration > 0) {
            player.seekTo(player.duration)
        }
    }
}
