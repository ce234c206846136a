/*
 * Starts the main screen against a local NewsServer and checks which fragment fills the container
 * for each bottom navigation item. A second test checks that reconnecting the presenter's floating
 * socket with a changed URL keeps its OkHttp client running. Each test creates its own server and
 * sets the stub.server property, and stopServer clears both after each test.
 */
package org.pelsatra.rss.ui.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.channel.ChannelTabsFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.NewsServer;

/** The start job's last screen: the main screen opens on the home channel tabs, and the bottom navigation switches tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {
    /**
     * Null until a test creates it, so stopServer skips the stop when a test failed before that
     * point.
     */
    private NewsServer server;

    @After
    public void stopServer() {
        System.clearProperty("stub.server");
        if (server != null) server.stop();
    }

    @Test
    public void opensOnTheHomeTabsAndTheBottomNavigationSwitchesTabs() throws Exception {
        server = new NewsServer();
        System.setProperty("stub.server", server.start());
        // Creates FirebaseInitProvider so Firebase's default app exists before the main screen
        // starts.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "org.pelsatra.rss.firebaseinitprovider");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        // Each tab change is followed by an idle, because the fragment change is applied through
        // the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(container(main) instanceof ChannelTabsFragment);

        BottomNavigationView navigation = main.findViewById(R.id.main_bottom_navigation);
        navigation.setSelectedItemId(R.id.navigation_video);
        shadowOf(Looper.getMainLooper()).idle();
        // assertSame checks the exact instance the screen keeps in its videoFragment field, not
        // just a fragment of the same class.
        assertSame(main.videoFragment, container(main));

        navigation.setSelectedItemId(R.id.navigation_category);
        shadowOf(Looper.getMainLooper()).idle();
        // The category item shows the instance held in the screen's homeFragment field.
        assertSame(main.homeFragment, container(main));

        navigation.setSelectedItemId(R.id.navigation_milidetik);
        shadowOf(Looper.getMainLooper()).idle();
        // The milidetik item shows the screen's webViewHolder.
        assertSame(main.webViewHolder, container(main));

        navigation.setSelectedItemId(R.id.navigation_explore);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(main.exploreFragment, container(main));

        navigation.setSelectedItemId(R.id.navigation_home);
        shadowOf(Looper.getMainLooper()).idle();
        // Going back to home shows channel tabs again, checked by class because no field holds
        // that fragment.
        assertTrue(container(main) instanceof ChannelTabsFragment);
    }

    /**
     * The fragment currently in R.id.container, or null if none is there.
     */
    private static Fragment container(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void aChangedFloatingUrlReconnectsOnAClientThatStillRuns() throws Exception {
        server = new NewsServer();
        System.setProperty("stub.server", server.start());
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "org.pelsatra.rss.firebaseinitprovider");
        app.breakingnews.presenter.BreakingNewsPresenter presenter = HomeFeedJobTest.startMain().mainPresenter;
        // the updater's floating URL, then a changed one, as fetchUpdates stores and connects each
        presenter.prefs.prefs.putString("FLOATING_WSS_URL", server.socketUrl());
        // First connect with the original URL.
        presenter.connectFloatingSocket();
        presenter.webSocketManager.fallbackChannel.cancel();
        presenter.prefs.prefs.putString("FLOATING_WSS_URL", server.socketUrl() + "?v=2");
        presenter.connectFloatingSocket();
        // After the URL change, the client's dispatcher executor is not shut down; a shut-down
        // executor would reject every later call made on that client.
        assertFalse(presenter.okHttpClient.dispatcher().executorService().isShutdown());
    }
}
