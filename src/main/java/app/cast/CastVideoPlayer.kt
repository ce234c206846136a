/*
 * Plays one video on a local ExoPlayer or, when a CastContext was given and a session exists, on a
 * CastPlayer, and reports playback milestones to a ProgressListener. load() builds the media item
 * from the URL, picks the player and replaces any earlier local player. setPlayer moves the shared
 * mediaItem onto whichever player becomes current. PlayerStateListener reads this class's views,
 * handler and flags and calls reportEvent and reportProgress, which turn short codes into labels.
 */
package app.cast

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.media3.cast.CastPlayer
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import app.click.ActionRunnable
import app.analytics.AnalyticsTracker2
import com.google.android.gms.cast.framework.CastContext
import navigation.IntentHelper
import com.google.common.collect.ImmutableList
import java.util.Collections

class CastVideoPlayer(
    val context: Context, castContext: CastContext? = null
) {
    interface ProgressListener {
        fun onPlayEvent(event : String)

        fun onProgressEvent(event : String)

        fun onVolumeChanged(muted: Boolean)
    }

    lateinit var mediaItem : MediaItem
    /**
     * Called with true when setPlayer switches to the cast player and false for any other target,
     * before the old player is stopped.
     */
    var playerChangedCallback: ((Boolean) -> Unit)? = null
    var mimeType: String? = null
    var listener : ProgressListener? = null

    /**
     * Null when no CastContext was passed; the cast branches are then skipped.
     */
    val castPlayer = castContext?.let { CastPlayer(it) }
    val dataSourceFactory = DefaultHttpDataSource.Factory()
        .apply {
            setUserAgent(IntentHelper.getUserAgent(context))
        }
    var localPlayer: ExoPlayer? = null

    var currentPlayer: Player? = null
    val handler = Handler(Looper.getMainLooper())
    var hideRunnable: ActionRunnable? = null

    /**
     * While set, these keep the "video play" and "video finished" events from being sent again.
     */
    var playReported  = false
    var finishReported = false
    /** The progress milestones (3 s, 25/50/75 %) already reported for this video. */
    @JvmField var trackedThreeSeconds = false
    @JvmField var trackedQuarter = false
    @JvmField var trackedHalf = false
    @JvmField var trackedThreeQuarters = false
    var posterView : ImageView? = null
    var progressBar : ProgressBar? = null

    val progressRunnable = AnalyticsTracker2(this, 1)

    val playerListener = PlayerStateListener(this)

    /** The listener that load() registers on the local player: playerListener under the article screen's name. */
    val loadConfig: Player.Listener get() = playerListener

    fun load(mediaUrl: String, title: String?, posterUrl: String?, listener: Player.Listener?) {
        castPlayer?.setSessionAvailabilityListener(progressRunnable)
        val player = ExoPlayer.Builder(context)
            .setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory))
            .build()

        // The extension check is case-sensitive and reads the whole tail after the last dot:
        // "a.m3u8" gives HLS, but "a.MP4" or "a.mp4?x=1" gives null.
        val mimetype = when {
            mediaUrl.substringAfterLast('.', "") == "m3u8" -> "application/x-mpegURL"
            mediaUrl.substringAfterLast('.', "") == "mp4" -> "video/mp4"
            else -> null
        }
        mimeType = mimetype

        mediaItem = MediaItem.Builder()
            .setUri(Uri.parse(mediaUrl))
            .setMimeType(mimetype)
            .setMediaMetadata(MediaMetadata.Builder()
                .setTitle(title ?: "")
                .setArtworkUri(posterUrl?.let { Uri.parse(posterUrl) })
                .build())
            .build()

        val exoFactory = DefaultMediaSourceFactory(dataSourceFactory)
        player.setMediaSource(exoFactory.createMediaSource(mediaItem))
        player.prepare()

        // This listener parameter hides the ProgressListener property of the same name, and it is
        // added only to the new local player.
        listener?.let { player.addListener(it) }

        // Load the item into the player
        if (castPlayer != null) {
            // Chromecast is available, so check whether there is a session
            setPlayer(if (!castPlayer.isCastSessionAvailable || mimetype == null) player else castPlayer)
        } else {
           setPlayer(player)
        }
        // Releasing after setPlayer means the stop and clear calls there never reach a released
        // player.
        localPlayer?.release()
        localPlayer = player
    }

    /**
     * Only the local player is released. The cast player is just dropped from currentPlayer, and
     * its session availability listener is removed until the next load() sets it again.
     */
    fun release() {
        localPlayer?.let {
            it.playWhenReady = false
            it.release()
        }
        castPlayer?.setSessionAvailabilityListener(null)
        currentPlayer = null
    }

    fun reportProgress(event: String) {
        // Example: "25" becomes "25 play" here and "25 played" in reportEvent, while "3" becomes
        // "3 seconds" in both.
        val addedText = when(event) {
            "3" -> "3 seconds"
            "finish" -> "finish"
            else -> "$event play"
        }
        listener?.onProgressEvent(addedText)
    }

    fun reportEvent(event: String) {
        val addedText = when(event) {
            "3" -> "3 seconds"
            "play" -> "video play"
            "finish" -> "video finished"
            else -> "$event played"
        }
        listener?.onPlayEvent(addedText)
    }

    /**
     * Needs mediaItem to be set, so it can only run after load(); a null player stops the current
     * one and leaves nothing current.
     */
    fun setPlayer(player: Player?) {
        if (currentPlayer === player) return

        // Player state management.
        playerChangedCallback?.invoke(player === castPlayer)
        currentPlayer?.stop()
        currentPlayer?.clearMediaItems()
        currentPlayer = player

        // Media queue management.
        player?.setMediaItems(listOf(mediaItem))

        // Playback transition.
        currentPlayer?.playWhenReady = true
        currentPlayer?.prepare()
    }
}
