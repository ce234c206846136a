package org.pelsatra.rss.ui.main;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import app.net.StubServerInterceptor;

import com.google.firebase.provider.FirebaseInitProvider;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.ui.berita_daerah.BeritaDaerahJobTest;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.NewsServer;

/** Job 2: the main screen's home tab shows the channel feed from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedJobTest {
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

    @Test
    public void theHomeTabShowsTheNewestNews() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("pelsatra_pref_file", 0).edit().putInt("onboarding_version", 1).commit();
        // as the splash starts it once onboarded
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        List<String> shown = BeritaDaerahJobTest.waitFor(main, "Banjir rendam lima kecamatan di pesisir");
        assertTrue(shown.toString(), shown.contains("Banjir rendam lima kecamatan di pesisir"));
    }
}
