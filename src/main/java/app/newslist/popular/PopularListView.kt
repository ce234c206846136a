/*
 * Contract the popular-list presenter drives: loading indicator, full page list, and single-row
 * updates by position.
 */
package app.newslist.popular

import app.base.MvpView
import org.pelsatra.rss.data.model.item.popular.PopularPage

interface PopularListView : MvpView {
    fun showLoading()
    fun hideLoading()
    fun showPopularList(popularList: ArrayList<Any>)
    fun showPopularItem(item: PopularPage, position: Int)
}
