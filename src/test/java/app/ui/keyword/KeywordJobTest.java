package app.ui.keyword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import app.base.TabHostActivity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.R;
import org.pelsatra.rss.data.model.item.ChannelItem;
import org.pelsatra.rss.data.model.item.LipsusKeyword;
import org.pelsatra.rss.ui.berita_daerah.BeritaDaerahJobTest;
import org.pelsatra.rss.ui.fokus.FokusNewsListActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubserver.StandInServerRule;

/** Job 8: a lipsus channel's tab lists the stand-in's topics (keywords); a tap opens that topic's fokus list. */
@RunWith(RobolectricTestRunner.class)
public class KeywordJobTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void aLipsusTabListsItsTopicsAndOpensOne() throws Exception {
        ChannelItem channel = new ChannelItem(0, "1036", "Ekonomi", null, null, null, 0, false, "", "");
        // the arguments ChannelTabsFragment gives the page of a channel of type "lipsus"
        Bundle args = new Bundle();
        args.putParcelable("myChannel", channel);
        args.putParcelable("myChannelParent", null);
        KeywordFragment tab = new KeywordFragment();
        tab.setArguments(args);
        TabHostActivity host = Robolectric.buildActivity(TabHostActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(R.id.container, tab).commitNow();

        List<String> shown = BeritaDaerahJobTest.waitFor(host, "Harga Pangan");
        assertTrue(shown.toString(), shown.contains("Harga Pangan"));
        // the other channels' topics are not this channel's
        assertTrue(shown.toString(), !shown.contains("Timnas Berlaga"));

        tab.getBinding().recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(FokusNewsListActivity.class.getName(), next.getComponent().getClassName());
        LipsusKeyword topic = (LipsusKeyword) next.getSerializableExtra("ARG_KEYWORD");
        assertEquals("harga", topic.key);
        assertEquals(channel.id, ((ChannelItem) next.getParcelableExtra("ARG_CHANNEL")).id);
    }
}
