/*
 * Checks the event screens reached from dynamic links. Each test turns a link into the Intent that
 * MainActivity starts and asserts that it names EventDetailPagerActivity. It then builds that
 * activity from the Intent and waits for texts fetched from the server that StandInServerRule
 * starts. The live event must get its stream in the first page's player. The upcoming event must
 * get no player and must list the other upcoming events, whose rows start a new pager. Each test
 * takes its screen down through pause, stop and destroy before the rule clears the server setting.
 */
package org.pelsatra.rss.ui.watch.live.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.media3.common.MediaItem;

import app.ui.event.EventDetailFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.data.model.pojo.DetikEvent;
import org.pelsatra.rss.ui.berita_daerah.BeritaDaerahJobTest;
import org.pelsatra.rss.ui.watch.live.event.detailpager.EventDetailPagerActivity;
import org.pelsatra.rss.ui.watch.live.tv.LiveTvJobTest;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StandInServerRule;

/** Job 14, live events: a page=livenow link opens the event's page, which plays the stand-in's stream. */
@RunWith(RobolectricTestRunner.class)
public class LiveEventJobTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void aLiveNowLinkOpensTheEventAndPlaysItsStream() throws Exception {
        // The id in the link, 41, matches the event whose stream URL ends in event/41.m3u8 at the
        // end of this test.
        Intent open = LiveTvJobTest.follow("https://apps.newsportal.example/?page=livenow&id=41");
        assertEquals(EventDetailPagerActivity.class.getName(), open.getComponent().getClassName());

        ActivityController<EventDetailPagerActivity> screen = Robolectric.buildActivity(EventDetailPagerActivity.class, open).setup();
        EventDetailPagerActivity pager = screen.get();
        List<String> shown = BeritaDaerahJobTest.waitFor(pager, "Final Liga Basket");
        // The description is matched inside the string form of the whole list, so the check passes
        // whether the sentence is a text of its own or part of a longer one.
        assertTrue(shown.toString(), shown.toString().contains("Final Liga Basket, langsung dari studio."));
        // under a live event: the three most viewed videos
        shown = BeritaDaerahJobTest.waitFor(pager, "Gol telat timnas");
        assertTrue(shown.toString(), shown.containsAll(List.of("Detik-detik banjir di pesisir", "Start maraton kota")));
        assertFalse(shown.toString(), shown.contains("Petani kopi panen besar"));

        // The first fragment the adapter holds is taken as the linked event's page; the cast
        // throws ClassCastException if it is of another type.
        EventDetailFragment page = (EventDetailFragment) pager.eventDetailPagerAdapter.getFragments().get(0);
        // The supplier reads page.playerHelper again on every round, so a player created after
        // this line is still found.
        MediaItem item = LiveTvJobTest.playing(() -> page.playerHelper.getCurrentPlayer());
        assertEquals("https://video.news.example/event/41.m3u8", item.localConfiguration.uri.toString());
        screen.pause().stop().destroy();
    }

    @Test
    public void anUpcomingLinkShowsTheEventWithoutPlayingAndOpensTheOtherUpcomingOnes() throws Exception {
        Intent open = LiveTvJobTest.follow("https://apps.newsportal.example/?page=upcoming&id=42");
        assertEquals(EventDetailPagerActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<EventDetailPagerActivity> screen = Robolectric.buildActivity(EventDetailPagerActivity.class, open).setup();
        EventDetailPagerActivity pager = screen.get();
        // the other upcoming events are listed under it, the live one and this one are not
        List<String> shown = BeritaDaerahJobTest.waitFor(pager, "Diskusi Ekonomi Akhir Tahun");
        assertTrue(shown.toString(), shown.contains("Konser Amal Banjir"));
        assertFalse(shown.toString(), shown.contains("Final Liga Basket"));
        EventDetailFragment page = (EventDetailFragment) pager.eventDetailPagerAdapter.getFragments().get(0);
        // An upcoming event gets no playback: its player view is GONE and its helper holds no
        // player.
        assertEquals(View.GONE, page.getBinding().playerView.getVisibility());
        assertNull(page.playerHelper.getCurrentPlayer());

        RecyclerView others = page.getBinding().listView;
        // The click goes to a view inside the first row, found by its numeric id, and must start
        // another EventDetailPagerActivity.
        others.getChildAt(0).findViewById(2131361968).performClick();
        Intent next = shadowOf(pager).getNextStartedActivity();
        assertEquals(EventDetailPagerActivity.class.getName(), next.getComponent().getClassName());
        // The new Intent carries the whole events list plus the index of the chosen one; indexing
        // the list with that index must give the first row's event, Diskusi Ekonomi Akhir Tahun.
        ArrayList<DetikEvent> events = next.getParcelableArrayListExtra("events");
        assertEquals("Diskusi Ekonomi Akhir Tahun", events.get(next.getIntExtra("position", -1)).getTitle());
        screen.pause().stop().destroy();
    }
}
