package eventpager

import app.base.MvpView
import org.pelsatra.rss.data.model.pojo.DetikEvent

/**
 * The event pager as its presenter sees it: an event loaded by id becomes one more page.
 */
interface EventDetailView : MvpView {
    fun addEventPage(event: DetikEvent?)
}
