package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import app.channel.ChannelTabsFragment;
import app.ui.tagpopular.TagPopularModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.data.ContentDatabase;
import org.pelsatra.rss.ui.berita_daerah.BeritaDaerahJobTest;
import org.pelsatra.rss.ui.main.HomeFeedJobTest;
import org.pelsatra.rss.ui.main.MainActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.NewsServer;
import stubserver.StandInServerRule;

/** The home feed's first page: the saved popular tags box is in it, and a swipe loads it again with the news of now. */
@RunWith(RobolectricTestRunner.class)
public class ChannelFeedFirstPageTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();
    private final NewsServer server = standIn.server;

    @Test
    public void theSavedPopularTagsBoxShowsOnTheFirstPage() throws Exception {
        // the box of the newest news as an earlier run saved it, in its second slot
        ContentDatabase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), ContentDatabase.class, "content_database")
                .allowMainThreadQueries().build();
        db.getExploreContentDao().saveExploreContent(new TagPopularModel(2, "2", 2, new ArrayList<>(List.of("mudik", "kopi"))));
        db.close();

        MainActivity main = HomeFeedJobTest.startMain();
        List<String> shown = BeritaDaerahJobTest.waitFor(main, "Tag Terpopuler");
        assertTrue(shown.toString(), shown.containsAll(List.of("Tag Terpopuler", "mudik", "Gempa kecil terasa di kota pelabuhan")));
        ChannelFragment feed = ((ChannelTabsFragment) main.getSupportFragmentManager().findFragmentByTag("b")).getCurrentChannelFragment();
        assertEquals(1, feed.presenter.currentPage);
        assertFalse(shown.toString(), shown.contains("Ekspor kopi naik dua digit"));
    }

    @Test
    public void aSwipeLoadsTheFirstPageAgainWithTheNewestNews() throws Exception {
        MainActivity main = HomeFeedJobTest.startMain();
        List<String> shown = BeritaDaerahJobTest.waitFor(main, "Harga beras turun menjelang panen raya");
        assertTrue(shown.toString(), shown.contains("Harga beras turun menjelang panen raya"));
        ChannelFragment feed = ((ChannelTabsFragment) main.getSupportFragmentManager().findFragmentByTag("b")).getCurrentChannelFragment();

        server.publish("Kereta cepat tambah jadwal akhir pekan");
        // what the swipe of the feed's refresh layout calls
        feed.onRefresh();
        shown = BeritaDaerahJobTest.waitFor(main, "Kereta cepat tambah jadwal akhir pekan");
        assertTrue(shown.toString(), shown.containsAll(List.of("Kereta cepat tambah jadwal akhir pekan", "Banjir rendam lima kecamatan di pesisir")));
        // page 1 again, not appended: the fifth article of before is now on page 2
        assertFalse(shown.toString(), shown.contains("Harga beras turun menjelang panen raya"));
        assertEquals(1, feed.presenter.currentPage);
        assertFalse(feed.presenter.isRefreshing);
        assertFalse(feed.binding.swipeRefresh.isRefreshing());
    }
}
