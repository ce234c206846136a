package app.adapter3

import app.base.MvpView

/**
 * The regional list screen as its presenter drives it: the location names, a loading state and a
 * message for a failed load.
 */
interface ItemListView : MvpView {
    fun showLoading()
    fun hideLoading()
    fun showMessage(message: String?)
    fun showItems(locationList: List<String>)
}
