package app.ui.event

import app.base.MvpView
import org.pelsatra.rss.data.model.pojo.DetikEvent
import java.util.ArrayList

interface EventView: MvpView {
    fun showEventList(events: ArrayList<DetikEvent>)
    /**
     * MoreEventCallback only calls this with a non-empty list.
     */
    fun appendEvents(events: ArrayList<DetikEvent>)
    fun showLoading()
    fun hideLoading()
    fun showError()
    fun openEvent(event: DetikEvent)
}
