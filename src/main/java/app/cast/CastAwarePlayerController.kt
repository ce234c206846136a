/*
 * Plays an HLS stream with IMA ads on a local ExoPlayer and moves it to a CastPlayer while a cast
 * session is available. The URL, ad tag and title, also settable through hls and adUnitId, must be
 * set before start(), because startPlayback builds the media item from them. startPlayback also
 * creates localPlayer, which onCastSessionUnavailable, switchPlayer and stopPlayback rely on.
 * switchPlayer swaps the players: it flips view visibility, stops and clears the old player, and
 * hands the current item to the new one.
 */
package app.cast

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.media3.cast.CastPlayer
import androidx.media3.cast.SessionAvailabilityListener
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.PlayerView
import app.dispatch.TaskDispatcher
import com.google.android.gms.cast.framework.CastContext
import navigation.IntentHelper
import com.google.common.collect.ImmutableList
import java.util.Collections

class CastAwarePlayerController(
        val context : Context,
        castContext: CastContext?,
        val playerView: PlayerView,
        val castControlView: PlayerControlView,
        val castIndicator: TextView,
        val playerListener: Player.Listener,
        val callback: () -> Any?
) : SessionAvailabilityListener {

    lateinit var localPlayer: ExoPlayer
    var mediaItem: MediaItem? = null
    val castPlayer = CastPlayer(castContext)
    var currentPlayer : Player? = null
    var videoUrl = ""
    var adTagUrl = ""
    var title = ""

    /**
     * Preloads ads with a 10 second timeout; startPlayback gives it the local player, and
     * stopPlayback detaches and releases it.
     */
    val adsLoader : ImaAdsLoader = ImaAdsLoader.Builder(context.applicationContext)
            .setAdPreloadTimeoutMs(10000L)
            .setAdEventListener(AdsLoaderListener())
            .build()

    val dataSourceFactory = DefaultHttpDataSource.Factory()
            .apply {
                setUserAgent(IntentHelper.getUserAgent(context))
            }
        /**
         * The callback runs after the switch, so it sees the cast player as currentPlayer; its
         * result is ignored.
         */
        override fun onCastSessionAvailable() {
            switchPlayer(castPlayer)
            callback()
        }

        override fun onCastSessionUnavailable() {
            switchPlayer(localPlayer)
        }

        fun startPlayback() {
            val mediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory)
                .setLocalAdInsertionComponents(TaskDispatcher(this@CastAwarePlayerController, 9), playerView)
            // A new local player is built on each call, with the ad insertion components wired
            // into its media source factory.
            localPlayer = ExoPlayer.Builder(context).setMediaSourceFactory(mediaSourceFactory).build()

            localPlayer.addListener(playerListener)
            adsLoader.setPlayer(localPlayer)
            playerView.player = localPlayer

            // Receive cast session availability callbacks
            castPlayer.setSessionAvailabilityListener(this@CastAwarePlayerController)
            castControlView.player = castPlayer

            // Use the cast player when a cast session is already active
            switchPlayer(
                    if (!castPlayer.isCastSessionAvailable
                    ) localPlayer else castPlayer
            )

            mediaItem = MediaItem.Builder()
                    .setUri(Uri.parse(videoUrl))
                    .setMimeType("application/x-mpegURL")
                    .setAdsConfiguration(MediaItem.AdsConfiguration.Builder(Uri.parse(adTagUrl)).build())
                    .setMediaMetadata(MediaMetadata.Builder().setTitle(title).build())
                    .build()


            // The !! cannot fail because the item was just built; it goes to the cast player when
            // a session was already active.
            currentPlayer?.setMediaItem(mediaItem!!)
            currentPlayer?.prepare()
            currentPlayer?.playWhenReady = true
        }

        fun stopPlayback() {
            // Teardown is skipped when no URL was set; otherwise the ad loader and the view let go
            // of the player before it is released.
            if(videoUrl != "") {
                adsLoader.setPlayer(null)
                playerView.player = null
                localPlayer.release()
                adsLoader.release()
                castPlayer.setSessionAvailabilityListener(null)
                castControlView.player = null
            }
        }

        fun switchPlayer(player: Player) {
            // Choosing the player that is already current does nothing, so the item is not
            // reloaded.
            if (currentPlayer === player) {
                return
            }

            if(player === localPlayer) {
                playerView.visibility = View.VISIBLE
                castIndicator.visibility = View.GONE
                castControlView.hide()
            } else {
                playerView.visibility = View.GONE
                castIndicator.visibility = View.VISIBLE
                castControlView.show()
            }
            // The old player is stopped and emptied before the swap, so the two do not play at
            // once.
            currentPlayer?.stop()
            currentPlayer?.clearMediaItems()
            currentPlayer = player

            // Playback transition.
            mediaItem?.let {
                player.setMediaItems(listOf(it))
                player.playWhenReady = true
                player.prepare()
            }
        }

        /** The live TV screen reads the stream settings and calls under these names. */
        var hls: String
            get() = videoUrl
            set(value) { videoUrl = value }

        var adUnitId: String
            get() = adTagUrl
            set(value) { adTagUrl = value }

        fun start() = startPlayback()

        fun stop() = stopPlayback()
}
