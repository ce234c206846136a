/*
 * Runs a media library session around one ExoPlayer, wrapped in ZeroSeekGuardPlayer, and keeps two
 * WebSockets open to update the "home" children. onCreate pulls repositories from the app
 * component and builds MediaLibrarySessionCallback, the player and the session. It then adds an
 * error listener and opens both sockets, in that order. Each text message is parsed into a model
 * or null, written into the callback's recentItem or featuredItem, and followed by
 * notifyChildrenChanged on the main thread. A failed or closed socket is reopened after five
 * seconds on serviceScope, and onDestroy cancels that scope before closing the sockets and
 * releasing the player and session.
 */
package org.pelsatra.rss.service

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import androidx.annotation.OptIn
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaLibraryService.MediaLibrarySession
import androidx.media3.session.MediaSession
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.dao.NewsRepository
import app.util3.MediaItems
import kotlinx.coroutines.delay
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.pelsatra.rss.DetikApp
import org.pelsatra.rss.data.model.pojo.FloatingSocketResponse
import org.pelsatra.rss.data.model.pojo.NewsFeedBreakingNews
import org.pelsatra.rss.ui.main.MainActivity
import app.media.library.MediaLibrarySessionCallback
import app.media.library.ZeroSeekGuardPlayer
import app.repository.ArticleRepository
import app.repository.PodcastRepository

/**
 * Background playback service (MediaLibraryService).
 *
 * - Single ExoPlayer instance, shared by every session client.
 * - MediaLibrarySessionCallback provides the browsable content tree.
 * - Breaking news and live streaming web sockets keep the "home" children up to date.
 */
class PlaybackService : MediaLibraryService() {

    /**
     * Null before onCreate and again after onDestroy, so onGetSession hands out null at those
     * times.
     */
    private var mediaSession: MediaLibrarySession? = null
    /**
     * The socket syncs write its recentItem and featuredItem from background coroutines, and
     * buildRootChildren then reads them.
     */
    private lateinit var mediaLibrarySessionCallback: MediaLibrarySessionCallback
    private lateinit var articleRepository: ArticleRepository
    private lateinit var podcastRepository: PodcastRepository
    private lateinit var dataManager: NewsRepository
    /**
     * Overwritten by each reconnect, so onDestroy only closes the socket opened most recently.
     */
    private var breakingNewsSocket: WebSocket? = null
    private var liveStreamSocket: WebSocket? = null
    /**
     * With SupervisorJob, one failing child coroutine does not cancel the others. Cancelling this
     * scope in onDestroy also drops reconnects that are still waiting in delay.
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * One OkHttp client serves both sockets and every reconnect.
     */
    private val webSocketFactory = OkHttpClient()



    /**
     * Returns the same session to every connecting client.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaLibrarySession? {
        return mediaSession
    }

    private fun initializeBreakingNewsSocket() {
        // A missing or empty URL creates no socket and no listener, so no reconnect is ever
        // scheduled for this feed.
        val url = dataManager.prefs.prefs.getString("BREAKINGNEWS_WSS_URL", "")!!
        if (url.isNotEmpty()) {
            val request = Request.Builder().url(url).build()
            breakingNewsSocket = this.webSocketFactory.newWebSocket(request, object : WebSocketListener() {

                override fun onOpen(webSocket: WebSocket, response: Response) {}

                override fun onMessage(webSocket: WebSocket, text: String) {
                    val breakingNews = parseBreakingNewsJson(text)
                   // UNDISPATCHED runs breakingNewsSync on the OkHttp reader thread up to its
                   // first suspension. recentItem is therefore written before onMessage returns.
                   serviceScope.launch(start = CoroutineStart.UNDISPATCHED) { breakingNewsSync(breakingNews) }
                }

                override fun onMessage(webSocket: WebSocket, bytes: ByteString) {}

                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                   // Launched on serviceScope, so once onDestroy has cancelled the scope, this
                   // retry never starts.
                   serviceScope.launch { breakingNewsReconnect(this@PlaybackService) }
                }

                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {}

                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                   serviceScope.launch { breakingNewsReconnect(this@PlaybackService) }
                }
            })
        }
    }

    private fun initializeLiveStreamingSocket() {
        // Same flow as the breaking news socket, but it feeds featuredItem instead of recentItem.
        val url = dataManager.prefs.prefs.getString("FLOATING_WSS_URL", "")!!
        if (url.isNotEmpty()) {
            val request = Request.Builder().url(url).build()
            liveStreamSocket = this.webSocketFactory.newWebSocket(request, object : WebSocketListener() {

                override fun onOpen(webSocket: WebSocket, response: Response) {}

                override fun onMessage(webSocket: WebSocket, text: String) {
                    val floatingSocket = parseFloatingSocketJson(text)
                   // As with breaking news, featuredItem is assigned on the socket thread before
                   // onMessage returns.
                   serviceScope.launch(start = CoroutineStart.UNDISPATCHED) { liveStreamSync(floatingSocket) }
                }

                override fun onMessage(webSocket: WebSocket, bytes: ByteString) {}

                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                   serviceScope.launch { liveStreamReconnect(this@PlaybackService) }
                }

                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {}

                override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                   serviceScope.launch { liveStreamReconnect(this@PlaybackService) }
                }
            })
        }
    }

    // Blank messages and malformed JSON yield null.
    private fun parseBreakingNewsJson(text: String): NewsFeedBreakingNews? {
        if (text.isBlank()) return null
        return try {
            // A successful parse can still leave fields null, which is why the sync methods check
            // audio and wpFloatingUrl with safe calls.
            Gson().fromJson(text, NewsFeedBreakingNews::class.java)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            null
        }
    }

    // Blank messages and malformed JSON yield null.
    private fun parseFloatingSocketJson(text: String): FloatingSocketResponse? {
        if (text.isBlank()) return null
        return try {
            Gson().fromJson(text, FloatingSocketResponse::class.java)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            null
        }
    }

    private suspend fun breakingNewsSync(breakingNews: NewsFeedBreakingNews?) {
        try {
            // A null message, or one without audio, clears recentItem instead of keeping the
            // previous entry. For example, a breaking news message without audio removes the
            // earlier breaking item from home.
            mediaLibrarySessionCallback.recentItem = breakingNews.takeIf {
                it?.audio != null
            }?.let {
                MediaItems.fromBreakingNews(it)
            }
            // The rebuilt list is only used for its size, which becomes the child count passed
            // with the notification.
            val items = mediaLibrarySessionCallback.buildRootChildren()
            // Switches to the main thread, where the session and player were created, before
            // calling into the session.
            withContext(Dispatchers.Main) {
                mediaSession?.notifyChildrenChanged("home", items.size, null)
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancellation from onDestroy is not swallowed by the generic
            // Exception catch below.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private suspend fun liveStreamSync(socketResponse: FloatingSocketResponse?) {
        try {
            // Only an active floating URL becomes featuredItem. An inactive, missing or unparsable
            // one sets it to null.
            mediaLibrarySessionCallback.featuredItem = socketResponse
                ?.wpFloatingUrl
                ?.takeIf { it.isActive }
                ?.let { MediaItems.fromFloatingUrl(it) }
            val items = mediaLibrarySessionCallback.buildRootChildren()
            withContext(Dispatchers.Main) {
                mediaSession?.notifyChildrenChanged("home", items.size, null)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @OptIn(UnstableApi::class)
    override fun onCreate() {
        super.onCreate()

        // These repositories must be assigned before the sockets open, because socket setup reads
        // dataManager.prefs.
        val component = (applicationContext.applicationContext as DetikApp).appComponent
        articleRepository = component.recommendationRepository
        podcastRepository = PodcastRepository(component.apiServiceProvider.get())
        dataManager = component.sessionRepositoryProvider.get()

        val adLoader = component.newAdLoader()

        mediaLibrarySessionCallback = MediaLibrarySessionCallback(
            this,
            serviceScope,
            articleRepository,
            podcastRepository,
            adLoader
        )


        // Passing true to setAudioAttributes lets ExoPlayer manage audio focus on its own. The
        // wrapper, not the raw ExoPlayer, is what the session and listener use.
        val player = ExoPlayer.Builder(this)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                    .setUsage(C.USAGE_MEDIA)
                    .build(),
                true
            )
            .build()
            .let { ZeroSeekGuardPlayer(it) }


        // PendingIntent that opens MainActivity as the session activity.
        val sessionActivityIntent = TaskStackBuilder.create(this)
            .addNextIntent(Intent(this, MainActivity::class.java))
            .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // Because the session holds the wrapped player, onDestroy releases that wrapper through
        // the session's player.
        mediaSession = MediaLibrarySession.Builder(this, player, mediaLibrarySessionCallback)
            .setSessionActivity(sessionActivityIntent)
            .build()

        // Recover from BEHIND_LIVE_WINDOW errors by reloading the current item and resuming playback.
        player.addListener(object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
                    val activeItem = player.currentMediaItem
                    if (activeItem != null) {
                        // C.TIME_UNSET starts the reloaded item at its default position instead of
                        // the position that fell behind the window.
                        player.setMediaItem(
                            activeItem,
                            C.TIME_UNSET
                        )
                        player.prepare()
                        player.playWhenReady = true
                    }
                }
            }
        })

        // Sockets open last, so any message that arrives finds mediaLibrarySessionCallback and
        // mediaSession already set.
        initializeBreakingNewsSocket()
        initializeLiveStreamingSocket()
    }

    override fun onDestroy() {
        // The scope is cancelled before close(), so the onClosed callbacks those closes trigger
        // cannot launch reconnects.
        serviceScope.cancel()
        // Code 1000 is the WebSocket normal closure status.
        breakingNewsSocket?.close(1000, "Service destroyed")
        breakingNewsSocket = null
        liveStreamSocket?.close(1000, "Service destroyed")
        liveStreamSocket = null
        // The player is released before the session, and mediaSession is cleared so onGetSession
        // stops returning the released session.
        mediaSession?.run {
            player.release()
            release()
            mediaSession = null
        }
        super.onDestroy()
    }

    /** Waits a moment after the breaking news socket failed or closed, then opens it again. */
    private suspend fun breakingNewsReconnect(service: PlaybackService) {
        // A fixed five-second wait, repeated after every failure or close, with no upper limit on
        // attempts.
        delay(5000)
        service.initializeBreakingNewsSocket()
    }

    /** Waits a moment after the live streaming socket failed or closed, then opens it again. */
    private suspend fun liveStreamReconnect(service: PlaybackService) {
        // Same wait and retry as breakingNewsReconnect, but it reopens the live streaming socket.
        delay(5000)
        service.initializeLiveStreamingSocket()
    }
}
