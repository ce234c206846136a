/*
 * Fetches the comment preview for the article by news and channel id, using empty strings when
 * missing, and shows it at commentIndex on the main thread. A null payload or any exception shows
 * nothing.
 */
package app.article.adapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.pelsatra.rss.data.model.item.RssDaoItem

class SneakPeekCommentLoader(private val item: RssDaoItem?, private val presenter: DetailContentBuilder) {

    suspend fun load() {
        try {
            val response = presenter.appSettings.apiServiceComment.getSneakPeekComment(
                articleId = item?.news_id ?: "",
                channelId = item?.kanalId ?: "",
                applicationId = "dtk"
            )
            withContext(Dispatchers.Main) {
                response.data?.let {
                    presenter.view?.showSneakPeek(it, presenter.commentIndex)
                }
            }
        } catch (e: Exception) {
            // silent
        }
    }
}
