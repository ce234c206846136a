/*
 * Runs one search-page request for a channel and reports the outcome to the presenter on the main
 * thread. The repository call runs in the caller's context. On success the presenter records the
 * token and metadata, then builds the list for the current page. Any exception, including one
 * thrown by the success step, goes to onLoadError instead. resetLoadState is then called on the
 * main thread in both cases.
 */
package app.feed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.pelsatra.rss.data.model.item.ChannelItem
import org.pelsatra.rss.data.model.pojo.NewsFeedResponse

class SearchNewsFeedContinuation(
    private val presenter: ChannelFeedPresenter,
    private val item: ChannelItem,
    private val replaceResults: Boolean,
) {

    /**
     * Page and search parameter are read from the presenter at call time, so they must be set
     * before invoking.
     */
    suspend operator fun invoke() {
        try {
            val response = presenter
                .articleRepository
                .searchNews(
                    channel = item,
                    page = presenter.currentPage,
                    parameter = presenter.searchParameter,
                )

            withContext(Dispatchers.Main) {
                SearchSuccessContinuation(
                    presenter = presenter,
                    response = response,
                )()
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                SearchErrorContinuation(
                    presenter = presenter,
                    e = e,
                )()
            }
        }

        withContext(Dispatchers.Main) {
            SearchFinishContinuation(
                presenter = presenter
            )()
        }
    }

    private class SearchSuccessContinuation(
        private val presenter: ChannelFeedPresenter,
        private val response: NewsFeedResponse,
    ) {

        /**
         * onDataLoaded runs before buildItemList, and the page number is read again from the
         * presenter.
         */
        operator fun invoke() {
            presenter.onDataLoaded(
                token = response.account_code,
                metaData = response.metadata,
            )
            presenter.buildItemList(presenter.currentPage)
        }
    }

    private class SearchErrorContinuation(
        private val presenter: ChannelFeedPresenter,
        private val e: Exception,
    ) {

        operator fun invoke() {
            e.message
            presenter.onLoadError()
        }
    }

    private class SearchFinishContinuation(
        private val presenter: ChannelFeedPresenter,
    ) {

        operator fun invoke() {
            presenter.resetLoadState()
        }
    }
}
