/*
 * Checks the live TV screen. follow turns a dynamic link into the Intent that MainActivity starts,
 * and playing idles the main looper until a player holds a media item; most tests combine the two.
 * A tv or interaktif link must reach TvDetailActivity playing the channel's HLS stream, with its
 * program and chat page, and for interaktif with an expanded sheet. A channel id the server does
 * not know must show a placeholder and create no player. The more button must hand the same stream
 * to the full-screen player. Both helpers are public and static because other job tests call them.
 */
package org.pelsatra.rss.ui.watch.live.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.ui.berita_daerah.BeritaDaerahJobTest;
import org.pelsatra.rss.ui.main.MainActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StandInServerRule;

/** Job 14, live TV: a page=tv link opens the channel, which shows its program and plays the stand-in's stream. */
@RunWith(RobolectricTestRunner.class)
public class LiveTvJobTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    /** The main screen opened by a dynamic link, as Firebase hands it over in the Intent; returns the screen it starts. */
    public static Intent follow(String link) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, MainActivity.class);
        // The link goes in as serialized DynamicLinkData under Firebase's extra key, the form in
        // which MainActivity receives a link that Firebase has resolved.
        SafeParcelableSerializer.serializeToIntentExtra(new DynamicLinkData(null, link, 0, 0L, null, null), intent,
                "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
        // setup runs create through resume, and idling then lets anything the link handling posted
        // to the main looper run.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // This is the next activity that MainActivity asked to start, or null if it started none.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Runs the main looper while the stand-in answers, until the player has a media item. */
    public static MediaItem playing(java.util.function.Supplier<Player> player) throws InterruptedException {
        // The condition is checked before each round, so an item that is already present returns
        // at once. Otherwise it tries up to 200 rounds of 25 ms, about 5 s, calling the supplier
        // anew each time so that a player created later is seen.
        for (int i = 0; i < 200 && (player.get() == null || player.get().getCurrentMediaItem() == null); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return player.get().getCurrentMediaItem();
    }

    @Test
    public void aTvLinkOpensTheChannelAndPlaysItsStream() throws Exception {
        Intent open = follow("https://apps.newsportal.example/?page=tv&id=2");
        assertEquals(TvDetailActivity.class.getName(), open.getComponent().getClassName());

        ActivityController<TvDetailActivity> screen = Robolectric.buildActivity(TvDetailActivity.class, open).setup();
        TvDetailActivity tv = screen.get();
        MediaItem item = playing(() -> tv.playerHelper.getCurrentPlayer());
        assertEquals("https://video.news.example/live/tv2.m3u8", item.localConfiguration.uri.toString());
        // String.valueOf turns the CharSequence title into a String for comparison, and gives
        // "null" if no title was set.
        assertEquals("TV Dua", String.valueOf(item.mediaMetadata.title));
        List<String> shown = BeritaDaerahJobTest.waitFor(tv, "Sorot Olahraga");
        assertTrue(shown.toString(), shown.contains("TV Dua"));
        // and the channel's chat
        assertEquals("https://chat.portal.example/build/?idChannel=tv2", shadowOf(tv.binding.footer.overlay).getLastLoadedUrl());
        screen.pause().stop().destroy();
    }

    @Test
    public void anInteraktifLinkOpensTheChannelWithItsInteraktifSheetUp() throws Exception {
        Intent open = follow("https://apps.newsportal.example/?page=interaktif&id=1");
        ActivityController<TvDetailActivity> screen = Robolectric.buildActivity(TvDetailActivity.class, open).setup();
        TvDetailActivity tv = screen.get();
        MediaItem item = playing(() -> tv.playerHelper.getCurrentPlayer());
        assertEquals("https://video.news.example/live/tv1.m3u8", item.localConfiguration.uri.toString());
        // What sets the interaktif link apart from a tv link is that the interaktif bottom sheet
        // opens already expanded.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, tv.interaktiviSheetBehavior.getState());
        // the stand-in's channel has no kuis, poll or survey: the sheet says so
        assertEquals(View.VISIBLE, tv.binding.sideMenu.emptyView.getVisibility());
        screen.pause().stop().destroy();
    }
    @Test
    public void aChannelTheServerDoesNotKnowShowsThePlaceholderAndPlaysNothing() throws Exception {
        // This Intent skips the link and MainActivity and passes channel 9 straight in the tv
        // extra.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TvDetailActivity.class).putExtra("tv", 9);
        ActivityController<TvDetailActivity> screen = Robolectric.buildActivity(TvDetailActivity.class, open).setup();
        TvDetailActivity tv = screen.get();
        // Waits up to 200 rounds of 25 ms for the placeholder and leaves early once it shows; if
        // it never shows, the assertions below fail.
        for (int i = 0; i < 200 && tv.binding.drawer.placeholderView.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, tv.binding.drawer.placeholderView.getVisibility());
        // Besides the placeholder, the header's content stays hidden and no player is made, so
        // nothing plays for the unknown channel.
        assertEquals(View.GONE, tv.binding.drawer.headerBinding.contentLayout.getVisibility());
        assertNull(tv.playerHelper.getCurrentPlayer());
        screen.pause().stop().destroy();
    }
    @Test
    public void theFullscreenButtonPlaysTheChannelsStreamFullscreen() throws Exception {
        Intent open = follow("https://apps.newsportal.example/?page=tv&id=2");
        ActivityController<TvDetailActivity> screen = Robolectric.buildActivity(TvDetailActivity.class, open).setup();
        TvDetailActivity tv = screen.get();
        // Waiting for the channel name makes sure the screen has its data before the button is
        // pressed.
        BeritaDaerahJobTest.waitFor(tv, "TV Dua");

        // btnMore is the control that starts VideoFullscreenActivity; the started Intent is read
        // from the shadow and built into that activity by hand.
        tv.binding.drawer.btnMore.performClick();
        Intent full = shadowOf(tv).getNextStartedActivity();
        assertEquals(org.pelsatra.rss.ui.video_fullscreen.VideoFullscreenActivity.class.getName(), full.getComponent().getClassName());
        ActivityController<org.pelsatra.rss.ui.video_fullscreen.VideoFullscreenActivity> player =
                Robolectric.buildActivity(org.pelsatra.rss.ui.video_fullscreen.VideoFullscreenActivity.class, full).setup();
        // The full-screen activity exposes its player through mPlayer.getPlayer(), which playing
        // polls the same way as the channel's own helper.
        MediaItem item = playing(() -> player.get().mPlayer.getPlayer());
        assertEquals("https://video.news.example/live/tv2.m3u8", item.localConfiguration.uri.toString());
        // The full-screen activity is taken down first, then the channel screen that started it.
        player.pause().stop().destroy();
        screen.pause().stop().destroy();
    }
}
