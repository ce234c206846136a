/*
 * Exercises the main screen's explore tab against the rule's server: the texts of its boxes, the
 * search it opens, a pull to refresh, and the promo box's "more" list. Each test builds a main
 * activity, selects the explore item in the bottom navigation, and polls with
 * BeritaDaerahJobTest.waitFor, which idles the main looper until a given text appears. Views are
 * tapped by their shown text. Each result is read as the next started intent, and the test builds
 * that screen itself with Robolectric when it must go further, as with search and promos.
 */
package explore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.List;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.services.ui.ServicesJobTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.R;
import org.pelsatra.rss.ui.berita_daerah.BeritaDaerahJobTest;
import org.pelsatra.rss.ui.main.HomeFeedJobTest;
import org.pelsatra.rss.ui.main.MainActivity;
import org.pelsatra.rss.ui.news_detail.detail_item.detail_fullscreen_single_photo.PhotoGalleryJobTest;
import org.pelsatra.rss.ui.news_list.list_item.list_index.IndexListActivity;
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity;
import org.pelsatra.rss.ui.search.SearchActivity;
import org.pelsatra.rss.ui.search.SearchJobTest;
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
        // commit writes synchronously, so onboarding_version is stored before the activity below
        // is built.
        app.getSharedPreferences("pelsatra_pref_file", 0).edit().putInt("onboarding_version", 1).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        ((BottomNavigationView) main.binding.bottomNavigation).setSelectedItemId(R.id.navigation_explore);

        // The returned list holds every visible non-empty text under the window once the wait
        // ends, so the checks that follow read one snapshot.
        List<String> shown = BeritaDaerahJobTest.waitFor(main, "Kolom");
        System.out.println("shown: " + shown);
        assertTrue(shown.toString(), shown.contains("Terpopuler"));
        assertTrue(shown.toString(), shown.contains("Kolom"));
        assertTrue(shown.toString(), shown.contains("Gempa kecil terasa di kota pelabuhan"));
        // the "Berita Pilihan" box lists its own articles
        BeritaDaerahJobTest.waitFor(main, "Berita Pilihan");
        // texts walks only the view of the box showing that title, so the article is checked
        // inside that box rather than anywhere on screen.
        List<String> chosen = BeritaDaerahJobTest.texts(HomeFeedJobTest.itemShowing(main, "Berita Pilihan"), new ArrayList<>());
        assertTrue(chosen.toString(), chosen.contains("Gempa kecil terasa di kota pelabuhan"));

        View root = main.getWindow().getDecorView();
        ServicesJobTest.tapTarget(root, "Cari berita").performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // the search it opens finds the word in the two articles that carry it, and opens one
        SearchActivity searching = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        searching.binding.inputSearch.setText("harga");
        // Sending the search editor action submits the typed query, as the keyboard's search key
        // would.
        searching.binding.inputSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shown = BeritaDaerahJobTest.waitFor(searching, "Harga cabai melonjak karena hujan");
        assertTrue(shown.toString(), shown.contains("Harga beras turun menjelang panen raya"));
        assertTrue(shown.toString(), shown.contains("Harga cabai melonjak karena hujan"));
        ServicesJobTest.tapTarget(searching.getWindow().getDecorView(), "Harga cabai melonjak karena hujan").performClick();
        Intent found = shadowOf(searching).getNextStartedActivity();
        assertEquals(NewsDetailPagerActivity.class.getName(), found.getComponent().getClassName());

        // root still belongs to the main activity, so this tap goes back to the explore tab after
        // the search screen's checks.
        ServicesJobTest.tapTarget(root, "Gempa kecil terasa di kota pelabuhan").performClick();
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailPagerActivity.class.getName(), article.getComponent().getClassName());
        // Position 3 is the index the pager receives for the tapped article.
        assertEquals(3, article.getIntExtra("ARG_SELECTED_POSITION", -1));
    }

    @Test
    public void aPullReloadsTheBoxesAndStopsItsSpinner() throws Exception {
        MainActivity main = HomeFeedJobTest.startMain();
        ((BottomNavigationView) main.binding.bottomNavigation).setSelectedItemId(R.id.navigation_explore);
        BeritaDaerahJobTest.waitFor(main, "Berita Pilihan");

        // The loop keeps the last ExploreFragment found; if none is attached, explore stays null
        // and reading its binding throws.
        ExploreFragment explore = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ExploreFragment) {
                explore = (ExploreFragment) fragment;
            }
        }
        SwipeRefreshLayout pull = explore.binding.refreshLayout;
        // The refresh listener is a private field of SwipeRefreshLayout with no public getter, so
        // it is read by reflection and called directly after setRefreshing(true), imitating a pull
        // without touch events.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        // The spinner turning off shows the reload finished; the boxes are then checked to be back
        // on screen.
        SearchJobTest.waitFor(() -> !pull.isRefreshing());
        BeritaDaerahJobTest.waitFor(main, "Berita Pilihan");
    }

    @Test
    public void thePromoBoxsMoreListsThePromosWithTheirIconsAndOpensOne() throws Exception {
        MainActivity main = HomeFeedJobTest.startMain();
        ((BottomNavigationView) main.binding.bottomNavigation).setSelectedItemId(R.id.navigation_explore);
        BeritaDaerahJobTest.waitFor(main, "Promo");
        HomeFeedJobTest.itemShowing(main, "Promo").findViewById(R.id.services_more).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The promo list is requested with the list type "9996".
        assertEquals("9996", intent.getStringExtra("list_type"));

        IndexListActivity promos = Robolectric.buildActivity(IndexListActivity.class, intent).setup().get();
        BeritaDaerahJobTest.waitFor(promos, "Promo");
        // Here the binding field named bottomBar holds the promo list.
        RecyclerView list = (RecyclerView) promos.binding.bottomBar;
        assertEquals(3, list.getAdapter().getItemCount());
        // Position 2 is the last of the three rows; waitFor has already measured and laid out the
        // window, so its holder exists.
        View second = list.findViewHolderForAdapterPosition(2).itemView;
        assertTrue(PhotoGalleryJobTest.loaded(List.of((ImageView) second.findViewById(2131362473))));
        // A promo opens outside the app as an ACTION_VIEW intent carrying its page address.
        second.performClick();
        Intent open = shadowOf(promos).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://promo.news.example/langganan", open.getDataString());
    }
}
