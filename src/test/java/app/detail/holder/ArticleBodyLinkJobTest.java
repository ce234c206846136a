/*
 * Walks from the home feed into an article and checks how the body WebView's WebViewClient routes
 * taps on links. The test taps a known headline and builds NewsDetailPagerActivity from the intent
 * the feed started. It then scrolls the article list to the body row and takes the body WebView.
 * Each URL goes to shouldOverrideUrlLoading through MiliWebFragmentJobTest.tap. The pager's next
 * started intent shows the target: another pager for an article URL, InAppBrowserDetikActivity for
 * a plain page, VideoFullscreenActivity for a video URL.
 */
package app.detail.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.article.adapter.ArticleDetailFragment;
import app.mili.web.MiliWebFragmentJobTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.R;
import org.pelsatra.rss.ui.berita_daerah.BeritaDaerahJobTest;
import org.pelsatra.rss.ui.in_app_browser.InAppBrowserDetikActivity;
import org.pelsatra.rss.ui.main.HomeFeedJobTest;
import org.pelsatra.rss.ui.main.MainActivity;
import org.pelsatra.rss.ui.news_detail.detail_pager.ArticleDetailJobTest;
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity;
import org.pelsatra.rss.ui.video_fullscreen.VideoFullscreenActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.NewsServer;
import stubserver.StandInServerRule;

/** A link in an article's body goes where the remote config defaults' video pattern and the app's article pattern send it. */
@RunWith(RobolectricTestRunner.class)
public class ArticleBodyLinkJobTest {
    /**
     * The rule owns the server's lifetime; server only aliases it so articleUrl can build URLs it
     * answers.
     */
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();
    private final NewsServer server = standIn.server;

    @Test
    public void anArticleLinkOpensInThePagerAWebPageInTheBrowserAndAVideoPageInThePlayer() throws Exception {
        MainActivity main = HomeFeedJobTest.startMain();
        BeritaDaerahJobTest.waitFor(main, "Jalan tol baru dibuka untuk mudik akhir tahun");
        HomeFeedJobTest.itemShowing(main, "Jalan tol baru dibuka untuk mudik akhir tahun").performClick();
        // Robolectric records started intents without launching them, so the test builds the pager
        // from the recorded intent and runs it through setup.
        NewsDetailPagerActivity pager = Robolectric.buildActivity(NewsDetailPagerActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ArticleDetailJobTest.waitFor(pager.findViewById(android.R.id.content), "Ruas sepanjang 40 kilometer");
        // Takes the fragment of the page the ViewPager currently shows, which is the tapped
        // article.
        ArticleDetailFragment page = (ArticleDetailFragment) pager.pagerAdapter.getFragment(((ViewPager) pager.findViewById(R.id.pager)).getCurrentItem());
        ((RecyclerView) page.requireView().findViewById(R.id.article_list)).scrollToPosition(page.presenter.contentIndex);
        // Running the looper lets the scroll lay out and bind the body row before the WebView is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        WebView body = ArticleDetailJobTest.body(page.requireView());

        // another article: the pager opens it by its URL and shows it
        assertTrue(shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, MiliWebFragmentJobTest.tap(server.articleUrl(2))));
        // Intents are read from the pager activity, since the body's client starts them from
        // there.
        Intent opened = shadowOf(pager).getNextStartedActivity();
        assertEquals(NewsDetailPagerActivity.class.getName(), opened.getComponent().getClassName());
        // The new pager gets only the article URL, and the waitFor below shows it fetches and
        // renders that article by itself.
        assertEquals(server.articleUrl(2), opened.getStringExtra("ARG_SINGLE_URL_ARTICLE"));
        NewsDetailPagerActivity other = Robolectric.buildActivity(NewsDetailPagerActivity.class, opened).setup().get();
        String shown = ArticleDetailJobTest.waitFor(other.findViewById(android.R.id.content), "Sekolah terapkan jam masuk lebih siang");
        assertTrue(shown, shown.contains("Sekolah terapkan jam masuk lebih siang"));

        // a web page: the in-app browser
        shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, MiliWebFragmentJobTest.tap("https://www.news.example/redaksi"));
        // This call's return value is not asserted; only the started intent is.
        opened = shadowOf(pager).getNextStartedActivity();
        assertEquals(InAppBrowserDetikActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://www.news.example/redaksi", opened.getStringExtra("url"));

        // a video page with the player's title and id: the fullscreen player
        String video = "https://video.news.example/berita/d-501?title=Detik-detik%20banjir%20di%20pesisir&video_id=501";
        shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, MiliWebFragmentJobTest.tap(video));
        opened = shadowOf(pager).getNextStartedActivity();
        assertEquals(VideoFullscreenActivity.class.getName(), opened.getComponent().getClassName());
        // The whole URL, query included, is handed to the player unchanged.
        assertEquals(video, opened.getStringExtra(VideoFullscreenActivity.ARG_VIDEO_EMBED_URL));
    }
}
