package app.ui.event

import app.net.ResponseCallback
import org.pelsatra.rss.data.model.pojo.DetikEvent
import retrofit2.Response

/**
 * Receives the event that an event page asked for by id and shows it on the page; a failed request
 * leaves the page as it is.
 */
class EventDetailCallback(private val presenter: AnalyticsEventHandler) : ResponseCallback<DetikEvent> {

    override fun onResponse(response: Response<DetikEvent>?) {
        val event = response?.body() ?: return
        (presenter.view as EventView?)?.openEvent(event)
    }

    override fun onFailure(th: Throwable) {}

    override fun onComplete() {}
}
