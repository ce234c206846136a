package comment

import app.analytics.AnalyticsTracker3
import app.dao.NewsRepository
import app.repository.AccountRepository
import app.base.BasePresenter

/**
 * Holds the fragment's dependencies; the view itself is mvpView, cleared in onDestroyView.
 */
class CommentPresenter(
    val preferences: NewsRepository,
    val tracker: AnalyticsTracker3,
    val config: AccountRepository
) : BasePresenter() {

    var mvpView: CommentView?
        get() = view as CommentView?
        set(value) { view = value }
}
