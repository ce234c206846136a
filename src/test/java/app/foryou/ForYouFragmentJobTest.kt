/*
 * Runs SplashActivity so it stores the recommendation source under "index" in the app component's
 * fileStore. The test then opens the main screen's Rekomendasi tab and taps the first
 * recommendation. The tap must start NewsDetailPagerActivity at position 0 with that article first
 * in its list. Waiting for the store joins the child jobs of the store's coroutine scope between
 * checks, and the list is polled while the main looper clock is advanced.
 */
package app.foryou

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.channel.ChannelTabsFragment
import app.dialog.RecommendationBigHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.pelsatra.rss.DetikApp
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.ui.berita_daerah.BeritaDaerahJobTest
import org.pelsatra.rss.ui.main.HomeFeedJobTest
import org.pelsatra.rss.ui.splash.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StandInServerRule
import java.time.Duration

/** The for-you tab: the index recommendation source the splash stored from the remote config defaults, its articles from the stand-in, a tap opens the pager. */
@RunWith(RobolectricTestRunner::class)
class ForYouFragmentJobTest {
    @get:Rule
    val standIn = StandInServerRule()

    @Test
    fun recommendationsShowAndATapOpensThemInThePager() {
        val app = RuntimeEnvironment.getApplication()
        val categories = (app as DetikApp).appComponent.fileStore
        // the splash stores the recommendation sources of the remote config (the app's defaults here)
        Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        // Up to 100 rounds: each joins every child job of the store's scope, then sleeps 20 ms,
        // stopping once the index config is present.
        runBlocking {
            for (i in 0 until 100) {
                if (categories.getAbTestingConfig("index") != null) break
                categories.scope.coroutineContext[Job]!!.children.forEach { it.join() }
                Thread.sleep(20)
            }
        }
        // the home tabs' "Rekomendasi" tab, tapped
        val main = HomeFeedJobTest.startMain()
        BeritaDaerahJobTest.waitFor(main, "Rekomendasi")
        (HomeFeedJobTest.textView(main, "Rekomendasi").parent as View).performClick()
        // Position 1 of the channel tabs adapter holds the for-you fragment.
        val tab = (main.supportFragmentManager.findFragmentByTag("b") as ChannelTabsFragment).adapter.getItem(1) as ForYouFragment
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        for (i in 0 until 100) {
            if ((list.adapter?.itemCount ?: 0) > 0) break
            Thread.sleep(50)
            // idleFor moves the looper clock forward 50 ms, so tasks posted with a delay also run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        assertTrue(list.adapter!!.itemCount > 3)
        // A fixed 1080 by 4000 layout gives the first rows views, so
        // findViewHolderForAdapterPosition(0) returns a holder.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)

        val first = list.findViewHolderForAdapterPosition(0) as RecommendationBigHolder
        first.itemView.performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals("org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity", opened.component!!.className)
        assertEquals(0, opened.getIntExtra("ARG_SELECTED_POSITION", -1))
        val article = opened.getParcelableArrayListExtra<RssDaoItem>("ARG_ARTICLE_LIST")!![0]
        // The view the holder's binding exposes as recyclerLayout shows the title of the article
        // the pager receives.
        assertEquals(article.title, (first.binding.recyclerLayout as TextView).text.toString())
    }
}
