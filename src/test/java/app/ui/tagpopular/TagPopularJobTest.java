/*
 * Covers both ways into a tag's article list. One route is the home feed's popular tags box, which
 * appears only after the feed scrolls. The other is the tag row of an opened article. Robolectric
 * only records started activities, so each test builds the next activity from the intent it
 * captured. Each test then waits for that activity's texts.
 */
package app.ui.tagpopular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.channel.ChannelTabsFragment;
import app.services.ui.ServicesJobTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.ui.berita_daerah.BeritaDaerahJobTest;
import org.pelsatra.rss.ui.main.MainActivity;
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity;
import org.pelsatra.rss.ui.news_list.list_item.list_article_landing.NewsListLandingActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.StandInServerRule;

/** Job 8: the home feed's popular tags box, and an article's tag row, from the stand-in, open a tag's list of articles. */
@RunWith(RobolectricTestRunner.class)
public class TagPopularJobTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void aPopularTagOfTheHomeFeedListsItsArticles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // onboarding_version 1 is saved before MainActivity is built.
        app.getSharedPreferences("pelsatra_pref_file", 0).edit().putInt("onboarding_version", 1).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        BeritaDaerahJobTest.waitFor(main, "Banjir rendam lima kecamatan di pesisir");
        // the box has its slot on the feed's next page
        ChannelTabsFragment tabs = (ChannelTabsFragment) main.getSupportFragmentManager().findFragmentByTag("b");
        RecyclerView feed = tabs.getCurrentChannelFragment().binding.recyclerView;
        View root = main.getWindow().getDecorView();
        // The feed has no size until the decor view is laid out, and it can only scroll once it
        // has one. 1080 by 800 gives a short viewport.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 800);
        // A scroll of 20000 pixels moves the 800-pixel viewport well past the first page.
        feed.scrollBy(0, 20000);
        List<String> shown = BeritaDaerahJobTest.waitFor(main, "Tag Terpopuler");
        assertTrue(shown.toString(), shown.contains("Tag Terpopuler"));
        // "harga" must be among the box's tags, and "cuaca" is tapped below.
        assertTrue(shown.toString(), shown.contains("harga"));

        ServicesJobTest.tapTarget(root, "cuaca").performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsListLandingActivity.class.getName(), open.getComponent().getClassName());
        // setup() takes the recorded intent through create, start and resume.
        NewsListLandingActivity list = Robolectric.buildActivity(NewsListLandingActivity.class, open).setup().get();
        shown = BeritaDaerahJobTest.waitFor(list, "Banjir rendam lima kecamatan di pesisir");
        // The result header is expected to show a count of 3 for the tag 'cuaca'.
        assertTrue(shown.toString(), shown.contains("3 hasil pencarian - 'cuaca'"));
        // "Jalan tol baru dibuka untuk mudik akhir tahun" must be missing from the cuaca list.
        assertFalse(shown.toString(), shown.contains("Jalan tol baru dibuka untuk mudik akhir tahun"));

        // Tapping an article in the list records a start of NewsDetailPagerActivity.
        ServicesJobTest.tapTarget(list.getWindow().getDecorView(), "Banjir rendam lima kecamatan di pesisir").performClick();
        assertEquals(NewsDetailPagerActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anArticlesTagOpensItsList() throws Exception {
        MainActivity main = org.pelsatra.rss.ui.main.HomeFeedJobTest.startMain();
        BeritaDaerahJobTest.waitFor(main, "Banjir rendam lima kecamatan di pesisir");
        ServicesJobTest.tapTarget(main.getWindow().getDecorView(), "Banjir rendam lima kecamatan di pesisir").performClick();
        Intent article = shadowOf(main).getNextStartedActivity();
        // The article intent is launched by hand; Robolectric only recorded it.
        NewsDetailPagerActivity pager = Robolectric.buildActivity(NewsDetailPagerActivity.class, article).setup().get();
        // Waiting for "nasional" waits for the tag row. The assertion below then needs all three
        // of the article's tags.
        List<String> shown = BeritaDaerahJobTest.waitFor(pager, "nasional");
        assertTrue(shown.toString(), shown.containsAll(List.of("banjir", "cuaca", "nasional")));

        ServicesJobTest.tapTarget(pager.getWindow().getDecorView(), "cuaca").performClick();
        Intent open = shadowOf(pager).getNextStartedActivity();
        assertEquals(NewsListLandingActivity.class.getName(), open.getComponent().getClassName());
        NewsListLandingActivity list = Robolectric.buildActivity(NewsListLandingActivity.class, open).setup().get();
        // The wait keys on one article of the cuaca list, and the next assert checks a second one.
        shown = BeritaDaerahJobTest.waitFor(list, "Gempa kecil terasa di kota pelabuhan");
        assertTrue(shown.toString(), shown.contains("Banjir rendam lima kecamatan di pesisir"));
        assertFalse(shown.toString(), shown.contains("Jalan tol baru dibuka untuk mudik akhir tahun"));
    }
}
