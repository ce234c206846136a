/*
 * Screen contract for the loading state, showing the built list and replacing one row by position.
 */
package app.foryou

import app.base.MvpView
import org.pelsatra.rss.data.model.item.for_you.ForYouPage

interface ForYouView : MvpView {
    fun hideLoading()

    fun showLoading()

    fun updateItem(v: ForYouPage, i: Int)

    fun showItems(finalItems: ArrayList<ForYouPage>)
}
