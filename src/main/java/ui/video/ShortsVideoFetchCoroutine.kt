/*
 * Fetches shorts for an optional category referral, wraps them in a VerticalVideo and posts it to
 * the attached view on the main thread; other failures are ignored.
 */
package ui.video

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.pelsatra.rss.data.model.item.explore.VerticalVideo

suspend fun VideoPresenter.fetchShortsVideo(categoryReferral: Int?) {
    try {
        val response = apiService.getShortsVideo(categoryReferral)
        // A missing data object or shorts list becomes an empty list, which is still sent to the
        // view.
        val shortsData = response.data?.shortsVideo?.let { ArrayList(it) } ?: ArrayList()
        val data = VerticalVideo(
            items = shortsData,
        )
        withContext(Dispatchers.Main) {
            view?.showVerticalVideo(data)
        }
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation is not swallowed by the generic catch below.
        throw e
    } catch (e: Exception) {
        // a failed shorts request leaves the list unchanged
    }
}
