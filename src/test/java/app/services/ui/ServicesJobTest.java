/*
 * UI tests of the main screen's category tab, run against the local NewsServer held by
 * StandInServerRule. categoryTab starts MainActivity through HomeFeedJobTest.startMain and selects
 * the category item of the bottom navigation. BeritaDaerahJobTest.waitFor then returns the texts
 * on screen once a given one appears. tapTarget finds the clickable view behind a piece of text,
 * and each click is checked through the next Intent the shadow activity has recorded.
 */
package app.services.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.R;
import org.pelsatra.rss.ui.berita_daerah.BeritaDaerahJobTest;
import org.pelsatra.rss.ui.detik_feature.detail_feature.DetikFeatureDetailActivity;
import org.pelsatra.rss.ui.detik_feature.more_feature.DetikFeatureMoreListActivity;
import org.pelsatra.rss.ui.main.HomeFeedJobTest;
import org.pelsatra.rss.ui.main.MainActivity;
import org.pelsatra.rss.ui.news_detail.detail_item.detail_fullscreen_single_photo.PhotoGalleryJobTest;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubserver.NewsServer;
import stubserver.StandInServerRule;

/** Job 7: the main screen's category tab lists the stand-in's services (layanan) and partner sites; each opens where its type sends it. */
@RunWith(RobolectricTestRunner.class)
public class ServicesJobTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();
    private final NewsServer server = standIn.server;

    /** The view a reader taps to reach what shows the text: its nearest ancestor that takes clicks. */
    public static View tapTarget(View view, String text) {
        // A match needs a TextView that is shown and whose text equals the given one exactly;
        // contentEquals compares the characters of whatever CharSequence the view holds, styled or
        // not.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            // Climbs from the text view to the nearest view with a click listener, which is the
            // view itself when it has one.
            while (!view.hasOnClickListeners()) {
                view = (View) view.getParent();
            }
            return view;
        }
        // Otherwise the children are searched depth-first in index order, and the first match
        // wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View target = tapTarget(((ViewGroup) view).getChildAt(i), text);
                if (target != null) {
                    return target;
                }
            }
        }
        // Null when nothing under this view shows the text.
        return null;
    }

    /** The main screen on its category (services) tab. */
    private static MainActivity categoryTab() {
        MainActivity main = HomeFeedJobTest.startMain();
        ((BottomNavigationView) main.binding.bottomNavigation).setSelectedItemId(R.id.navigation_category);
        return main;
    }

    @Test
    public void theServicesOpenTheirFeaturePageOrLink() throws Exception {
        MainActivity main = categoryTab();
        // Waits until "Cek Tiket" is on screen before looking at the other titles.
        List<String> shown = BeritaDaerahJobTest.waitFor(main, "Cek Tiket");
        assertTrue(shown.toString(), shown.contains("Info Cuaca"));
        assertTrue(shown.toString(), shown.contains("Cek Tiket"));
        // a section the server turns off is not listed
        assertFalse(shown.toString(), shown.contains("Arsip Lama"));

        View root = main.getWindow().getDecorView();
        // "Info Cuaca" opens the feature detail screen rather than a link.
        tapTarget(root, "Info Cuaca").performClick();
        // getNextStartedActivity removes the intent it returns, so each later call sees only what
        // the next click started.
        Intent feature = shadowOf(main).getNextStartedActivity();
        assertEquals(DetikFeatureDetailActivity.class.getName(), feature.getComponent().getClassName());

        tapTarget(root, "Cek Tiket").performClick();
        // A link service opens its URL with ACTION_VIEW.
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://tiket.news.example/", link.getDataString());

        // a partner site with no app of its own opens as a link too
        tapTarget(root, "Mitra").performClick();
        Intent partner = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, partner.getAction());
        assertEquals("https://mitra.news.example/", partner.getDataString());
        // each service shows the icon the server names
        assertTrue(PhotoGalleryJobTest.loaded(List.of(
                (ImageView) HomeFeedJobTest.itemShowing(main, "Info Cuaca").findViewById(R.id.iv_icon))));
    }

    @Test
    public void onlyTheSlidersSectionOffersLihatSemuaWhichListsItsServices() throws Exception {
        MainActivity main = categoryTab();
        // Waits for "Jadwal Sholat", one of the services that the "Lihat semua" list below also
        // shows.
        List<String> shown = BeritaDaerahJobTest.waitFor(main, "Jadwal Sholat");
        // the grids (Layanan, Favorite) have no "Lihat semua"; the sliders section has one
        assertEquals(shown.toString(), 1, Collections.frequency(shown, "Lihat semua"));

        // Exactly one "Lihat semua" exists, so tapTarget cannot pick the wrong one.
        tapTarget(main.getWindow().getDecorView(), "Lihat semua").performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DetikFeatureMoreListActivity.class.getName(), intent.getComponent().getClassName());
        // The list screen is built from the intent the tap produced, so it gets whatever extras
        // the tab put into it.
        DetikFeatureMoreListActivity more = Robolectric.buildActivity(DetikFeatureMoreListActivity.class, intent).setup().get();
        shown = BeritaDaerahJobTest.waitFor(more, "Cek Resi");
        // The list shows the section title and its services, including "Cek Resi", the text
        // waitFor held out for.
        assertTrue(shown.toString(), shown.containsAll(List.of("Fitur Pilihan", "Jadwal Sholat", "Cek Resi")));
    }
}
