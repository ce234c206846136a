/*
 * Starts FokusNewsListActivity the way the feed's topic box does, through its static start method
 * called from a plain host activity. It then builds the screen from the Intent that the host
 * recorded. The server from the rule supplies the articles; the test waits for one title to
 * appear, then checks which titles are shown and which are left out.
 */
package org.pelsatra.rss.ui.fokus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.data.model.item.ChannelItem;
import org.pelsatra.rss.data.model.item.LipsusKeyword;
import org.pelsatra.rss.ui.berita_daerah.BeritaDaerahJobTest;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StandInServerRule;

/** Job 21: a lipsus topic of a channel, opened as the feed's topic box opens it, lists its articles. */
@RunWith(RobolectricTestRunner.class)
public class FokusJobTest {
    /**
     * JUnit runs this rule around each test method, and the test reads its articles from the
     * server the rule holds.
     */
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void aTopicListsTheChannelsArticlesOnIt() throws Exception {
        // Only the id 10 and the name Berita are filled in; the other constructor arguments are
        // null, zero, false or empty strings.
        ChannelItem channel = new ChannelItem(0, "10", "Berita", null, null, null, 0, false, "", "");
        LipsusKeyword topic = new LipsusKeyword();
        topic.id = "31";
        topic.title = "Waspada Cuaca Ekstrem";
        topic.key = "cuaca";
        // as the feed's topic box (MultiClickListener) starts it
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        // The host's shadow captures the Intent that start builds, so no screen opens until the
        // test builds it.
        FokusNewsListActivity.start(feed, channel, null, topic, 1);
        Intent open = shadowOf(feed).getNextStartedActivity();
        assertEquals(FokusNewsListActivity.class.getName(), open.getComponent().getClassName());

        FokusNewsListActivity screen = Robolectric.buildActivity(FokusNewsListActivity.class, open).setup().get();
        // waitFor returns the texts on screen once the given title appears, so the checks below
        // run against the loaded list and not an empty one.
        List<String> shown = BeritaDaerahJobTest.waitFor(screen, "Gempa kecil terasa di kota pelabuhan");
        assertTrue(shown.toString(), shown.contains("Waspada Cuaca Ekstrem"));
        assertTrue(shown.toString(), shown.contains("Banjir rendam lima kecamatan di pesisir"));
        // on the topic in another channel, or in this channel on another topic
        assertFalse(shown.toString(), shown.contains("Harga cabai melonjak karena hujan"));
        assertFalse(shown.toString(), shown.contains("Jalan tol baru dibuka untuk mudik akhir tahun"));
    }
}
