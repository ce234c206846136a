/*
 * Runs IndexListActivity end to end under Robolectric against the server that the rule provides,
 * in three tests that each build the screen from the Intent another component fires. The kolom
 * test starts MainActivity with the content_type extra success_send_kolom and follows the Intent
 * it starts. The event and popular tests call IndexListActivity.IntentLauncher.start on a plain
 * host activity. Each test reads the visible texts through BeritaDaerahJobTest.waitFor, taps a row
 * through ServicesJobTest.tapTarget, and checks which activity the tap starts. The event test also
 * lays the screen out and scrolls it so that the list fetches its second page.
 */
package org.pelsatra.rss.ui.news_list.list_item.list_index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

import app.services.ui.ServicesJobTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.ui.berita_daerah.BeritaDaerahJobTest;
import org.pelsatra.rss.ui.detik_feature.detail_feature.DetikFeatureDetailActivity;
import org.pelsatra.rss.ui.main.MainActivity;
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.StandInServerRule;

/** Job 8: the kolom index as MainActivity.handleKolomIntent opens it and the popular and event indexes as explore opens them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class IndexListJobTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void kolomIndexListsTheColumnsWithTheirWriters() throws Exception {
        // the kolom page's "sent" link, which creates a main screen when there is none
        RuntimeEnvironment.getApplication().getSharedPreferences("pelsatra_pref_file", 0).edit().putInt("onboarding_version", 1).commit();
        // The preference written just above is already stored when MainActivity starts. The test
        // expects MainActivity to answer this Intent by starting the index screen.
        Intent sent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("content_type", "success_send_kolom");
        MainActivity host = Robolectric.buildActivity(MainActivity.class, sent).setup().get();
        // getNextStartedActivity pops the Intent that MainActivity started during setup. The index
        // screen is then built from it, so it sees exactly the extras that MainActivity put there.
        Intent intent = shadowOf(host).getNextStartedActivity();
        IndexListActivity screen = Robolectric.buildActivity(IndexListActivity.class, intent).setup().get();
        // waitFor returns the screen's texts once the writer's name appears. The assertions below
        // expect the title Kolom as the first of them.
        List<String> shown = BeritaDaerahJobTest.waitFor(screen, "Sari Wulandari");
        assertEquals("Kolom", shown.get(0));
        assertTrue(shown.toString(), shown.contains("Sari Wulandari"));

        // A tap on a column row is expected to open the article pager.
        ServicesJobTest.tapTarget(screen.getWindow().getDecorView(), "Sekolah terapkan jam masuk lebih siang").performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewsDetailPagerActivity.class.getName(), open.getComponent().getClassName());
    }
    @Test
    public void eventIndexPagesOnScrollAndOpensAnEvent() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The launcher takes the id 9995, the title and two empty lists, and starts an Intent from
        // the host that the next line picks up.
        IndexListActivity.IntentLauncher.start(host, "9995", "Event & Workshop", new ArrayList<>(), new ArrayList<>());
        IndexListActivity screen = Robolectric.buildActivity(IndexListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // the first page: the stand-in's first 15 events (the app asks limit 15), not the 16th
        List<String> shown = BeritaDaerahJobTest.waitFor(screen, "Seminar Keuangan Keluarga");
        assertEquals("Event & Workshop", shown.get(0));
        assertTrue(shown.toString(), shown.contains("Lokakarya Jurnalisme Data"));
        // Because the 16th event is missing from the first page, it can only appear after the
        // second-page request.
        assertFalse(shown.toString(), shown.contains("Sepeda Santai Kota Tua"));

        // scrolled to its last row, the index asks for page 2 and adds it below
        RecyclerView list = (RecyclerView) screen.binding.bottomBar;
        View root = screen.getWindow().getDecorView();
        // Robolectric does not size views on its own. Measuring and laying out the decor at
        // 1080x800 gives the RecyclerView a viewport; without it, no rows are bound and the scroll
        // never reaches the end.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 800);
        // Scrolling to the last adapter position is what makes the index request page 2.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // smoothScrollToPosition advances over animation frames. Idling the main looper 40 times
        // by 100 ms (4 s of virtual time) lets the scroll finish and the request go out.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        shown = BeritaDaerahJobTest.waitFor(screen, "Sepeda Santai Kota Tua");
        assertTrue(shown.toString(), shown.contains("Sepeda Santai Kota Tua"));
        // The adapter count after the second page is fixed at 17. A change in the page size, or in
        // the rows the adapter adds beside the events, changes this number.
        assertEquals(17, list.getAdapter().getItemCount());

        // Unlike article rows, an event row opens DetikFeatureDetailActivity.
        ServicesJobTest.tapTarget(root, "Sepeda Santai Kota Tua").performClick();
        assertEquals(DetikFeatureDetailActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
    @Test
    public void popularIndexListsTheMostReadAndOpensOne() throws Exception {
        // explore's "Terpopuler" box opens index 999: the stand-in's most read articles
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // This uses the same launcher as the event test, with the id 999 and the title Terpopuler.
        IndexListActivity.IntentLauncher.start(host, "999", "Terpopuler", new ArrayList<>(), new ArrayList<>());
        IndexListActivity screen = Robolectric.buildActivity(IndexListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        List<String> shown = BeritaDaerahJobTest.waitFor(screen, "Maraton kota diikuti sepuluh ribu pelari");
        // As in the other tests, the title is the first text read off the screen.
        assertEquals("Terpopuler", shown.get(0));
        assertTrue(shown.toString(), shown.contains("Banjir rendam lima kecamatan di pesisir"));

        ServicesJobTest.tapTarget(screen.getWindow().getDecorView(), "Maraton kota diikuti sepuluh ribu pelari").performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewsDetailPagerActivity.class.getName(), open.getComponent().getClassName());
    }
}
