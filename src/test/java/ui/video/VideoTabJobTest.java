/*
 * Checks the video tab of MainActivity: after the bottom navigation switches to it, both tests
 * wait for the server's videos to be listed. One test taps a listed video and follows the Intent
 * to NewsDetailPagerActivity. That page must play the same HLS URL, and its full-screen control
 * must open FullscreenVideoActivity with it. The other test goes through a chip, the category
 * picker and its bottom sheet, and expects only that category's videos. The tap helper finds views
 * by their text rather than by id.
 */
package ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import app.services.ui.ServicesJobTest;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.R;
import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.ui.berita_daerah.BeritaDaerahJobTest;
import org.pelsatra.rss.ui.main.MainActivity;
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity;
import org.pelsatra.rss.ui.video.fullscreen_video.FullscreenVideoActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StandInServerRule;

/** Job 14, the video tab: it lists the stand-in's newest videos, and a tapped video opens with its stream. */
@RunWith(RobolectricTestRunner.class)
public class VideoTabJobTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void theVideoTabListsTheNewestVideosAndATapOpensOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        // Idling once lets MainActivity finish its start-up work before the tab is switched.
        shadowOf(Looper.getMainLooper()).idle();
        ((BottomNavigationView) main.findViewById(R.id.main_bottom_navigation)).setSelectedItemId(R.id.navigation_video);

        List<String> shown = BeritaDaerahJobTest.waitFor(main, "Suasana pembukaan jalan tol");
        assertTrue(shown.toString(), shown.contains("Detik-detik banjir di pesisir"));

        // Only rows the RecyclerView has laid out are its children, so the search covers those
        // rows alone; second ends as the last one whose texts include the title.
        RecyclerView list = main.videoFragment.requireView().findViewById(R.id.list_view);
        View second = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (BeritaDaerahJobTest.texts(list.getChildAt(i), new ArrayList<>()).contains("Suasana pembukaan jalan tol")) {
                second = list.getChildAt(i);
            }
        }
        second.performClick();

        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailPagerActivity.class.getName(), open.getComponent().getClassName());
        ArrayList<RssDaoItem> videos = open.getParcelableArrayListExtra("ARG_ARTICLE_LIST");
        // Reading the item at the selected index checks that the index points at the tapped video,
        // not just that the video is somewhere in the list.
        RssDaoItem video = videos.get(open.getIntExtra("ARG_SELECTED_POSITION", -1));
        assertEquals("Suasana pembukaan jalan tol", video.title);
        assertEquals("https://video.news.example/smil/502.m3u8", video.videoURL);

        // its page plays the stream in the cover's player, whose full-screen button opens the full-screen player
        NewsDetailPagerActivity pager = Robolectric.buildActivity(NewsDetailPagerActivity.class, open).setup().get();
        String fullscreen = app.getString(R.string.text_detail_fullscreen);
        // The player is read only after the full-screen label appears.
        BeritaDaerahJobTest.waitFor(pager, fullscreen);
        // The visible page is the adapter's fragment at the pager's currentPosition.
        View page = pager.pagerAdapter.getFragment(pager.currentPosition).requireView();
        PlayerView player = page.findViewById(R.id.fullscreen_player_view);
        assertTrue(player.isShown());
        assertEquals("https://video.news.example/smil/502.m3u8", player.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
        ServicesJobTest.tapTarget(page, fullscreen).performClick();
        Intent full = shadowOf(pager).getNextStartedActivity();
        assertEquals(FullscreenVideoActivity.class.getName(), full.getComponent().getClassName());
        // The full-screen activity receives the stream URL as a plain string extra, the same URL
        // the page's player was playing.
        assertEquals("https://video.news.example/smil/502.m3u8", full.getStringExtra("video_url"));
    }
    /** A tap on a view whose text is the given one, under root (a chip, the picker, a sheet row). */
    private static void tap(View root, String text) {
        // contentEquals compares characters, so a styled CharSequence with the same text still
        // matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            // From a matching TextView it climbs the parents until one has a click listener,
            // because the listener may sit on a container rather than on the label; the climb
            // stops at the first parent that is not a View, and nothing is clicked if none has a
            // listener.
            for (View v = root; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    v.performClick();
                    // This return ends only the current call while the caller's loop goes on, so
                    // every matching TextView under root gets its own tap.
                    return;
                }
            }
        } else if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                tap(((android.view.ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    @Test
    public void pickingASubCategoryListsThatCategorysVideos() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((BottomNavigationView) main.findViewById(R.id.main_bottom_navigation)).setSelectedItemId(R.id.navigation_video);
        BeritaDaerahJobTest.waitFor(main, "Suasana pembukaan jalan tol");

        // The order matters: the detikUpdate chip must bring up Pilih Kategori before that picker
        // can be tapped, and its tap opens the sheet.
        tap(main.videoFragment.requireView(), "detikUpdate");
        BeritaDaerahJobTest.waitFor(main, "Pilih Kategori");
        tap(main.videoFragment.requireView(), "Pilih Kategori");
        // The sheet is looked up by tag only after idling, because a fragment transaction runs
        // later on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        app.ui.dialog.CategoryVideoSheet sheet = (app.ui.dialog.CategoryVideoSheet)
                main.videoFragment.getChildFragmentManager().findFragmentByTag("category_video_bottom_sheet");
        tap(sheet.requireView(), "ekonomi");

        List<String> shown = BeritaDaerahJobTest.waitFor(main, "Petani kopi panen besar");
        assertTrue(shown.toString(), shown.containsAll(List.of("ekonomi", "Pasar induk jelang panen raya", "Petani kopi panen besar")));
        // The first list's video must be gone, which shows that the category's list replaced it.
        assertTrue(shown.toString(), !shown.contains("Suasana pembukaan jalan tol"));
    }
}
