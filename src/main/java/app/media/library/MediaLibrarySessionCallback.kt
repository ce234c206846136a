/*
 * Serves a Media3 browse tree and resolves playback requests for a library session. The root lists
 * an optional recent item, an optional featured item, a fixed playable "mili_detik" entry, and
 * then browsable podcasts loaded from the podcast repository. Browsing a podcast id fetches its
 * episodes, and browsing "mili_detik" fetches a feed list. Fetched results are cached in shared
 * maps and lists that getParentId and getMediaTitle read later, so those lookups succeed only
 * after the matching browse call has run. onConnect attaches a PlayerListener once per session,
 * and onSetMediaItems hands queue building to SetMediaItemsContinuation.
 */
package app.media.library

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaItem.LiveConfiguration
import androidx.media3.common.MediaItem.RequestMetadata
import androidx.media3.common.MediaMetadata
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.ListenableFuture
import app.analytics.AnalyticsTracker
import app.repository.ArticleRepository
import app.repository.PodcastRepository
import app.summary.SummaryItems
import app.util3.MediaItems
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.guava.future
import kotlinx.coroutines.withContext
import org.pelsatra.rss.R

/**
 * Each callback runs its work in coroutineScope.future, so the returned ListenableFuture completes
 * when that coroutine finishes, or fails if it throws.
 */
class MediaLibrarySessionCallback(
    private val context: Context,
    val coroutineScope: CoroutineScope,
    private val articleRepository: ArticleRepository,
    private val podcastRepository: PodcastRepository,
    val settings: AnalyticsTracker?
) : MediaLibraryService.MediaLibrarySession.Callback {
    var parentIdUnused: String? = null
    /**
     * Holds the session that last received a PlayerListener, so repeated connects from the same
     * session don't stack duplicate listeners.
     */
    private var listenedSession: MediaSession? = null
    /**
     * When null, this item is left out of the root children; it is volatile so writes from other
     * threads are seen by buildRootChildren.
     */
    @get:JvmName("getRecentItem")
    @set:JvmName("setRecentItemInternal")
    @Volatile
    var recentItem: MediaItem? = null
    @get:JvmName("getFeaturedItem")
    @set:JvmName("setFeaturedItemInternal")
    @Volatile
    var featuredItem: MediaItem? = null
    /**
     * Holds the episodes per podcast media id, as filled by getListEpisodesPodcast and searched by
     * getParentId; each fetch clears its list, so it holds only the latest page.
     */
    val episodesByParent = LinkedHashMap<String, ArrayList<MediaItem>>()
    /**
     * Paging state per parent; a reset fetch sets the start page to 1 and drops the last page and
     * refreshed mark for that parent.
     */
    val initialPages = LinkedHashMap<String, Int>()
    val lastPages = LinkedHashMap<String, List<MediaItem>>()
    val refreshedParents = LinkedHashSet<String>()
    @Volatile
    var pendingParentId: String? = null
    @Volatile
    var pendingMediaId: String? = null
    /**
     * Maps podcast ids to titles and is rebuilt by updatePodcast; ids not loaded yet give a null
     * title.
     */
    val titleByMediaId = LinkedHashMap<String, String>()
    val episodeIds = ArrayList<String>()
    @get:JvmName("getEpisodeItems")
    val episodeItems = ArrayList<MediaItem>()
    val podcastItems = ArrayList<MediaItem>()
    /**
     * This browsable, non-playable root also supplies the media id that onGetChildren matches to
     * build the top level.
     */
    val rootItem = run {
        MediaItem.Builder()
            .setMediaId("my_app_root")
            .setLiveConfiguration(LiveConfiguration.Builder().build())
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setIsBrowsable(true)
                    .setIsPlayable(false)
                    .build()
            )
            .setRequestMetadata(RequestMetadata.EMPTY)
            .build()
    }
    /**
     * A browsable "home" node whose extras carry content style hints for its browsable and
     * playable children.
     */
    val homeItem = run {
        val emptyRequestMetadata = RequestMetadata.EMPTY
        val bundle = Bundle().apply {
            putInt("android.media.browse.CONTENT_STYLE_BROWSABLE_HINT", 2)
            putInt("android.media.browse.CONTENT_STYLE_PLAYABLE_HINT", 2)
        }
        MediaItem.Builder()
            .setMediaId("home")
            .setLiveConfiguration(LiveConfiguration.Builder().build())
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setTitle("Home")
                    .setIsBrowsable(true)
                    .setIsPlayable(false)
                    .setExtras(bundle)
                    .build()
            )
            .setRequestMetadata(emptyRequestMetadata)
            .build()
    }

    override fun onGetLibraryRoot(session: MediaLibraryService.MediaLibrarySession, browser: MediaSession.ControllerInfo, params: MediaLibraryService.LibraryParams?): ListenableFuture<LibraryResult<MediaItem>> {

        // The same root is returned for every browser; params are only echoed back in the result.
        return coroutineScope.future { LibraryResult.ofItem(rootItem, params) }
    }

    override fun onGetChildren(session: MediaLibraryService.MediaLibrarySession, browser: MediaSession.ControllerInfo, parentId: String, page: Int, pageSize: Int, params: MediaLibraryService.LibraryParams?): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> {

        return coroutineScope.future {
            // The first match decides the source: the root id builds the top level, "mili_detik"
            // fetches with an empty feed list (which also resets episodeIds), and any other id is
            // treated as a podcast id, fetching page 1 of 10 with reset.
            val children = when (parentId) {
                rootItem.mediaId -> buildRootChildren()
                "mili_detik" -> fetchMiliDetikFeeds(ArrayList())
                else -> getListEpisodesPodcast(parentId)
            }
            LibraryResult.ofItemList(children, params)
        }
    }

    override fun onConnect(session: MediaSession, controller: MediaSession.ControllerInfo): MediaSession.ConnectionResult {

        // Starts from the default result, so only the two custom commands are dropped and the
        // granted player commands pass through unchanged.
        val onConnect = super.onConnect(session, controller)
        // Hide these two session commands from connecting controllers
        val sessionCommands = onConnect.availableSessionCommands.buildUpon()
            .remove(SessionCommand(50005))
            .remove(SessionCommand(50006))
            .build()

        // This is an identity check, so a new session object gets its own listener even if it is
        // equal to the old one.
        if (listenedSession !== session) {
            listenedSession = session
            (session as? MediaLibraryService.MediaLibrarySession)?.player?.addListener(PlayerListener(session, this))
        }

        return MediaSession.ConnectionResult.accept(sessionCommands, onConnect.availablePlayerCommands)
    }

    override fun onSubscribe(session: MediaLibraryService.MediaLibrarySession, browser: MediaSession.ControllerInfo, parentId: String, params: MediaLibraryService.LibraryParams?): ListenableFuture<LibraryResult<Void>> {

        // Subscriptions are acknowledged, but nothing is recorded or notified.
        return coroutineScope.future { LibraryResult.ofVoid() }
    }

    override fun onUnsubscribe(session: MediaLibraryService.MediaLibrarySession, browser: MediaSession.ControllerInfo, parentId: String): ListenableFuture<LibraryResult<Void>> {

        return coroutineScope.future { LibraryResult.ofVoid() }
    }

    override fun onSetMediaItems(mediaSession: MediaSession, controller: MediaSession.ControllerInfo, mediaItems: MutableList<MediaItem>, startIndex: Int, startPositionMs: Long): ListenableFuture<MediaSession.MediaItemsWithStartPosition> {

        // The controller's items carry no URI: the queue is rebuilt from the browse tree (see
        // SetMediaItemsContinuation), starting at the chosen item.
        return coroutineScope.future { SetMediaItemsContinuation(ImmutableList.copyOf(mediaItems), this@MediaLibrarySessionCallback, startPositionMs, mediaSession).resolveMediaItems() }
    }


    /**
     * Checks in order: a "parent_id" extra wins; otherwise an id in the latest feed list maps to
     * "mili_detik"; otherwise the first podcast whose cached episodes hold the id; and null if
     * none match. For example, an item with no extra that sits only in episodesByParent["42"]
     * gives "42".
     */
    @JvmName("getParentId")
    fun getParentId(item: MediaItem?): String? {
        if (item == null) return null
        item.mediaMetadata.extras?.getString("parent_id")?.let { return it }
        val mediaId = item.mediaId
        val inList = episodeItems.any { it.mediaId == mediaId }
        if (inList) return "mili_detik"
        return episodesByParent.entries.find { entry ->
            entry.value.any { it.mediaId == mediaId }
        }?.key
    }

    @JvmName("getMediaTitle")
    fun getMediaTitle(mediaId: String): String? {
        // This fixed title matches the label of the root's "mili_detik" entry.
        if (mediaId == "mili_detik") return "Milidetik"
        return titleByMediaId[mediaId]
    }

    @JvmName("getListEpisodesPodcast")
    suspend fun getListEpisodesPodcast(
        media_id: String,
        curpage: Int = 1,
        itemsPerPage: Int = 10,
        reset: Boolean = true,
        notify: Boolean = false
    ): List<MediaItem> {
        // getOrPut keeps one list object per parent, so the same list that getParentId searches is
        // refilled in place.
        val episodes = episodesByParent.getOrPut(media_id) { ArrayList() }
        try {
            // The list is cleared before the request, so each call replaces the cached page
            // instead of appending; the id set below only removes duplicates within one response.
            episodes.clear()
            if (reset) {
                initialPages[media_id] = 1
                lastPages.remove(media_id)
                refreshedParents.remove(media_id)
                pendingParentId = null
                pendingMediaId = null
            }
            val response = podcastRepository.getListEpisodesPodcast(media_id, curpage, itemsPerPage)
            val data = response.data
            val items = data?.listEpisodePodcast ?: emptyList()
            val existingIds = HashSet<String>()
            existingIds.addAll(episodes.map { it.mediaId })
            for (item in items) {
                val episodeId = item.idepisode ?: ""
                val url = item.urlepisode
                // Episodes without an id or a non-blank URL are skipped, because they could not be
                // played.
                if (episodeId.isBlank() || url == null || url.isBlank()) continue

                // HashSet.add returns false for an id already seen, so only the first of any
                // duplicate ids is kept.
                if (existingIds.add(episodeId)) {
                    episodes.add(MediaItems.fromPodcastEpisode(item, media_id, getMediaTitle(media_id), notify))
                }
            }
            // A copy is returned, so the caller's list is unaffected when this cache is cleared on
            // the next fetch.
            return episodes.toList()
        } catch (e: Exception) {
            // If the failure happens partway through the loop, the episodes built so far are
            // returned; otherwise the result is empty.
            return if (episodes.isNotEmpty()) episodes.toList() else emptyList()
        }
    }

    @JvmName("fetchMiliDetikFeeds")
    suspend fun fetchMiliDetikFeeds(feed: ArrayList<String>): List<MediaItem> {
        try {
            // An empty feed list starts the id list fresh, while a non-empty one appends new ids
            // after earlier ones; episodeItems always holds only this response.
            if (feed.isEmpty()) {
                episodeIds.clear()
            }
            episodeItems.clear()
            val response = articleRepository.apiServiceMiliDetik.getMiliDetikFeeds(SummaryItems(feed, 10))
            response.items?.forEach { item ->
                val id = item.id.toString()
                episodeIds.add(id)
                episodeItems.add(MediaItems.fromMiliDetikFeed(item))
            }
            // This returns the shared list itself, whereas getListEpisodesPodcast returns a copy.
            return episodeItems
        } catch (e: Exception) {
            // On failure, episodeItems may already be cleared, so getParentId stops mapping feed
            // items to "mili_detik".
            return emptyList()
        }
    }

    suspend fun buildRootChildren(): List<MediaItem> {
        // Podcasts are loaded only while the list is empty; if loading fails the list stays empty,
        // and the next root browse retries.
        if (podcastItems.isEmpty()) {
            updatePodcast()
        }
        // Order is recent, featured, Milidetik, then podcasts; with both optional items set and 3
        // podcasts, that gives 6 children, and with neither set it gives 4.
        return listOfNotNull(recentItem)
            .toList()
            .plus(listOfNotNull(featuredItem).toList())
            .plus(listOf(MediaItems.createMediaItem(context, "mili_detik", "Milidetik", R.drawable.ic_radio, null, MediaItems.MediaFlags.PLAYABLE, 244)))
            .plus(podcastItems.toList())
    }

    suspend fun updatePodcast() {
        // Any failure is swallowed, so the earlier podcastItems remain; titles survive only if the
        // failure happens before they are rebuilt.
        try {
            val response = withContext(Dispatchers.IO) {
                podcastRepository.getPodcast()
            }
            val list = (response.dataPodcast?.podcast ?: emptyList()).mapNotNull { item ->
                val id = item?.idpodcast?.toString()?.trim() ?: ""
                // Blank ids and the literal text "null" are rejected, since a missing id can turn
                // into that text through toString.
                if (id.isBlank() || id.equals("null", ignoreCase = true)) return@mapNotNull null

                val name = item?.strnmpodcast ?: ""
                val url = item?.strimagepodcast?.let { Uri.parse(it) }
                MediaItems.createMediaItem(context, id, name, null, url, MediaItems.MediaFlags.BROWSABLE, 236)
            }
            // Titles are replaced wholesale; for a repeated id the last title wins, while
            // podcastItems keeps the first item through distinctBy.
            titleByMediaId.clear()
            list.forEach { media ->
                val id = media.mediaId
                val title = media.mediaMetadata.title?.toString() ?: ""
                titleByMediaId[id] = title
            }
            // podcastItems is only mutated on the main dispatcher, after the network call has run
            // on IO.
            withContext(Dispatchers.Main.immediate) {
                podcastItems.clear()
                podcastItems.addAll(list.distinctBy { it.mediaId })
            }
        } catch (e: Exception) {
        }
    }

    /**
     * This goes through buildRootChildren, so it may load podcasts first, and it returns -1 when
     * the id is not at the top level.
     */
    suspend fun findItemIndex(mediaId: String): Int {
        return buildRootChildren().indexOfFirst { it.mediaId == mediaId }
    }

}
