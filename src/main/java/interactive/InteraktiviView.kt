/*
 * Contract for a view that receives loaded Interaktivi items or shows an empty state.
 */
package interactive

import app.base.MvpView
import org.pelsatra.rss.data.model.pojo.Interaktivi

interface InteraktiviView : MvpView {
	fun showItems(items: List<Interaktivi>)
	fun showEmptyState()
}
