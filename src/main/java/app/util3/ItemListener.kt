package app.util3

import java.util.ArrayList

import org.pelsatra.rss.data.model.item.RssDaoItem

/**
 * Callbacks for item selection, a finished list load, and retry requests.
 */
interface ItemListener {
    fun onItemSelected(id: Int, idTopic: String, nmTopic: String)
    fun onListLoaded(
        items: ArrayList<RssDaoItem>,
        id: Int,
        nmTopic: String,
        idTopic: Int,
        iconTopic: String
    )

    fun onRetry()

    /** The login invitation card was tapped (ClickDispatcher kind 11). */
    fun onLoginClicked()
}
