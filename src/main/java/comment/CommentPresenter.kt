package comment

import app.analytics.AnalyticsTracker3
import app.dao.NewsRepository
import app.repository.AccountRepository
import app.util3.DataHolder

/**
 * Holds the fragment's dependencies; the view itself is mvpView from DataHolder, cleared in
 * onDestroyView.
 */
class CommentPresenter(
    val preferences: NewsRepository,
    val tracker: AnalyticsTracker3,
    val config: AccountRepository
) : DataHolder<CommentView>()
