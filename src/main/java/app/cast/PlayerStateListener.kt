/*
 * Drives the spinner and poster from ExoPlayer state changes, reports play and finish to the host
 * once each, loops the video at its end, and passes mute changes on.
 */
package app.cast

import android.view.View
import android.widget.Toast
import androidx.media3.common.PlaybackException
import app.click.ActionRunnable
import androidx.media3.common.Player

class PlayerStateListener(private val playerHost : CastVideoPlayer) : Player.Listener {
    /**
     * A playback error only hides the spinner and shows a short toast; the player is left as it
     * is.
     */
    override fun onPlayerError(error: PlaybackException) {
        playerHost.progressBar?.visibility = View.GONE
        Toast.makeText(playerHost.context, "Cannot play this video", Toast.LENGTH_SHORT).show()

    }

    /**
     * The numbers are the Player state constants: 2 is buffering, 3 ready and 4 ended, while 1,
     * idle, falls to the last branch.
     */
    override fun onPlaybackStateChanged(state: Int) {
        // State 2 shows the spinner. State 3 hides the poster and the spinner. State 4 seeks currentPlayer to 0
        // and plays it again. Any other state hides the spinner.
        if(state == 2) {
            playerHost.progressBar?.visibility = View.VISIBLE
        } else if(state == 3) {
            playerHost.posterView?.visibility = View.GONE
            playerHost.progressBar?.visibility = View.GONE
            // Each ready or ended state posts a fresh runnable and keeps only the newest one in
            // hideRunnable, so the last branch can cancel just that one.
            playerHost.hideRunnable = ActionRunnable(playerHost, 9)
            playerHost.handler.post(playerHost.hideRunnable!!)
            if(!playerHost.playReported) {
                playerHost.reportEvent("play")
                playerHost.playReported = true
            }
        } else if(state == 4) {
            playerHost.currentPlayer?.seekTo(0)
            playerHost.currentPlayer?.playWhenReady = true
            playerHost.hideRunnable = ActionRunnable(playerHost, 9)
            playerHost.handler.post(playerHost.hideRunnable!!)
            if(!playerHost.finishReported) {
                playerHost.reportProgress("finish")
                playerHost.reportEvent("finish")
                playerHost.finishReported = true
            }
        } else {
            playerHost.progressBar?.visibility = View.GONE
            playerHost.hideRunnable?.let { playerHost.handler.removeCallbacks(it) }
        }
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
        playerHost.listener?.onVolumeChanged(muted)
    }
}
