/*
 * Connects a media3 MediaBrowser to the app's PlaybackService inside Robolectric. It checks the
 * library tree the service serves and that playing an episode loads its audio from the test
 * server. Robolectric does not bind services by itself, so the test builds the service, takes its
 * binder from onBind, and registers that binder for the component name before the browser
 * connects. Session calls return ListenableFutures answered on the main looper, so await idles
 * that looper until each one is done.
 */
package org.pelsatra.rss.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import androidx.media3.common.MediaItem;
import androidx.media3.session.LibraryResult;
import androidx.media3.session.MediaBrowser;
import androidx.media3.session.MediaLibraryService;
import androidx.media3.session.MediaSession;
import androidx.media3.session.SessionToken;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.provider.FirebaseInitProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import stubserver.NewsServer;

@RunWith(RobolectricTestRunner.class)
public class PodcastPlaybackJobTest {

    private NewsServer server;
    private ServiceController<PlaybackService> service;

    @Before
    public void start() throws Exception {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "org.pelsatra.rss.firebaseinitprovider");
        server = new NewsServer();
        // The server's address is published under "stub.server" for the app to reach it; stop
        // clears the property and stops the server.
        System.setProperty("stub.server", server.start());
    }

    @After
    public void stop() {
        // service stays null if the test failed before building it, so it is destroyed only when
        // present.
        if (service != null) service.destroy();
        System.clearProperty("stub.server");
        server.stop();
    }

    /** Runs the main looper until the session's answer has come back. */
    private static <T> T await(ListenableFuture<T> future) throws Exception {
        // Idles and sleeps until the future is done or 400 rounds of 25 ms have passed; get then
        // hands back the value or rethrows the failure wrapped in ExecutionException.
        for (int i = 0; i < 400 && !future.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return future.get();
    }

    /**
     * Formats each child as mediaId=title, so a whole level can be compared in order with one
     * list.
     */
    private static List<String> ids(LibraryResult<ImmutableList<MediaItem>> result) {
        List<String> ids = new ArrayList<>();
        for (MediaItem item : result.value) ids.add(item.mediaId + "=" + item.mediaMetadata.title);
        return ids;
    }

    @Test
    public void mediaBrowserBrowsesThePodcastsAndPlaysAnEpisode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName name = new ComponentName(app, PlaybackService.class);
        // The library service's interface action is what makes onBind hand back the library
        // session's binder.
        Intent bind = new Intent(MediaLibraryService.SERVICE_INTERFACE).setComponent(name);
        service = Robolectric.buildService(PlaybackService.class, bind).create();
        IBinder binder = service.get().onBind(bind);
        // Registers the binder so a bindService call for this component name receives it.
        shadowOf(app).setComponentNameAndServiceForBindService(name, binder);

        MediaBrowser browser = await(new MediaBrowser.Builder(app, new SessionToken(app, name)).buildAsync());
        MediaItem root = await(browser.getLibraryRoot(null)).value;
        assertEquals("my_app_root", root.mediaId);

        // Root: the Milidetik entry, then the stand-in server's two podcasts.
        assertEquals(List.of("mili_detik=Milidetik", "71=Obrolan Pagi", "72=Ruang Olahraga"),
                ids(await(browser.getChildren(root.mediaId, 0, 20, null))));
        // Milidetik: the stand-in's short audio news, newest first, the ten the app asks for.
        List<String> mili = ids(await(browser.getChildren("mili_detik", 0, 20, null)));
        assertEquals(10, mili.size());
        assertEquals(List.of("1001=Banjir rendam lima kecamatan di pesisir", "1002=Jalan tol baru dibuka untuk mudik akhir tahun"),
                mili.subList(0, 2));
        LibraryResult<ImmutableList<MediaItem>> episodes = await(browser.getChildren("72", 0, 20, null));
        assertEquals(List.of("72-1=Timnas menang", "72-2=Juara bulu tangkis"), ids(episodes));

        // setMediaItem, prepare and play are sent to the session asynchronously, so the current
        // item is polled afterwards.
        browser.setMediaItem(episodes.value.get(1));
        browser.prepare();
        browser.play();
        // Up to 40 rounds of 25 ms, about one second, for the browser to see the item.
        for (int i = 0; i < 40 && browser.getCurrentMediaItem() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals("72-2", browser.getCurrentMediaItem().mediaId);
        // The session's own player holds the episode's audio address from the stand-in server.
        androidx.media3.common.Player player = service.get().onGetSession(MediaSession.ControllerInfo.createTestOnlyControllerInfo(
                "test", 0, 0, 0, 0, false, Bundle.EMPTY)).getPlayer();
        for (int i = 0; i < 80 && player.getCurrentMediaItem() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        MediaItem playing = player.getCurrentMediaItem();
        assertEquals("72-2", playing.mediaId);
        // The uri the player loads is the server's address followed by the episode's audio path.
        assertEquals(server.address() + "/audio/72-2.mp3", String.valueOf(playing.localConfiguration.uri));
        // The browser is released here; the service itself is destroyed in stop.
        browser.release();
    }
}
