package app.media.library

import androidx.media3.session.MediaLibraryService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs when the player reaches the last queued item: the page that PlayerListener prefetched for
 * the current parent is appended to the queue and becomes the parent's current page. An empty
 * page marks the parent as fully loaded. pendingMediaId is cleared at the end, so the next last
 * item can start another reset.
 */
@Suppress("FunctionName")
suspend fun QueueResetCoroutine(
    callback: MediaLibrarySessionCallback,
    session: MediaLibraryService.MediaLibrarySession
) {
    try {
        withContext(Dispatchers.Main.immediate) {
            val parentId = callback.getParentId(session.player.currentMediaItem) ?: return@withContext
            val page = callback.lastPages.remove(parentId) ?: return@withContext
            if (page.isEmpty()) {
                callback.refreshedParents.add(parentId)
            } else {
                callback.initialPages[parentId] = (callback.initialPages[parentId] ?: 1) + 1
                session.player.addMediaItems(page)
            }
        }
    } finally {
        callback.pendingMediaId = null
    }
}
