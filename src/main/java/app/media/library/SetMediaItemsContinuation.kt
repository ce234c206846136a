/*
 * Turns a controller's request to play items into a queue and a start position for the media
 * session. On the main thread it first checks whether the player's current item already matches
 * the request. If it does, it returns the player's current queue, index and position unchanged.
 * Otherwise it works out a parent id and fetches that parent's items from the callback, dropping
 * any that have no URI. It then logs an analytics event, sets the playlist title on the main
 * thread, and returns the list with the index of the requested item.
 */
package app.media.library

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.session.MediaSession
import app.analytics.AnalyticsTracker
import com.google.common.collect.ImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetMediaItemsContinuation(
    private val mediaItems: ImmutableList<MediaItem>,
    private val callback: MediaLibrarySessionCallback,
    private val startPositionMs: Long,
    private val session: MediaSession
) {

    suspend fun resolveMediaItems(): MediaSession.MediaItemsWithStartPosition {

        // Only the first requested item drives the lookup; the full requested list is used only
        // when no parent id can be found.
        val targetMediaItem = mediaItems.firstOrNull()
        val targetMediaId = targetMediaItem?.mediaId

        // Reuse the player's current queue when the requested item already belongs to it
        val alreadyLoaded = withContext(Dispatchers.Main.immediate) {
            val currentPlayer = session.player
            val currentItem = currentPlayer.currentMediaItem
            val currentId = currentItem?.mediaId
            val emptyList = emptyList<MediaItem>()

            // With no target id, no current item or an empty queue there is nothing to reuse, so
            // resolution falls through to a fresh lookup.
            if (targetMediaId == null || currentId == null || currentPlayer.mediaItemCount == 0) {
                return@withContext Pair(false, Triple(emptyList, 0, 0L))
            }

            // For these three ids, a match means the current item's parent id equals the target
            // rather than the item ids being equal.
            val isGroupId = targetMediaId == "mili_detik" ||
                             targetMediaId == "breaking_news" ||
                             targetMediaId == "live_stream"

            val matchesTarget = if (isGroupId) {
                callback.getParentId(currentItem) == targetMediaId
            } else {
                targetMediaId == currentId
            }

            if (matchesTarget) {
                // The whole current queue is copied, so the player keeps its place: if it is on
                // index 3 at 42000 ms, the result is index 3 at 42000.
                val currentPlaylist = (0 until currentPlayer.mediaItemCount).map { index ->
                    currentPlayer.getMediaItemAt(index)
                }
                val startIndex = currentPlayer.currentMediaItemIndex
                val startPos = currentPlayer.currentPosition
                Pair(true, Triple(currentPlaylist, startIndex, startPos))
            } else {
                Pair(false, Triple(emptyList, 0, 0L))
            }
        }

        if (alreadyLoaded.first) {
            val (loadedPlaylist, loadedIndex, loadedPos) = alreadyLoaded.second
            return MediaSession.MediaItemsWithStartPosition(loadedPlaylist, loadedIndex, loadedPos)
        }

        // The parent id is tried in this order: the value in the extras, then the literal ids,
        // episode membership, known titles and finally a search of episodesByParent. It is null if
        // none of these match.
        val parentIdFromExtras = targetMediaItem?.mediaMetadata?.extras?.getString("parent_id")

        val parentId = parentIdFromExtras ?: if (targetMediaId == "mili_detik") {
            "mili_detik"
        } else if (callback.episodeItems.any { it.mediaId == targetMediaId }) {
            "mili_detik"
        } else if (targetMediaId == "breaking_news" || targetMediaId == "live_stream" || callback.titleByMediaId.containsKey(targetMediaId)) {
            targetMediaId
        } else {
            val matchingEntry = callback.episodesByParent.entries.firstOrNull { entry ->
                entry.value.any { it.mediaId == targetMediaId }
            }
            matchingEntry?.key
        }

        val playableItems = when (parentId) {
            null -> mediaItems
            "mili_detik" -> callback.fetchMiliDetikFeeds(arrayListOf())
            "breaking_news" -> callback.recentItem?.let { listOf(it) } ?: emptyList()
            "live_stream" -> callback.featuredItem?.let { listOf(it) } ?: emptyList()
            else -> callback.getListEpisodesPodcast(parentId)
        }.filter {
            // Items whose local configuration has a null or blank URI are dropped, so the later
            // index lookup counts only the items that remain.
            !it.localConfiguration?.uri?.toString().isNullOrBlank()
        }

        val foundIndex = playableItems.indexOfFirst { it.mediaId == targetMediaId }
        // If the target is absent after filtering, playback starts at index 0.
        val initialSeekIndex = if (foundIndex < 0) 0 else foundIndex

        val settings = callback.settings
        // No analytics event is sent when settings is null.
        if (settings != null) when (parentId) {
            "mili_detik" -> AnalyticsTracker.trackEvent(
                settings,
                AnalyticsTracker.CLICK_AUTO_PROGRAM_BOX,
                callback.findItemIndex(parentId),
                null
            )
            "breaking_news", "live_stream" -> AnalyticsTracker.trackEvent(
                settings,
                AnalyticsTracker.CLICK_AUTO_LIVE_STREAMING,
                callback.findItemIndex(parentId),
                null
            )
            else -> AnalyticsTracker.trackEvent(
                settings,
                AnalyticsTracker.CLICK_AUTO_PLAYLIST_PROGRAM,
                initialSeekIndex,
                callback.getMediaTitle(parentId ?: "")
            )
        }

        // The playlist metadata is a player property, so it is set on the main thread before the
        // result is returned.
        withContext(Dispatchers.Main) {
            val currentPlayer = session.player
            currentPlayer.playlistMetadata = MediaMetadata.Builder().setTitle("Play Queue").build()
        }

        // A freshly built queue uses the caller's startPositionMs, whereas the reuse path keeps
        // the player's current position.
        return MediaSession.MediaItemsWithStartPosition(playableItems, initialSeekIndex, startPositionMs)
    }
}
