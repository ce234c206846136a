package explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import java.util.List;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.services.ui.ServicesJobTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.R;
import org.pelsatra.rss.ui.berita_daerah.BeritaDaerahJobTest;
import org.pelsatra.rss.ui.main.MainActivity;
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity;
import org.pelsatra.rss.ui.search.SearchActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.StandInServerRule;

/** Job 7: the main screen's Explore tab shows its boxes from the stand-in, opens their articles and the search. */
@RunWith(RobolectricTestRunner.class)
public class ExploreJobTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void theExploreTabShowsTheServersBoxesAndOpensSearchAndArticles() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("pelsatra_pref_file", 0).edit().putInt("onboarding_version", 1).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        ((BottomNavigationView) main.binding.bottomNavigation).setSelectedItemId(R.id.navigation_explore);

        List<String> shown = BeritaDaerahJobTest.waitFor(main, "Kolom");
        System.out.println("shown: " + shown);
        assertTrue(shown.toString(), shown.contains("Terpopuler"));
        assertTrue(shown.toString(), shown.contains("Kolom"));
        assertTrue(shown.toString(), shown.contains("Gempa kecil terasa di kota pelabuhan"));

        View root = main.getWindow().getDecorView();
        ServicesJobTest.tapTarget(root, "Cari berita").performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // the search it opens finds the word in the two articles that carry it, and opens one
        SearchActivity searching = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        searching.binding.inputSearch.setText("harga");
        searching.binding.inputSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shown = BeritaDaerahJobTest.waitFor(searching, "Harga cabai melonjak karena hujan");
        assertTrue(shown.toString(), shown.contains("Harga beras turun menjelang panen raya"));
        assertTrue(shown.toString(), shown.contains("Harga cabai melonjak karena hujan"));
        ServicesJobTest.tapTarget(searching.getWindow().getDecorView(), "Harga cabai melonjak karena hujan").performClick();
        Intent found = shadowOf(searching).getNextStartedActivity();
        assertEquals(NewsDetailPagerActivity.class.getName(), found.getComponent().getClassName());

        ServicesJobTest.tapTarget(root, "Gempa kecil terasa di kota pelabuhan").performClick();
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailPagerActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(3, article.getIntExtra("ARG_SELECTED_POSITION", -1));
    }
}
