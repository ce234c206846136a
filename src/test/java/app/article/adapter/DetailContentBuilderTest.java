/*
 * Tests the row builder behind an article page. setUp opens a real article pager for one feed item
 * served by the rule's server, waits for its headline, and takes the builder of the first page's
 * fragment. Each test then feeds hand-built items to buildItems and compares the classes of the
 * resulting rows in order. The signed-in state lives in the builder's user session preferences, so
 * these are cleared before and after each test.
 */
package app.article.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import app.util3.ArticleHelper;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.data.model.item.RelatedNewsItem;
import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.data.model.item.detail_article.DetailAdult;
import org.pelsatra.rss.data.model.item.detail_article.DetailBoxTitle;
import org.pelsatra.rss.data.model.item.detail_article.DetailComment;
import org.pelsatra.rss.data.model.item.detail_article.DetailContent;
import org.pelsatra.rss.data.model.item.detail_article.DetailCoverPhoto;
import org.pelsatra.rss.data.model.item.detail_article.DetailCoverVideo;
import org.pelsatra.rss.data.model.item.detail_article.DetailRecommendation;
import org.pelsatra.rss.data.model.item.detail_article.DetailRelatedAds;
import org.pelsatra.rss.data.model.item.detail_article.DetailRelatedArticle;
import org.pelsatra.rss.data.model.item.detail_article.DetailRelatedTopic;
import org.pelsatra.rss.data.model.item.detail_article.DetailRelatedVideo;
import org.pelsatra.rss.data.model.item.detail_article.DetailSpaceStickyBanner;
import org.pelsatra.rss.data.model.item.detail_article.DetailTitle;
import org.pelsatra.rss.data.model.item.detail_article.DetailTitleVideo;
import org.pelsatra.rss.data.model.pojo.CurrentUserInfoResponse;
import org.pelsatra.rss.ui.news_detail.detail_pager.ArticleDetailJobTest;
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import navigation.IntentHelper;
import stubserver.StandInServerRule;

/** The rows an article page is built from, and the adult gate that holds the body back. */
@RunWith(RobolectricTestRunner.class)
public class DetailContentBuilderTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    private DetailContentBuilder builder;

    @Before
    public void setUp() throws Exception {
        // the builder of the page that the article pager shows for a feed item
        RssDaoItem item = new RssDaoItem();
        // Id "0" with article URL 0 makes the pager load the server's first article.
        item.id = "0";
        item.URL = standIn.server.articleUrl(0);
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-item list opened at index 0 only records the started intent on the feed activity,
        // which the next line builds the pager from.
        IntentHelper.openDetail(feed, new ArrayList<>(Arrays.asList(item)), null, null, 0);
        NewsDetailPagerActivity pager = Robolectric.buildActivity(NewsDetailPagerActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
        // Waiting for the headline means the first fragment and its presenter exist before they
        // are read.
        ArticleDetailJobTest.waitFor(pager.findViewById(android.R.id.content), "Banjir rendam lima kecamatan di pesisir");
        builder = ((ArticleDetailFragment) pager.pagerAdapter.getFragment(0)).presenter;
        // Cleared so the first build in each test runs signed out.
        builder.getUserSession().getDetikIdPreferences().clear();
    }

    @After
    public void tearDown() {
        // Cleared again so a sign-in here does not carry into later tests in the same process.
        builder.getUserSession().getDetikIdPreferences().clear();
    }

    /**
     * Every field is fixed except rating: 18 gives the adult case below, and 0 a plain article.
     */
    private static RssDaoItem article(int rating) {
        RssDaoItem item = new RssDaoItem();
        item.id = "1";
        item.title = "Banjir rendam lima kecamatan di pesisir";
        item.subtitle = "";
        item.kanal = "Berita";
        item.kanalParent = "Berita";
        item.kanalId = "10";
        item.kanalParentId = "10";
        item.URL = "https://news.news.example/berita/d-1001/banjir-rendam-lima-kecamatan-di-pesisir";
        item.description = "<p>Air setinggi satu meter masuk ke rumah warga.</p>";
        item.resume = "Air setinggi satu meter";
        item.imageURL = "https://news.news.example/img/1001.png";
        item.cover = item.imageURL;
        item.rating = rating;
        return item;
    }

    /**
     * The type comes from ArticleHelper, as on a real page. The assertions compare whole lists
     * after repeated calls, so they rely on each buildItems replacing the earlier rows rather than
     * adding to them.
     */
    private List<Class<?>> rows(RssDaoItem item) {
        builder.buildItems(ArticleHelper.getArticleType(item), item, app);
        List<Class<?>> kinds = new ArrayList<>();
        for (Object row : builder.getListItems()) {
            kinds.add(row.getClass());
        }
        return kinds;
    }

    /**
     * Saves a user whose verified flag and age are spliced into the JSON that Gson parses, which
     * is how the adult test moves between its cases.
     */
    private void signIn(boolean verifiedAdult, int age) {
        builder.getUserSession().saveUserInfo(new Gson().fromJson("{\"id\":42,\"first_name\":\"Budi\",\"last_name\":\"Santoso\","
                + "\"is_verify_adult\":" + verifiedAdult + ",\"age\":" + age + "}", CurrentUserInfoResponse.class));
    }

    @Test
    public void anArticleIsBuiltFromItsRowsInScreenOrderAndEachKindLeavesOutItsOwn() {
        RssDaoItem news = article(0);
        // Only this item gets tags and three related articles; the advertorial and video items
        // below have neither.
        news.tag = "banjir|cuaca";
        news.relatedNews = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            RelatedNewsItem related = new RelatedNewsItem();
            related.title = "Terkait " + i;
            news.relatedNews.add(related);
        }
        // three related articles: a native ad goes before the second one
        assertEquals(Arrays.asList(DetailTitle.class, DetailCoverPhoto.class, DetailContent.class, DetailComment.class,
                DetailRelatedTopic.class, DetailBoxTitle.class, DetailRelatedArticle.class, DetailRelatedAds.class,
                DetailRelatedArticle.class, DetailRelatedArticle.class, DetailBoxTitle.class, DetailRecommendation.class,
                DetailSpaceStickyBanner.class), rows(news));
        // The builder records where the cover and body rows landed, just after the title at 0.
        assertEquals(1, builder.coverPhotoIndex);
        assertEquals(2, builder.contentIndex);

        // an advertorial (type 7) has no comments, related, recommended or banner rows
        RssDaoItem advertorial = article(0);
        // The editor is the only field that differs from the plain article, so it alone makes
        // getArticleType return the advertorial type.
        advertorial.editor = "Tim Adv";
        assertEquals(Arrays.asList(DetailTitle.class, DetailCoverPhoto.class, DetailContent.class), rows(advertorial));

        // a video page (type 9) has the player for a cover and its related videos, and no banner row
        RssDaoItem video = article(0);
        // Likewise, only app_page_type differs here, and it turns the page into a video page.
        video.app_page_type = "video_page";
        assertEquals(Arrays.asList(DetailCoverVideo.class, DetailTitleVideo.class, DetailContent.class, DetailComment.class,
                DetailRelatedVideo.class), rows(video));
    }

    @Test
    public void anAdultArticlesBodyShowsOnlyToASignedInVerifiedAdult() {
        RssDaoItem adult = article(18);
        // With the gate, the title and cover stay and a DetailAdult row takes the body's place.
        List<Class<?>> gated = Arrays.asList(DetailTitle.class, DetailCoverPhoto.class, DetailAdult.class);

        assertEquals(gated, rows(adult));
        // Signed out, all three flags are false.
        assertEquals(new DetailAdult(false, false, false, 0L), builder.getListItems().get(2));
        assertFalse(builder.getContentUnlocked());

        signIn(false, 30);
        assertEquals(gated, rows(adult));
        // Signed in but unverified at age 30: the first two flags are true.
        assertEquals(new DetailAdult(true, true, false, 0L), builder.getListItems().get(2));

        signIn(true, 16);
        assertEquals(gated, rows(adult));
        // Verified at age 16: the first and third flags are true, and the body stays held back.
        // The last value is 0L in every gated case.
        assertEquals(new DetailAdult(true, false, true, 0L), builder.getListItems().get(2));

        // Only a verified user aged 30 gets the body row in place of the gate, and the unlocked
        // flag turns true.
        signIn(true, 30);
        assertTrue(rows(adult).contains(DetailContent.class));
        assertFalse(rows(adult).contains(DetailAdult.class));
        assertTrue(builder.getContentUnlocked());
    }
}
