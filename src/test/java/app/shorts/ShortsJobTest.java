/*
 * Checks that shorts play in the video tab. The test opens the video tab and waits until the
 * shorts row has laid-out children. It taps the first short and reads the ShortsFragment that
 * replaces the container. It then checks the media item playing on the first and second pager
 * pages. The page helper finds those pages by the tag ViewPager2 gives its fragments.
 */
package app.shorts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.media3.common.MediaItem;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.R;
import org.pelsatra.rss.ui.berita_daerah.BeritaDaerahJobTest;
import org.pelsatra.rss.ui.main.MainActivity;
import org.pelsatra.rss.ui.watch.live.tv.LiveTvJobTest;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StandInServerRule;

/** Job 14, shorts: a short tapped in the video tab's shorts row plays, and a swipe plays the next one. */
@RunWith(RobolectricTestRunner.class)
public class ShortsJobTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void aTappedShortPlaysAndASwipePlaysTheNext() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setup() takes the activity through create, start and resume before the test reads it.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        MainActivity main = screen.get();
        // Work posted to the main looper during setup runs here.
        shadowOf(Looper.getMainLooper()).idle();
        ((BottomNavigationView) main.findViewById(R.id.main_bottom_navigation)).setSelectedItemId(R.id.navigation_video);
        // the shorts row shows the stand-in's vertical videos: 502, 504 and 506
        RecyclerView row = null;
        // the row comes in after the tab's list, with its own request
        for (int i = 0; i < 200 && (row == null || row.getChildCount() == 0); i++) {
            // Each pass sleeps 25 ms, so the loop waits about 5 seconds at most. If the row never
            // appears, row stays null and the click below throws.
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            View root = main.getWindow().getDecorView();
            // The decor view is measured and laid out at an exact 1080 by 6000. The row's
            // getChildCount only counts children that layout has created.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 6000);
            row = main.findViewById(R.id.vertical_video_list);
        }
        row.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The tap replaces whatever R.id.container holds with a ShortsFragment, and the cast fails
        // otherwise.
        ShortsFragment shorts = (ShortsFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        // The supplier looks up the page and its player again on every call, so it sees a page
        // that is created after the first lookup.
        MediaItem first = LiveTvJobTest.playing(() -> page(shorts, 0).getPlayer());
        assertEquals("https://video.news.example/smil/502.m3u8", first.localConfiguration.uri.toString());

        ViewPager2 pager = shorts.requireView().findViewById(R.id.viewPager);
        // Passing false jumps to the second page without a smooth-scroll animation.
        pager.setCurrentItem(1, false);
        MediaItem next = LiveTvJobTest.playing(() -> page(shorts, 1).getPlayer());
        assertEquals("https://video.news.example/smil/504.m3u8", next.localConfiguration.uri.toString());
        // The activity is taken through pause, stop and destroy before the test ends.
        screen.pause().stop().destroy();
    }

    /**
     * The tag "f" + position matches the tag ViewPager2's FragmentStateAdapter gives a page when
     * item ids equal positions. A page that does not exist yet comes back as a new, unattached
     * ShortsFragment2 instead of null.
     */
    private static ShortsFragment2 page(ShortsFragment shorts, int position) {
        Fragment page = shorts.getChildFragmentManager().findFragmentByTag("f" + position);
        return page == null ? new ShortsFragment2() : (ShortsFragment2) page;
    }
}
