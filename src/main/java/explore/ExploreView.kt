package explore

import app.base.MvpView
import org.pelsatra.rss.data.model.item.explore.ExplorePage

interface ExploreView : MvpView {
    fun onExplorePageClick(item: ExplorePage, position: Int)
    fun showLoading()
    fun hideLoading()
    /**
     * The list passed here is cleared and refilled by a later refresh; the screen keeps it and
     * replaces a box in it when its content arrives.
     */
    fun showExploreItems(items: MutableList<ExplorePage>?)
}
