/*
 * Opens CommentLiveActivity with an article passed as a Parcelable extra, then reads the URL its
 * WebView last loaded to check how the article's fields are encoded into the comment page's query.
 * The first test also reads the visit counter from the session's preferences, reached through the
 * activity's ad loader. The second test shows the values used when the parent channel or a label
 * is missing.
 */
package org.pelsatra.rss.ui.comment_live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import app.component.AppComponent;
import app.util3.AppUtils;

import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommentLiveActivityTest {

    @Before
    public void setUp() {
        // the manifest's Firebase provider, which Robolectric does not create
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "org.pelsatra.rss.firebaseinitprovider");
    }

    /** A list item's comment button opens the live comments of its article (app.news.list.ClickListener's Intent). */
    @Test
    public void loadsTheArticlesLiveCommentPageAndCountsTheVisit() {
        // kanalId and kanalParent become the kanal and kanalName parameters, and isProkontra set
        // to 1 puts the pro and contra labels into the query.
        RssDaoItem article = new RssDaoItem();
        article.news_id = "8123";
        article.kanalId = "10";
        article.kanalParent = "News";
        article.title = "Banjir rendam lima kecamatan";
        article.URL = "https://news.example/berita/d-8123";
        article.isProkontra = 1;
        article.prokontra_label1 = "Setuju Sekali";
        // The article travels under the ARG_ARTICLE_ITEM key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentLiveActivity.class)
                .putExtra("ARG_ARTICLE_ITEM", article);
        CommentLiveActivity activity = Robolectric.buildActivity(CommentLiveActivity.class, intent).setup().get();

        WebView webView = activity.getWebView();
        // The shadow records the loaded URL without any network traffic.
        String url = shadowOf(webView).getLastLoadedUrl();
        // Query values are form-encoded: ':' becomes %3A, '/' becomes %2F and spaces become '+',
        // as in title=Banjir+rendam+lima+kecamatan. label2 is never set on this article, so the
        // Kontra here comes from the activity.
        assertTrue(url, url.startsWith("https://comment.portal.example/v2/frontend_webview/?url=https%3A%2F%2Fnews.example%2Fberita%2Fd-8123&idArtikel=8123&kanal=10&kanalName=News"));
        assertTrue(url, url.contains("&title=Banjir+rendam+lima+kecamatan&clientId=10000&prefix=dtk&prokontra=1&label1=Setuju+Sekali&label2=Kontra"));
        // The night flag follows the theme the test runs in, so the expected value is computed
        // from AppUtils.isDarkMode instead of being fixed.
        assertTrue(url, url.endsWith("&night=" + (AppUtils.isDarkMode(activity.getResources()) ? 1 : 0)));
        // counted in the session's store, where the rating prompt reads it
        assertEquals(1, ((AppComponent) activity.getAdLoader().primary).getSession().prefs.prefs.getInt("RATING_COMMENT_COUNT", 0));
    }

    /** An article that came without its parent channel or its second label still opens its live comments. */
    @Test
    public void anArticleWithoutParentChannelOrLabelOpensItsComments() {
        // kanalId, title and label1 are left unset. The null kanalParent must yield an empty
        // kanalName, and the labels fall back to Pro and Kontra.
        RssDaoItem article = new RssDaoItem();
        article.news_id = "8124";
        article.kanalParent = null;
        article.URL = "https://news.example/berita/d-8124";
        article.isProkontra = 1;
        article.prokontra_label2 = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentLiveActivity.class)
                .putExtra("ARG_ARTICLE_ITEM", article);
        CommentLiveActivity activity = Robolectric.buildActivity(CommentLiveActivity.class, intent).setup().get();

        String url = shadowOf(activity.getWebView()).getLastLoadedUrl();
        assertTrue(url, url.contains("&kanalName=&"));
        assertTrue(url, url.contains("&label1=Pro&label2=Kontra"));
    }
}
