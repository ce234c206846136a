package org.pelsatra.rss.ui.watch.live.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

import app.net.StubServerInterceptor;

import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;
import com.google.firebase.provider.FirebaseInitProvider;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.ui.berita_daerah.BeritaDaerahJobTest;
import org.pelsatra.rss.ui.main.MainActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.NewsServer;

/** Job 14, live TV: a page=tv link opens the channel, which shows its program and plays the stand-in's stream. */
@RunWith(RobolectricTestRunner.class)
public class LiveTvJobTest {
    private final NewsServer server = new NewsServer();

    @Before
    public void setUp() throws Exception {
        System.setProperty(StubServerInterceptor.PROPERTY, server.start());
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "org.pelsatra.rss.firebaseinitprovider");
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(StubServerInterceptor.PROPERTY);
        server.stop();
        BeritaDaerahJobTest.forgetTrackedScreens();
    }

    /** The main screen opened by a dynamic link, as Firebase hands it over in the Intent; returns the screen it starts. */
    public static Intent follow(String link) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, MainActivity.class);
        SafeParcelableSerializer.serializeToIntentExtra(new DynamicLinkData(null, link, 0, 0L, null, null), intent,
                "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Runs the main looper while the stand-in answers, until the player has a media item. */
    public static MediaItem playing(java.util.function.Supplier<Player> player) throws InterruptedException {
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
        assertEquals("TV Dua", String.valueOf(item.mediaMetadata.title));
        List<String> shown = BeritaDaerahJobTest.waitFor(tv, "Sorot Olahraga");
        assertTrue(shown.toString(), shown.contains("TV Dua"));
        screen.pause().stop().destroy();
    }
}
