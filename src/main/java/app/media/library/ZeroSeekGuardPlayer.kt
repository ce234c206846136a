package app.media.library

import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.Player

/**
 * The player that PlaybackService hands to its session. A seek to position 0 inside a live item
 * (a controller's "restart" button) would land on the oldest part of the live window, so it goes
 * to the live edge (the default position) instead. Every other call goes to the wrapped player.
 */
class ZeroSeekGuardPlayer(player: Player) : ForwardingPlayer(player) {

    override fun seekTo(positionMs: Long) {
        if (positionMs == 0L && isCurrentMediaItemLive) {
            seekToDefaultPosition()
        } else {
            super.seekTo(positionMs)
        }
    }
}
