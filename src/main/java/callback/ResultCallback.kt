package callback

import app.adapter3.ItemListView
import app.net.ResponseCallback
import org.pelsatra.rss.data.model.pojo.LocationListResponse
import region.RegionListPresenter
import retrofit2.Response

/**
 * The location list's answer for the regional list screen (kind 2): the names are shown, a failure
 * is shown as its message, and loading ends either way. Nothing reaches a screen that has left.
 */
class ResultCallback(private val presenter: RegionListPresenter, private val kind: Int) : ResponseCallback<LocationListResponse> {

    private val view get() = presenter.view as ItemListView?

    override fun onResponse(response: Response<LocationListResponse>) {
        val list = response.body()?.locationList
        if (response.isSuccessful && list != null) {
            view?.showItems(list)
        }
    }

    override fun onFailure(th: Throwable) {
        view?.showMessage(th.message)
    }

    override fun onComplete() {
        view?.hideLoading()
    }
}
