package app.cast

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.f_2
import androidx.media3.exoplayer.hls.HlsMediaSource
import app.click.ActionRunnable
import app.analytics.AnalyticsTracker2
import navigation.IntentHelper
import com.google.android.gms.cast.framework.CastContext
import com.google.common.collect.ImmutableList
import java.util.Collections
import m0.l_2
import n0.C_2
import n0.s_2
import n0.u_2
import n0.z_2
import q0.F_2
import s0.k_2
import U3.n_2

/**
 * castContext is optional. Without it, castPlayer is null and load() always picks the local
 * player.
 */
class CastVideoPlayer(
    val context: Context, castContext: CastContext? = null
) {
    interface ProgressListener {
        fun onPlayEvent(event : String)

        fun onProgressEvent(event : String)

        fun onVolumeChanged(muted: Boolean)
    }

    lateinit var mediaItem : s_2
    var playerChangedCallback: ((Boolean) -> Unit)? = null
    var mimeType: String? = null
    var listener : ProgressListener? = null

    /**
     * This is null when no CastContext is given.
     */
    val castPlayer = castContext?.let { l_2(it) }
    val dataSourceFactory = k_2.a_2()
        .apply {
            // Every request from this factory carries the user agent from IntentHelper.
            b = IntentHelper.getUserAgent(context)
        }
    var localPlayer: f_2? = null

    var currentPlayer: z_2? = null
    val handler = Handler(Looper.getMainLooper())
    var hideRunnable: ActionRunnable? = null

    var playReported  = false
    var finishReported = false
    var posterView : ImageView? = null
    var progressBar : ProgressBar? = null

    val progressRunnable = AnalyticsTracker2(this, 1)

    val playerListener = PlayerStateListener(this)

    fun load(mediaUrl: String, title: String?, posterUrl: String?, listener: z_2.c_2?) {
        castPlayer?.m = progressRunnable
        val player = ExoPlayer.b_2(context).a()

        // Only m3u8 and mp4 endings get a MIME type. Any other URL leaves mimeType null, which
        // keeps playback local.
        val mimetype = when {
            n_2.i0('.', mediaUrl, "") == "m3u8" -> "application/x-mpegURL"
            n_2.i0('.', mediaUrl, "") == "mp4" -> "video/mp4"
            else -> null
        }
        mimeType = mimetype

        val drmBuilder = s_2.e_2.a_2()
        F_2.f(drmBuilder.b == null || drmBuilder.a != null)
        mediaItem = s_2("",
            s_2.d_2(s_2.c_2.a_2()),
            s_2.g_2(Uri.parse(mediaUrl), mimetype,
                if (drmBuilder.a != null) s_2.e_2(drmBuilder) else null,
                null, Collections.emptyList<C_2>(), null, ImmutableList.of(), null, -9223372036854775807L
            ),
            s_2.f_2(s_2.f_2.a_2()),
            u_2(u_2.a_2().apply {
                a = title ?: ""
                m = posterUrl?.let { Uri.parse(posterUrl) }
            }),
            s_2.h_2.d)

        val exoFactory = HlsMediaSource.Factory(dataSourceFactory)
        player.p1(exoFactory.d(mediaItem))
        player.d()

        // The caller's listener is registered on the local player only, not on the cast player.
        listener?.let { player.m.a(it) }

        // Load the item into the player
        if (castPlayer != null) {
            // Chromecast is available, so check whether there is a session
            setPlayer(if (castPlayer.u == null || mimetype == null) player else castPlayer)
        } else {
           setPlayer(player)
        }
        // localPlayer is kept even while casting, so release() can still free it.
        localPlayer = player
    }

    /**
     * Only the local player is released. The cast player is just dropped from currentPlayer.
     */
    fun release() {
        localPlayer?.let {
            it.E(false)
            it.release()
        }
        currentPlayer = null
    }

    /**
     * Maps event codes to labels: "3" becomes "3 seconds", "finish" stays as is, and "25" becomes
     * "25 play".
     */
    fun reportProgress(event: String) {
        val addedText = when(event) {
            "3" -> "3 seconds"
            "finish" -> "finish"
            else -> "$event play"
        }
        listener?.onProgressEvent(addedText)
    }

    /**
     * Uses the same codes with other wording: "play" becomes "video play", and "50" becomes "50
     * played".
     */
    fun reportEvent(event: String) {
        val addedText = when(event) {
            "3" -> "3 seconds"
            "play" -> "video play"
            "finish" -> "video finished"
            else -> "$event played"
        }
        listener?.onPlayEvent(addedText)
    }

    fun setPlayer(player: z_2?) {
        // The same-instance check avoids firing the callback again and restarting the current
        // player.
        if (currentPlayer === player) return

        // Player state management.
        playerChangedCallback?.invoke(player === castPlayer)
        currentPlayer?.stop()
        currentPlayer?.o()
        currentPlayer = player

        // Media queue management.
        player?.y0(A3.k_2.c(mediaItem))

        // Playback transition.
        currentPlayer?.E(true)
        currentPlayer?.d()
    }
}
