/*
 * Calls that a presenter uses to drive the event page: showing and adding events, loading and
 * error states, and opening a single event.
 */
package app.ui.event

import app.base.MvpView
import org.pelsatra.rss.data.model.item.NewsFeedVideoItem
import org.pelsatra.rss.data.model.pojo.DetikEvent
import java.util.ArrayList

interface EventView: MvpView {
    /** The popular videos shown under the event. */
    fun showEventList(events: ArrayList<NewsFeedVideoItem>)
    fun appendEvents(events: ArrayList<DetikEvent>)
    fun showLoading()
    fun hideLoading()
    fun showError()
    fun openEvent(event: DetikEvent)
}
