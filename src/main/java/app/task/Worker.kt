package app.task

import app.breakingnews.presenter.BreakingNewsPresenter
import app.breakingnews.presenter.MainView

/**
 * Treats the target as a BreakingNewsPresenter. (Kind 0 was OkHttp's own task-runner loop, a library
 * internal that no file of the app starts; it is not kept.)
 */
class Worker(val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        val presenter = target as BreakingNewsPresenter
        val news = presenter.breakingNews
        // When news exists and a view is attached, the news is shown and nothing is
        // fetched.
        if (news != null) {
            val view = presenter.view
            if (view != null) {
                (view as MainView).showBreakingNews(news)
                return
            }
        }
        val streamUrl = presenter.streamUrl
        // Otherwise, only a non-empty stream URL leads to a parse followed by an update.
        if (streamUrl != null && streamUrl != "") {
            presenter.parseBreakingNews(presenter.streamUrl)
            presenter.updateBreakingNews(presenter.breakingNews)
        }
        return
    }
}
