/*
 * Tests comments in two steps, with an InfoActivity as host. First it fetches the sneak peek
 * through the host's AppComponent and binds it into a comment row of DetailArticleAdapter. A proxy
 * listener records each callback that row triggers. Then it shows CommentSheetFragment for an
 * article and checks the URL its WebView loaded, its title, and a comment-rating count the session
 * stores in its preferences.
 */
package comment

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import androidx.mediarouter.media.MediaRouter
import app.article.adapter.DetailArticleAdapter
import app.cast.CastVideoPlayer
import app.callback.CallbackWrapper
import app.component.AppComponent
import app.detail.holder.CommentHolder
import app.util3.AppUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.data.model.item.detail_article.DetailComment
import org.pelsatra.rss.ui.info.InfoActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StandInServerRule
import java.lang.reflect.Proxy

/** The article's comment row with the sneak peek from the stand-in, then the comment sheet of that article. */
@RunWith(RobolectricTestRunner::class)
class CommentSheetJobTest {
    @get:Rule
    val standIn = StandInServerRule()

    @Test
    fun commentRowShowsTheSneakPeekAndTheSheetLoadsTheArticlesComments() {
        val app = RuntimeEnvironment.getApplication()
        // an app screen as the sheet's host: its component serves the comment API and the session
        val host = Robolectric.buildActivity(InfoActivity::class.java,
            Intent(app, InfoActivity::class.java).putExtra("content_type", InfoActivity.TYPE_NEWS)).setup().get()
        // The host's adLoader.primary is cast to AppComponent, and its comment API and session are
        // used below.
        val component = host.adLoader.primary as AppComponent
        // runBlocking runs the call to completion on the test thread and returns its result.
        val peek = runBlocking {
            component.recommendationRepository.apiServiceComment.getSneakPeekComment("1001", "10", "dtk")
        }

        val clicks = ArrayList<String>()
        // The adapter gets a cast player, the MediaRouter and a callback wrapper around the host.
        val adapter = DetailArticleAdapter(CastVideoPlayer(host, null), MediaRouter.getInstance(host), CallbackWrapper(host, 2))
        // Every call on the listener adds the method's name to clicks and returns null, so the
        // test can see exactly which callbacks the row fires.
        adapter.onDetailArticleListener = Proxy.newProxyInstance(javaClass.classLoader,
            arrayOf(DetailArticleAdapter.OnDetailArticleListener::class.java)) { _, m, _ -> clicks.add(m.name); null }
            as DetailArticleAdapter.OnDetailArticleListener
        // The comment page is the only page, so position 0 gives its view type and binds its data.
        adapter.pages.add(DetailComment(peek.data))
        // A bare FrameLayout serves as the parent for inflating the holder.
        val holder = adapter.onCreateViewHolder(FrameLayout(host), adapter.getItemViewType(0)) as CommentHolder
        adapter.onBindViewHolder(holder, 0)
        assertEquals("1 komentar", holder.binding.countText.text.toString())
        assertEquals("Rina", holder.binding.nameText.text.toString())
        assertEquals("Semoga air cepat surut.", holder.binding.commentText.text.toString())
        holder.binding.commentLayout.performClick()
        // One tap on the comment layout must fire only onCommentClick.
        assertEquals(listOf("onCommentClick"), clicks)

        val article = RssDaoItem()
        article.news_id = "1001"
        article.kanalId = "10"
        article.kanalParent = "News"
        article.title = "Banjir"
        article.URL = "https://news.example/d-1001"
        // as ArticleDiscussionFragment.showCommentSheet hands the article over
        val sheet = CommentSheetFragment()
        sheet.arguments = Bundle().apply { putParcelable("key_data_article", article) }
        // Idling the main looper lets the fragment transaction run, which creates the sheet's view
        // and its WebView.
        sheet.show(host.supportFragmentManager, "comment_bottom_sheet")
        shadowOf(Looper.getMainLooper()).idle()
        val url = shadowOf(sheet.webView).lastLoadedUrl
        // The article's URL appears percent-encoded in the url parameter, followed by its id,
        // channel id and parent name.
        assertTrue(url, url.startsWith("https://comment.portal.example/v2/frontend_webview/?url=https%3A%2F%2Fnews.example%2Fd-1001&idArtikel=1001&kanal=10&kanalName=News"))
        // The night value is 1 in dark mode and 0 otherwise, so the expected suffix is worked out
        // from the host's resources.
        assertTrue(url, url.endsWith("&title=Banjir&clientId=10000&prefix=dtk&night=" + (if (AppUtils.isDarkMode(host.resources)) "1" else "0")))
        assertEquals("Komentar", sheet.requireView().findViewById<android.widget.TextView>(R.id.title)!!.text.toString())
        // Opening the sheet once leaves RATING_COMMENT_COUNT at 1 in the session's preferences.
        assertEquals(1, component.session.prefs.prefs.getInt("RATING_COMMENT_COUNT", 0))
    }
}
