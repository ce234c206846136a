package app.cast

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.f_2
import androidx.media3.exoplayer.source.d_2
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.PlayerView
import app.dispatch.TaskDispatcher
import navigation.IntentHelper
import com.google.android.gms.cast.framework.CastContext
import com.google.common.collect.ImmutableList
import java.util.Collections
import m0.l_2
import m0.r_2
import n0.C_2
import n0.s_2
import n0.u_2
import n0.z_2
import q0.F_2
import s0.k_2
import A0.e_2
import F0.i_2

/**
 * Moves one media item between a local ExoPlayer and a cast player. The r_2 callbacks a() and b()
 * choose which one is used.
 */
class CastAwarePlayerController(
        val context : Context,
        castContext: CastContext?,
        val playerView: PlayerView,
        val castControlView: PlayerControlView,
        val castIndicator: TextView,
        val playerListener: z_2.c_2,
        val callback: N3.a_2<Unit>
) : r_2 {

    /**
     * Assigned only in startPlayback(). switchPlayer, b() and stopPlayback() need that call to
     * have happened first.
     */
    lateinit var localPlayer: f_2
    var mediaItem: s_2? = null
    val castPlayer = l_2(castContext)
    var currentPlayer : z_2? = null
    var videoUrl = ""
    var adTagUrl = ""
    var title = ""

    val adsLoader : e_2 = e_2(
            context.applicationContext,
            A0.f_2.a_2(10000L, -1, -1, -1, AdsLoaderListener())
            ,
            e_2.a_2()
    )

    val dataSourceFactory = k_2.a_2()
            .apply {
                b = IntentHelper.getUserAgent(context)
            }
        /**
         * Reached through castPlayer.m: a() switches to cast and then invokes callback, and b()
         * switches back to local.
         */
        override fun a() {
            switchPlayer(castPlayer)
            callback.c()
        }

        override fun b() {
            switchPlayer(localPlayer)
        }

        /**
         * The local player is wired to the listener, the ads loader and the view before switching.
         * On the first call mediaItem is still null, so switchPlayer loads nothing and g0 hands
         * over the item.
         */
        fun startPlayback() {
            val mediaSourceFactory = d_2(dataSourceFactory).apply {
                d = TaskDispatcher(this@CastAwarePlayerController, 9)
                e = playerView
            }
            val builder = ExoPlayer.b_2(context)
            F_2.f(!builder.x)
            builder.d = i_2(mediaSourceFactory, 1)
            localPlayer = builder.a()

            localPlayer.p0(playerListener)
            // Only the local player is given to the ads loader. The cast player gets no ad
            // handling here.
            adsLoader.i(localPlayer)
            playerView.player = localPlayer

            // Receive cast session availability callbacks
            castPlayer.m = this@CastAwarePlayerController
            castControlView.player = castPlayer

            // Use the cast player when a cast session is already active
            switchPlayer(
                    if (castPlayer.u == null
                    ) localPlayer else castPlayer
            )

            val drmBuilder = s_2.e_2.a_2()
            F_2.f(drmBuilder.b == null || drmBuilder.a != null)
            mediaItem = s_2("",
                    s_2.d_2(s_2.c_2.a_2()),
                    s_2.g_2(Uri.parse(videoUrl), "application/x-mpegURL",
                            if (drmBuilder.a != null) s_2.e_2(drmBuilder) else null,
                            s_2.a_2(s_2.a_2.a_3(Uri.parse(adTagUrl))),
                            Collections.emptyList<C_2>(), null, ImmutableList.of(), null, -9223372036854775807L
                    ),
                    s_2.f_2(s_2.f_2.a_2()),
                    u_2(u_2.a_2().apply { a = title }),
                    s_2.h_2.d)


            // mediaItem was assigned just above, so !! cannot fail here.
            currentPlayer?.g0(mediaItem!!)
            currentPlayer?.d()
            currentPlayer?.E(true)
        }

        fun stopPlayback() {
            // An empty videoUrl means playback never started, so the lateinit localPlayer is not
            // touched.
            if(videoUrl != "") {
                // The player is detached from the ads loader and the view before it is released.
                adsLoader.i(null)
                playerView.player = null
                localPlayer.release()
                adsLoader.h()
            }
        }

        fun switchPlayer(player: z_2) {
            // Re-selecting the current player is a no-op, so views and playback are not reset.
            if (currentPlayer === player) {
                return
            }

            if(player === localPlayer) {
                playerView.visibility = View.VISIBLE
                castIndicator.visibility = View.GONE
                castControlView.g()
            } else {
                playerView.visibility = View.GONE
                castIndicator.visibility = View.VISIBLE

                val c = castControlView.c
                val controlView = c.a
                if (!controlView.l()) {
                    controlView.visibility = View.VISIBLE
                    controlView.m()
                    controlView.D?.requestFocus()
                }
                c.k()
            }
            // The old player is stopped and o() is called before currentPlayer changes.
            currentPlayer?.stop()
            currentPlayer?.o()
            currentPlayer = player

            // Playback transition.
            mediaItem?.let {
                player.y0(A3.k_2.c(it))
                player.E(true)
                player.d()
            }
        }
}
