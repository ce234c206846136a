package app.shorts

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The shorts label's link with a numeric suffix: that suffix is a video id, so the video's own page
 * is looked up and opened; when the lookup fails or gives no URL, the custom URL itself is opened.
 */
class ShortsLinkJob(
    private val presenter: ShortsPresenter2,
    private val videoId: String,
    private val context: Context,
    private val customUrl: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val url = try {
            presenter.dataSource.getVideoDetail(videoId).data?.videoDetail?.url
        } catch (e: Exception) {
            null
        }
        withContext(Dispatchers.Main) {
            ShortsPresenter2.openLink(context, if (url.isNullOrEmpty()) customUrl else url)
        }
    }
}
