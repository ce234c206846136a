/*
 * Drives the main screen to its comment tab and checks which discussion page the tab's web view
 * loads: first the most-commented article, then one picked from the sheet's list. The server is
 * the rule's NewsServer. waitForUrl polls the web view's last loaded URL while idling the main
 * looper, so server replies get delivered. The link checks call the web view's client directly,
 * then read either the started activity or the comment sheet's URL after each tapped link.
 */
package discussion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;

import app.channel.ChannelTabsFragment;
import app.mili.web.MiliWebFragmentJobTest;
import app.util3.AppUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.R;
import org.pelsatra.rss.ui.berita_daerah.BeritaDaerahJobTest;
import org.pelsatra.rss.ui.main.HomeFeedJobTest;
import org.pelsatra.rss.ui.main.MainActivity;
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.NewsServer;
import stubserver.StandInServerRule;

/** Job 4, the discussion tab: the most-commented articles from the stand-in, each article's discussion page, and its links. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDiscussionJobTest {
    /**
     * Declared before server because field initializers run in textual order; server reads
     * standIn.server, so both name one server for the whole test.
     */
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();
    private final NewsServer server = standIn.server;

    @Test
    public void theCommentTabLoadsThePickedArticlesDiscussionAndItsLinksGoWhereTheClientSays() throws Exception {
        MainActivity main = HomeFeedJobTest.startMain();
        // The tab labels arrive asynchronously, so the test waits for the label before looking up
        // its view.
        BeritaDaerahJobTest.waitFor(main, "Komentar");
        // the home tabs' "Komentar" tab, tapped
        View tab = (View) HomeFeedJobTest.textView(main, "Komentar").getParent();
        tab.performClick();
        // The tabs fragment is found under the tag "b", and adapter position 4 is cast to the
        // discussion fragment, so a different tab order fails here with a ClassCastException.
        ChannelTabsFragment tabs = (ChannelTabsFragment) main.getSupportFragmentManager().findFragmentByTag("b");
        ArticleDiscussionFragment discussion = (ArticleDiscussionFragment) tabs.getAdapter().getItem(4);
        // The expected URLs end in night=1 or night=0 to match the current dark-mode state, so the
        // assertions hold under either theme.
        String night = "&night=" + (AppUtils.isDarkMode(main.getResources()) ? "1" : "0");
        // the most-commented article first (the stand-in's data: articles 1001 and 1009 have a comment each)
        assertEquals("https://comment.news.example/v2/frontend_discussion_webview/?articleId=1001&channelId=10&site=dtk" + night,
                waitForUrl(discussion, null));

        // the list of the most-commented articles; the second one picked
        discussion.requireView().findViewById(R.id.commentHeader).performClick();
        // Idling runs the work the click posted, so the sheet exists before its list is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = discussion.getNavigationBridge().requireView().findViewById(R.id.diskusi_sheet_list);
        // A RecyclerView has no child holders until it is measured and laid out; a fixed 1080×1920
        // pass creates them so position 1 can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Position 1 is the second entry, which the next assertion shows to be article 1009.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The first article's URL stays the last loaded one until the new load happens, so passing
        // its id makes waitForUrl skip it.
        String url = waitForUrl(discussion, "articleId=1001");
        assertEquals("https://comment.news.example/v2/frontend_discussion_webview/?articleId=1009&channelId=1025&site=dtk" + night, url);
        assertEquals("Timnas menang tipis di laga uji coba", discussion.getBinding().articleTitle.getText().toString());

        // links in the discussion page: an article opens the article screen, a comment link the
        // comment sheet of the article shown, any other web link the browser
        WebViewClient client = shadowOf(discussion.getWebView()).getWebViewClient();
        // A true result means the client took over the link instead of letting the web view load
        // it.
        assertTrue(client.shouldOverrideUrlLoading(discussion.getWebView(), MiliWebFragmentJobTest.tap(server.articleUrl(2))));
        // getNextStartedActivity removes the intent it returns, so each later read sees only what
        // the next tap started.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailPagerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(server.articleUrl(2), open.getStringExtra("ARG_SINGLE_URL_ARTICLE"));

        assertTrue(client.shouldOverrideUrlLoading(discussion.getWebView(), MiliWebFragmentJobTest.tap("https://comment.newsportal.example/balas/55")));
        shadowOf(Looper.getMainLooper()).idle();
        String sheetUrl = shadowOf(discussion.getCommentSheet().getWebView()).getLastLoadedUrl();
        // Only a prefix is compared, so parameters after the channel do not affect the check; the
        // id and channel are those of the article picked above.
        assertTrue(sheetUrl, sheetUrl.startsWith("https://comment.portal.example/v2/frontend_webview/?url="
                + Uri.encode(server.articleUrl(8)) + "&idArtikel=1009&kanal=1025"));

        // A link that is neither an article nor a comment link ends up as a plain ACTION_VIEW
        // intent carrying the same URL.
        assertTrue(client.shouldOverrideUrlLoading(discussion.getWebView(), MiliWebFragmentJobTest.tap("https://www.example.org/syarat")));
        open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://www.example.org/syarat", open.getDataString());
    }

    /** Runs the main looper while the stand-in answers, until the tab's web view loads a URL other than the one left. */
    private static String waitForUrl(ArticleDiscussionFragment discussion, String leaving) throws InterruptedException {
        // At most 200 rounds of 25 ms, about five seconds; null is returned on timeout, which then
        // fails the caller's assertEquals.
        for (int i = 0; i < 200; i++) {
            // The web view is read again each round because it can still be null before the
            // fragment has built it; null counts as nothing loaded.
            WebView web = discussion.getWebView();
            String url = web == null ? null : shadowOf(web).getLastLoadedUrl();
            // With leaving null the first loaded URL is accepted; otherwise a URL still containing
            // leaving is treated as the old page.
            if (url != null && (leaving == null || !url.contains(leaving))) {
                return url;
            }
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return null;
    }
}
