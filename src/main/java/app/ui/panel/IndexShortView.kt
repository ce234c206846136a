/*
 * Contract the presenter uses to push rows and loading state.
 */
package app.ui.panel

import app.base.MvpView

interface IndexShortView : MvpView {
    fun showShorts(shorts: ArrayList<Any>)
    fun hideLoading()
    fun showLoading()
}
