/*
 * Resolves the child media items for a browse parent id through the session callback and wraps
 * them in a library result; ids other than the three fixed ones are treated as a podcast whose
 * episodes are listed, with an analytics click logged first.
 */
package app.media.library

import androidx.media3.common.MediaItem
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService
import app.analytics.AnalyticsTracker

suspend fun getChildrenCoroutine(
    callback: app.media.library.MediaLibrarySessionCallback,
    parentId: String,
    params: MediaLibraryService.LibraryParams?
): Any? {
    val items: List<MediaItem> = when (parentId) {

        "my_app_root" -> listOf(callback.homeItem)

        "home" -> callback.buildRootChildren()

        "mili_detik" -> callback.fetchMiliDetikFeeds(arrayListOf())

        else -> {
            // When settings is null the analytics event is skipped, but the episode list is still
            // fetched and returned.
            callback.settings?.let { AnalyticsTracker.trackEvent(
                it,
                AnalyticsTracker.CLICK_AUTO_PROGRAM_BOX,
                callback.findItemIndex(parentId),
                null
            ) }
            callback.getListEpisodesPodcast(parentId)
        }
    }
    return LibraryResult.ofItemList(items, params)
}
