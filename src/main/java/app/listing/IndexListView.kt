/*
 * Callbacks a presenter uses to drive loading, empty, error and list display.
 */
package app.listing

import app.base.MvpView

interface IndexListView : MvpView {
    fun showLoading()
    fun hideLoading()
    fun showEmptyState()
    fun showItems(items: ArrayList<Any>)
    fun showError()
}
