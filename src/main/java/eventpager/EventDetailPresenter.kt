package eventpager

import app.analytics.AnalyticsTracker3
import app.base.BasePresenter
import app.dao.NewsRepository
import app.net.ResponseCallback
import org.pelsatra.rss.data.model.pojo.DetikEvent
import retrofit2.Response

/**
 * The event pager's presenter. It receives the event that the pager asked for by id and hands it
 * to the pager as a new page; a failed request adds no page.
 */
class EventDetailPresenter(
    val eventRepository: NewsRepository,
    val tracker: AnalyticsTracker3
) : BasePresenter(), ResponseCallback<DetikEvent> {

    override fun onResponse(response: Response<DetikEvent>?) {
        val event = response?.body() ?: return
        (view as EventDetailView?)?.addEventPage(event)
    }

    override fun onFailure(th: Throwable) {}

    override fun onComplete() {}
}
