package org.pelsatra.rss.ui.news_list.list_item.list_article_landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.List;

import app.feed.ChannelFragment;
import app.services.ui.ServicesJobTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.ui.berita_daerah.BeritaDaerahJobTest;
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubserver.StandInServerRule;

/** Job 8: the landing list of a tag, as an article's tag (and explore's box) opens it, lists the stand-in's articles on it, page by page. */
@RunWith(RobolectricTestRunner.class)
public class NewsListLandingJobTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void aTagsLandingListsItsArticlesPagesAndOpensOne() throws Exception {
        Activity article = Robolectric.buildActivity(Activity.class).setup().get();
        NewsListLandingActivity.NewsListLandingLauncher.start(article, "nasional", "Berita");
        Intent open = shadowOf(article).getNextStartedActivity();
        NewsListLandingActivity screen = Robolectric.buildActivity(NewsListLandingActivity.class, open).setup().get();

        // the first page holds the app's limit (10) of the tag's 12 articles, newest first
        List<String> shown = BeritaDaerahJobTest.waitFor(screen, "Pebulu tangkis muda juara turnamen internasional");
        assertTrue(shown.toString(), shown.contains("Nasional "));
        assertTrue(shown.toString(), shown.contains("12 hasil pencarian - 'nasional'"));
        assertTrue(shown.toString(), shown.contains("Banjir rendam lima kecamatan di pesisir"));
        assertFalse(shown.toString(), shown.contains("Maraton kota diikuti sepuluh ribu pelari"));

        // scrolled to its end, the list asks for page 2 and adds the last two, the last one too
        // (its row keeps its text, only its divider hides)
        ChannelFragment list = (ChannelFragment) screen.getSupportFragmentManager().getFragments().get(0);
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 800);
        list.binding.recyclerView.scrollBy(0, 20000);
        shown = BeritaDaerahJobTest.waitFor(screen, "Maraton kota diikuti sepuluh ribu pelari");
        assertTrue(shown.toString(), shown.contains("Liga basket nasional dimulai pekan depan"));
        assertTrue(shown.toString(), shown.contains("Maraton kota diikuti sepuluh ribu pelari"));
        assertEquals(2, list.presenter.currentPage);

        ServicesJobTest.tapTarget(root, "Maraton kota diikuti sepuluh ribu pelari").performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewsDetailPagerActivity.class.getName(), next.getComponent().getClassName());
    }
}
