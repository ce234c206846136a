package org.pelsatra.rss.ui.news_list.list_item.list_article_landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import com.google.firebase.provider.FirebaseInitProvider;

import app.net.StubServerInterceptor;
import app.services.ui.ServicesJobTest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.ui.berita_daerah.BeritaDaerahJobTest;
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubserver.NewsServer;

/** Job 8: the landing list of a tag, as an article's tag (and explore's box) opens it, lists the stand-in's articles on it. */
@RunWith(RobolectricTestRunner.class)
public class NewsListLandingJobTest {
    private final NewsServer server = new NewsServer();

    @Before
    public void setUp() throws Exception {
        System.setProperty(StubServerInterceptor.PROPERTY, server.start());
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "org.pelsatra.rss.firebaseinitprovider");
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(StubServerInterceptor.PROPERTY);
        server.stop();
        BeritaDaerahJobTest.forgetTrackedScreens();
    }

    @Test
    public void aTagsLandingListsItsArticlesAndOpensOne() throws Exception {
        Activity article = Robolectric.buildActivity(Activity.class).setup().get();
        NewsListLandingActivity.NewsListLandingLauncher.start(article, "cuaca", "Berita");
        Intent open = shadowOf(article).getNextStartedActivity();
        NewsListLandingActivity screen = Robolectric.buildActivity(NewsListLandingActivity.class, open).setup().get();

        // the tag's three articles, the last one too (its row keeps its text, only its divider hides)
        List<String> shown = BeritaDaerahJobTest.waitFor(screen, "Harga cabai melonjak karena hujan");
        assertTrue(shown.toString(), shown.contains("Cuaca "));
        assertTrue(shown.toString(), shown.contains("3 hasil pencarian - 'cuaca'"));
        assertTrue(shown.toString(), shown.contains("Banjir rendam lima kecamatan di pesisir"));
        assertTrue(shown.toString(), shown.contains("Gempa kecil terasa di kota pelabuhan"));
        assertTrue(shown.toString(), shown.contains("Harga cabai melonjak karena hujan"));
        assertFalse(shown.toString(), shown.contains("Jalan tol baru dibuka untuk mudik akhir tahun"));

        ServicesJobTest.tapTarget(screen.getWindow().getDecorView(), "Gempa kecil terasa di kota pelabuhan").performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewsDetailPagerActivity.class.getName(), next.getComponent().getClassName());
    }
}
