/*
 * Loads the stored explore content for the presenter's current channel into tagPopularModel, or
 * sets it to null when no channel is set. The query runs on whatever thread calls invoke.
 */
package app.feed

class TagPopularLoadContinuation(
    private val presenter: ChannelFeedPresenter,
) {

    operator fun invoke() {
        presenter.tagPopularModel = presenter
            .channelItem
            ?.let { item ->
                presenter
                    .articleRepository
                    .contentDatabase
                    .getExploreContentDao()
                    .getExploreContent(item.id)
            }
    }
}
