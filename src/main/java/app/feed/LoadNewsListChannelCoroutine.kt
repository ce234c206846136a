/*
 * Loads one page of a channel's news list and applies it on the main thread. The presenter gets
 * the account code and metadata and rebuilds items for the current page, and a popular-hashtag
 * section is stored when present. For channel id "2", the hot adapter's programs are refreshed
 * when the recommendation list no longer matches. Exceptions call onLoadError, and the load state
 * is reset in every case.
 */
package app.feed

import app.ui.tagpopular.TagPopularModel
import app.view.ViewFinder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.pelsatra.rss.data.model.item.ChannelItem

class LoadNewsListChannelCoroutine(
    private val presenter: ChannelFeedPresenter,
    private val channel: ChannelItem,
    private val pageKey: String
) {
    suspend fun load() {
        try {
            val data = presenter.articleRepository.getNewsList(
                channel, presenter.currentPage, pageKey
            )
            withContext(Dispatchers.Main) {
                presenter.onDataLoaded(data.account_code, data.metadata)
                presenter.buildItemList(presenter.currentPage)
                if (data.popular_hashtag != null) {
                    presenter.tagItem = ViewFinder.toTagSection(data.popular_hashtag)
                    // The first argument parses channel.id as an Int, so a non-numeric id throws
                    // NumberFormatException, and the catch block turns that into onLoadError.
                    presenter.tagPopularModel = TagPopularModel(
                        channel.id.toInt(),
                        channel.id,
                        presenter.tagItem!!.sectionId,
                        presenter.tagItem!!.tagList
                    )
                }
                if (channel.id == "2") {
                    val recommendationList = presenter.recommendationList
                    // Refreshes only when a recommendation list exists and shared preferences
                    // report the programs as changed. A null list skips this.
                    if (recommendationList != null && !presenter.articleRepository.sharedPref.isMultipleProgramUnchanged(
                            recommendationList
                        )
                    ) {
                        val channelView = presenter.view
                        val adapter = channelView?.getAdapter()
                        if (adapter != null) {
                            // Replaces the hot adapter's programs with the repository's and
                            // redraws them. This is skipped when the view or its adapter is null.
                            adapter.newsListHotAdapter.programs =
                                adapter.presenter.articleRepository.getMultiplePrograms()
                            adapter.newsListHotAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                e.message
                presenter.onLoadError()
            }
        }
        withContext(Dispatchers.Main) {
            presenter.resetLoadState()
        }
    }
}
