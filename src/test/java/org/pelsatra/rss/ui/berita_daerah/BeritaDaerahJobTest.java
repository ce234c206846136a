/*
 * Tests the regional news flow and also provides helpers that other job tests call: texts collects
 * the visible non-empty texts under a view, and waitFor polls a screen until a given text appears.
 * The tests open the home feed and insert the regional box into it. From the box they follow taps
 * to the region list, a region's news screen, and the box's location dialog. Each step reads the
 * next started intent and, where needed, builds that screen from it with Robolectric.
 */
package org.pelsatra.rss.ui.berita_daerah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.channel.ChannelTabsFragment;
import app.feed.ChannelFragment;
import app.services.ui.ServicesJobTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.ui.berita_daerah.berita_daerah_list.BeritaDaerahListActivity;
import org.pelsatra.rss.ui.berita_daerah.berita_daerah_news.BeritaDaerahNewsActivity;
import org.pelsatra.rss.ui.main.HomeFeedJobTest;
import org.pelsatra.rss.ui.main.MainActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.NewsServer;
import stubserver.StandInServerRule;

/** Job 20: the regions from the stand-in server, a tap on one, and that region's news. */
@RunWith(RobolectricTestRunner.class)
public class BeritaDaerahJobTest {
    /**
     * Declared before server, whose initializer reads standIn.server; initializers run in textual
     * order.
     */
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();
    private final NewsServer server = standIn.server;

    /** The screen tracker and its store are process singletons: the next test's app starts with its own. */
    public static void forgetTrackedScreens() throws Exception {
        analytics.screen.ScreenTracker.INSTANCE.setCurrentScreen(null);
        java.lang.reflect.Field store = app.storage.DaDbManager.class.getDeclaredField("instance");
        store.setAccessible(true);
        // The field is static, so null is passed as the target.
        store.set(null, null);
    }

    public static List<String> texts(View view, List<String> out) {
        // A TextView counts only if isShown, which needs it and every ancestor to be visible and
        // attached, and only if its text is non-empty; other views without children add nothing.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        // The list passed in is also returned, so callers can pass a fresh list and use the result
        // directly.
        return out;
    }

    /** Runs the main looper while the stand-in answers, until the screen shows the text. */
    public static List<String> waitFor(android.app.Activity screen, String text) throws InterruptedException {
        View root = screen.getWindow().getDecorView();
        // At most 600 rounds of 25 ms, about fifteen seconds, ending early once the text is found;
        // the final texts are returned either way, so callers check them.
        for (int i = 0; i < 600 && !texts(root, new ArrayList<>()).contains(text); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            // A 1080×6000 layout makes lists bind more rows than a phone-sized window would, so
            // texts further down a feed can be found.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 6000);
        }
        return texts(root, new ArrayList<>());
    }

    /** The home feed with its regional box, inserted as the feed inserts it at its slot. */
    private static MainActivity mainWithRegionalBox() throws InterruptedException {
        MainActivity main = HomeFeedJobTest.startMain();
        waitFor(main, "Gempa kecil terasa di kota pelabuhan");
        ChannelFragment feed = ((ChannelTabsFragment) main.getSupportFragmentManager().findFragmentByTag("b")).getCurrentChannelFragment();
        // The box is inserted at position 1 of the current channel's feed, and
        // notifyDataSetChanged makes the list rebind so the box appears.
        feed.presenter.addBeritaDaerahItem(1);
        feed.adapter.notifyDataSetChanged();
        return main;
    }

    @Test
    public void theFeedsRegionalBoxOpensTheRegionsAndATappedRegionOpensItsNews() throws Exception {
        MainActivity main = mainWithRegionalBox();
        List<String> shown = waitFor(main, "Lihat Semua Daerah");
        // All four labels of the box must be showing before its "see all" link is tapped.
        assertTrue(shown.toString(), shown.containsAll(List.of("Berita Daerah", "Pilih Daerah", "Ganti Lokasi", "Lihat Semua Daerah")));
        ServicesJobTest.tapTarget(main.getWindow().getDecorView(), "Lihat Semua Daerah").performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(BeritaDaerahListActivity.class.getName(), open.getComponent().getClassName());

        BeritaDaerahListActivity list = Robolectric.buildActivity(BeritaDaerahListActivity.class, open).setup().get();
        shown = waitFor(list, "jawa timur");
        assertTrue(shown.toString(), shown.containsAll(List.of("jawa barat", "jawa timur", "sumatera utara")));

        RecyclerView regions = list.findViewById(2131362994);
        // Position 1 is the second region; the keyword extra below shows it is "jawa timur".
        regions.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(BeritaDaerahNewsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("jawa timur", next.getStringExtra(BeritaDaerahNewsActivity.ARG_KEYWORD));

        BeritaDaerahNewsActivity news = Robolectric.buildActivity(BeritaDaerahNewsActivity.class, next).setup().get();
        // articles 2, 5, 8 and 11 of the stand-in's data are filed under the second region
        shown = waitFor(news, "Liga basket nasional dimulai pekan depan");
        assertTrue(shown.toString(), shown.contains("Jalan tol baru dibuka untuk mudik akhir tahun"));
        assertTrue(shown.toString(), shown.contains("jawa timur"));
        assertTrue(shown.toString(), shown.contains("Harga beras turun menjelang panen raya"));
    }

    @Test
    public void aRegionPickedInTheBoxsLocationDialogFillsTheBoxWithItsNews() throws Exception {
        MainActivity main = mainWithRegionalBox();
        waitFor(main, "Ganti Lokasi");
        ServicesJobTest.tapTarget(main.getWindow().getDecorView(), "Ganti Lokasi").performClick();
        // the locations arrive from the stand-in, then the dialog lists them
        RecyclerView regions = null;
        // Polls the latest dialog for its list to have at least two rows, measuring and laying the
        // list out each round, since it has no child views until then.
        for (int i = 0; i < 600 && (regions == null || regions.getChildCount() < 2); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            regions = dialog == null ? null : dialog.findViewById(org.pelsatra.rss.R.id.recyclerview);
            if (regions != null) {
                regions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                regions.layout(0, 0, 1080, 1920);
            }
        }
        // The texts are collected twice, once for the failure message and once for the check.
        assertTrue(texts(regions, new ArrayList<>()).toString(), texts(regions, new ArrayList<>()).contains("jawa timur"));
        // Picking the second region loads its articles into the box on the main screen.
        regions.findViewHolderForAdapterPosition(1).itemView.performClick();
        // articles 2, 5, 8 and 11 of the stand-in's data are filed under the second region
        waitFor(main, "Liga basket nasional dimulai pekan depan");
        // and a tapped story of the box opens in the article pager
        ServicesJobTest.tapTarget(main.getWindow().getDecorView(), "Liga basket nasional dimulai pekan depan").performClick();
        // The tapped story must open in the article pager activity.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity.class.getName(), open.getComponent().getClassName());
    }
}
