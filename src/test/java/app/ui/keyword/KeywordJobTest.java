/*
 * Walks from the category tab to a finance channel's lipsus tab. The test taps "Ekonomi" and then
 * "Liputan Khusus". It reads the KeywordFragment at index 1 of the channel tabs, checks which
 * topics it shows and taps the first one. The intent that tap records must target
 * FokusNewsListActivity and carry the topic and the channel.
 */
package app.ui.keyword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.List;

import app.channel.ChannelTabsFragment;
import app.services.ui.ServicesJobTest;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.R;
import org.pelsatra.rss.data.model.item.ChannelItem;
import org.pelsatra.rss.data.model.item.LipsusKeyword;
import org.pelsatra.rss.ui.berita_daerah.BeritaDaerahJobTest;
import org.pelsatra.rss.ui.fokus.FokusNewsListActivity;
import org.pelsatra.rss.ui.main.HomeFeedJobTest;
import org.pelsatra.rss.ui.main.MainActivity;
import org.robolectric.RobolectricTestRunner;
import stubserver.StandInServerRule;

/** Job 8: a lipsus channel's tab lists the stand-in's topics (keywords); a tap opens that topic's fokus list. */
@RunWith(RobolectricTestRunner.class)
public class KeywordJobTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void aLipsusTabListsItsTopicsAndOpensOne() throws Exception {
        MainActivity main = HomeFeedJobTest.startMain();
        // the category tab's channel list, and its finance channel's lipsus tab
        ((BottomNavigationView) main.binding.bottomNavigation).setSelectedItemId(R.id.navigation_category);
        BeritaDaerahJobTest.waitFor(main, "Ekonomi");
        ServicesJobTest.tapTarget(main.getWindow().getDecorView(), "Ekonomi").performClick();
        BeritaDaerahJobTest.waitFor(main, "Liputan Khusus");
        ServicesJobTest.tapTarget(main.getWindow().getDecorView(), "Liputan Khusus").performClick();
        // The channel tabs are looked up by the tag "b".
        ChannelTabsFragment tabs = (ChannelTabsFragment) main.getSupportFragmentManager().findFragmentByTag("b");
        // The lipsus tab is expected at adapter index 1 of the channel tabs.
        KeywordFragment tab = (KeywordFragment) tabs.getAdapter().getItem(1);

        List<String> shown = BeritaDaerahJobTest.waitFor(main, "Harga Pangan");
        assertTrue(shown.toString(), shown.contains("Harga Pangan"));
        // the other channels' topics are not this channel's
        assertTrue(shown.toString(), !shown.contains("Timnas Berlaga"));

        // Clicks the view holder at adapter position 0.
        tab.getBinding().recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FokusNewsListActivity.class.getName(), next.getComponent().getClassName());
        // The topic is passed as a Serializable extra under ARG_KEYWORD.
        LipsusKeyword topic = (LipsusKeyword) next.getSerializableExtra("ARG_KEYWORD");
        assertEquals("harga", topic.key);
        // The channel is passed as a Parcelable under ARG_CHANNEL. Its id 1036 ties the topic list
        // to the finance channel.
        assertEquals("1036", ((ChannelItem) next.getParcelableExtra("ARG_CHANNEL")).id);
    }
}
