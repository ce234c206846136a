/*
 * Exercises VideoFullscreenActivity on three paths. First, the fullscreen button of live event 41
 * opens it on the event's stream, with autoplay on. Second, a popular video under that event gets
 * a VAST ad tag, and it still ends up playing once the pre-roll load fails. Third, a breaking news
 * item with an empty multisource list plays its own hlscombine URL. It reuses helpers from other
 * test classes: LiveTvJobTest.follow and playing, BeritaDaerahJobTest.waitFor,
 * SearchJobTest.waitFor and ServicesJobTest.tapTarget. Each test destroys every controller it
 * built.
 */
package org.pelsatra.rss.ui.video_fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.media3.common.MediaItem;

import app.services.ui.ServicesJobTest;
import app.ui.event.EventDetailFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.R;
import org.pelsatra.rss.ui.berita_daerah.BeritaDaerahJobTest;
import org.pelsatra.rss.ui.search.SearchJobTest;
import org.pelsatra.rss.ui.watch.live.event.detailpager.EventDetailPagerActivity;
import org.pelsatra.rss.ui.watch.live.tv.LiveTvJobTest;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StandInServerRule;

/**
 * Job 14, fullscreen: a live event's fullscreen button opens the fullscreen player on the event's stream; a
 * popular video under the event plays fullscreen by itself once its pre-roll fails to load.
 */
@RunWith(RobolectricTestRunner.class)
public class FullscreenVideoJobTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void aLiveEventsFullscreenButtonPlaysItsStreamFullscreen() throws Exception {
        // The returned Intent is used to build EventDetailPagerActivity for the livenow link with
        // id 41.
        Intent live = LiveTvJobTest.follow("https://apps.newsportal.example/?page=livenow&id=41");
        ActivityController<EventDetailPagerActivity> event = Robolectric.buildActivity(EventDetailPagerActivity.class, live).setup();
        EventDetailPagerActivity pager = event.get();
        // This waits until the pager shows the event's title, so the event data has loaded before
        // the page is read.
        BeritaDaerahJobTest.waitFor(pager, "Final Liga Basket");
        // The event page is the adapter's first fragment.
        EventDetailFragment page = (EventDetailFragment) pager.eventDetailPagerAdapter.getFragments().get(0);

        page.getBinding().playerView.findViewById(R.id.exo_fullscreen).performClick();
        // Under Robolectric the click only records the started Intent; the test builds the next
        // activity from it.
        Intent open = shadowOf(pager).getNextStartedActivity();
        assertEquals(VideoFullscreenActivity.class.getName(), open.getComponent().getClassName());

        ActivityController<VideoFullscreenActivity> screen = Robolectric.buildActivity(VideoFullscreenActivity.class, open).setup();
        VideoFullscreenActivity fullscreen = screen.get();
        MediaItem item = LiveTvJobTest.playing(() -> fullscreen.mPlayer.getPlayer());
        // The stream URL must carry the event id, 41.
        assertEquals("https://video.news.example/event/41.m3u8", item.localConfiguration.uri.toString());
        // the event asks for autoplay: the stream starts without a tap on play
        assertTrue(fullscreen.mPlayer.getPlayer().getPlayWhenReady());
        // The fullscreen screen is destroyed before the event pager that opened it.
        screen.pause().stop().destroy();
        event.pause().stop().destroy();
    }

    @Test
    public void aPopularVideoOfAnEventPlaysFullscreenByItselfWhenItsPreRollFails() throws Exception {
        Intent live = LiveTvJobTest.follow("https://apps.newsportal.example/?page=livenow&id=41");
        ActivityController<EventDetailPagerActivity> event = Robolectric.buildActivity(EventDetailPagerActivity.class, live).setup();
        EventDetailPagerActivity pager = event.get();
        // This waits until the popular video's title is shown under the event.
        BeritaDaerahJobTest.waitFor(pager, "Gol telat timnas");
        // the main screen's start stores the stand-in's ad slots: each video program has a pre-roll
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("pelsatra_pref_file", 0);
        // The pre-roll needs the stored ad slots, and DFP_VERSION turns non-zero once they are
        // stored. The test polls because they are written in the background.
        SearchJobTest.waitFor(() -> prefs.getInt("DFP_VERSION", 0) != 0);

        // tapTarget finds the view for that title within the whole window, and clicking it opens
        // the fullscreen screen.
        ServicesJobTest.tapTarget(pager.getWindow().getDecorView(), "Gol telat timnas").performClick();
        Intent open = shadowOf(pager).getNextStartedActivity();
        assertEquals(VideoFullscreenActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<VideoFullscreenActivity> screen = Robolectric.buildActivity(VideoFullscreenActivity.class, open).setup();
        VideoFullscreenActivity fullscreen = screen.get();
        // The ad tag must point at the VAST endpoint; the tag is the message so a failure shows
        // it.
        assertTrue(fullscreen.mPlayer.getMAdsTag(), fullscreen.mPlayer.getMAdsTag().startsWith("https://ads.news.example/vast?"));
        // no ad server answers the pre-roll: the ads loader reports the failed load, and the player goes on to play the video
        SearchJobTest.waitFor(() -> fullscreen.mPlayer.getPlayer().getPlayWhenReady());
        screen.pause().stop().destroy();
        event.pause().stop().destroy();
    }

    @Test
    public void aBreakingNewsWithNoOtherSourcesPlaysItsOwnVideo() throws Exception {
        // as the floating breaking news hands it over; the reply listed no other sources
        org.pelsatra.rss.data.model.pojo.NewsFeedBreakingNews news = new org.pelsatra.rss.data.model.pojo.NewsFeedBreakingNews();
        news.title = "Banjir rendam lima kecamatan di pesisir";
        news.video = new org.pelsatra.rss.data.model.pojo.NewsFeedBreakingNews.Video();
        news.video.hlscombine = "https://video.news.example/live/breaking.m3u8";
        // An empty multisource list stands for a reply that named no other sources.
        news.video_multisource = new java.util.ArrayList<>();
        // These extras open the screen as breaking news: type 5, autoplay on and ads off.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VideoFullscreenActivity.class)
                .putExtra("ARG_TITLE_CHANNEL", "pelsatra_wp").putExtra("ARG_ID_CHANNEL", "2")
                .putExtra("ARG_VIDEO_ITEM", news).putExtra("ARG_FULLSCREEN_VIDEO_TYPE", 5)
                .putExtra("ARG_IS_AUTO_PLAY", true).putExtra("Show Ads", false);
        ActivityController<VideoFullscreenActivity> screen = Robolectric.buildActivity(VideoFullscreenActivity.class, open).setup();
        // With no other sources, the content URL must be the item's own hlscombine stream.
        assertEquals("https://video.news.example/live/breaking.m3u8", screen.get().mPlayer.getContentUrl());
        screen.pause().stop().destroy();
    }
}
