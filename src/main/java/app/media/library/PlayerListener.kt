/*
 * Reacts to player changes for a media library session, sharing mutable state held on the callback
 * with coroutines on the main and IO dispatchers. A media item transition forces playback. An
 * automatic transition pauses for three seconds, then resumes. Any other transition logs an
 * analytics event the first time a new media id is seen. Each event batch may prefetch the next
 * episode page into the callback's page cache when playback nears the end of the queue, and on the
 * last item it starts a queue reset.
 */
package app.media.library

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.session.MediaLibraryService
import app.analytics.AnalyticsTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PlayerListener(
    private val session: MediaLibraryService.MediaLibrarySession,
    private val callback: app.media.library.MediaLibrarySessionCallback
) : Player.Listener {

    override fun onMediaItemTransition(
        mediaItem: MediaItem?,
        reason: Int
    ) {
        if (mediaItem == null) return

        // Captured when the transition arrives, so the delayed resume can tell whether playback
        // has moved to another item in the meantime.
        val previousIndex = session.player.currentMediaItemIndex
        session.player.play()

        if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_AUTO) {

            // Pause briefly after an automatic transition, then resume if still on the same item
            callback.coroutineScope.launch(Dispatchers.Main.immediate) {
                try {
                    session.player.pause()
                    // Playback resumes only if the index is unchanged after 3000 ms; any
                    // exception, including cancellation of the scope, is swallowed.
                    delay(3000)
                    if (session.player.currentMediaItemIndex == previousIndex) {
                        session.player.play()
                    }
                } catch (_: Exception) {
                }
            }

            return
        }

        val oldParent = callback.parentIdUnused
        val newParent = mediaItem.mediaId

        // Repeated transitions to the same media id log nothing; only the first transition to a
        // new id is tracked.
        if (newParent == oldParent) return
        callback.parentIdUnused = newParent

        val parentId = callback.getParentId(mediaItem)
        val nextIndex = previousIndex
        val title = callback.getMediaTitle(parentId ?: "")
        // A null settings value returns from the method here, after parentIdUnused has already
        // been updated, so no event is logged for that id.
        AnalyticsTracker.trackEvent(
            callback.settings ?: return,
            AnalyticsTracker.CLICK_AUTO_PLAY_QUEUE,
            nextIndex,
            title
        )
    }

    override fun onEvents(
        player: Player,
        events: Player.Events
    ) {
        val index = player.currentMediaItemIndex
        val count = player.mediaItemCount
        val last = count - 1

        // Guards an empty queue (a count of 0 gives last = -1) and a negative index.
        if (last < 0 || index < 0) return

        val currentItem = player.currentMediaItem

        val parentId = callback.getParentId(currentItem) ?: return
        // Prefetch the next page when the second-to-last item is reached
        if (parentId != "mili_detik") {
            if (parentId in callback.refreshedParents) {
            } else {
                // With 10 items in the queue, the prefetch fires at index 8.
                val isSecondToLast = (index == count - 2)
                val isAlreadyPending = (parentId == callback.pendingParentId)
                var isCacheEmpty = false
                val cached = callback.lastPages[parentId]
                if (cached == null || cached.isEmpty()) isCacheEmpty = true
                if (isSecondToLast && isCacheEmpty && !isAlreadyPending) {
                    callback.pendingParentId = parentId
                    // With no recorded page the default is 1, so the first prefetch requests page
                    // 2.
                    val currentPage = (callback.initialPages[parentId] ?: 1)
                    val nextPage = currentPage + 1
                    callback.coroutineScope.launch(Dispatchers.IO) {
                        val result = try {
                            val eps = callback.episodeIds
                            if (parentId == "mili_detik") {
                                callback.fetchMiliDetikFeeds(eps)
                            } else {
                                callback.getListEpisodesPodcast(parentId, nextPage, 10, nextPage == 1, true)
                            }
                        } catch (e: Throwable) {
                            // A failure stores an empty list, which still counts as an empty
                            // cache, so a later event on the second-to-last item can retry.
                            emptyList()
                        }
                        callback.lastPages[parentId] = result
                        // Cleared only after the result is stored, so the pending check blocks
                        // duplicate launches while the fetch runs.
                        callback.pendingParentId = null
                    }
                }
            }
        }


        val isLast = (index == last)

        val oldMediaId = callback.pendingMediaId
        if (isLast && oldMediaId == null) {
            // The marker is set before launching, so later events on the last item start no second
            // reset while pendingMediaId stays non-null.
            callback.pendingMediaId = "__inflight__"
            callback.coroutineScope.launch(Dispatchers.IO) {
                QueueResetCoroutine(callback, session)
            }
        }
    }
}
