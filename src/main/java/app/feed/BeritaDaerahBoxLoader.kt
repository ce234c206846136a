/*
 * Reads a keyword saved in shared preferences and requests the Berita Daerah list for it. If that
 * request succeeds, it switches to the main thread to build a box item from the presenter's stored
 * position and hands the item to the presenter and the view. If any step fails, nothing is shown
 * and no error reaches the caller.
 */
package app.feed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.pelsatra.rss.data.model.item.ChannelItem
import org.pelsatra.rss.data.model.item.NewsFeedChannelboxBeritaDaerahitem
import org.pelsatra.rss.data.model.item.RssDaoItem

/**
 * Handles loading and processing of Berita Daerah box data.
 * Nothing is loaded when no keyword is stored.
 */
class BeritaDaerahBoxLoader(private val presenter: ChannelFeedPresenter) {

    suspend operator fun invoke() {
        val keyword = presenter.articleRepository.sharedPref.prefs
            .getString("BOX_BERITA_DAERAH_KEYWORD", null) ?: return

        try {
            // The request uses a fixed channel id, and this loader does not use what it returns.
            // If the request throws, the method returns here and no box is built.
            val clButils = ChannelItem().apply { id = "berita_daerah_box" }
            presenter.articleRepository.getBeritaDaerahList(clButils, 1, keyword)
        } catch (e: Exception) {
            return
        }

        try {
            // The UI work runs on the main dispatcher. Any exception thrown there is swallowed,
            // including one from the toInt conversion.
            withContext(Dispatchers.Main) {
                BeritaDaerahBoxUpdater(presenter, keyword).update()
            }
        } catch (ignored: Exception) {
        }
    }

    private class BeritaDaerahBoxUpdater(
        private val presenter: ChannelFeedPresenter,
        private val keyword: String
    ) {
        fun update() {
            // Without a stored position, the box is skipped. Otherwise the position is converted
            // once and used both as the box's constructor argument and as the int passed to the
            // view.
            val kanalId = presenter.beritaDaerahPosition ?: return
            val kanalIdInt = kanalId.toInt()
            val uiitem = RssDaoItem()
            uiitem.beritadaerah = NewsFeedChannelboxBeritaDaerahitem(kanalIdInt).apply {
                keyword = this@BeritaDaerahBoxUpdater.keyword
            }
            presenter.addBeritaDaerahBox(uiitem.beritadaerah)
            presenter.view?.shareArticle(uiitem, kanalIdInt)
        }
    }
}
