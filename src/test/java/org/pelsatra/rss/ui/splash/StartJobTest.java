/*
 * Checks which screen the splash opens: the walkthrough on a first run, and the main screen once
 * "onboarding_version" is stored in "pelsatra_pref_file". Each check builds a fresh splash through
 * the nextScreenAfterSplash helper.
 */
package org.pelsatra.rss.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @Before
    public void startFirebase() {
        // Android creates the manifest's content providers as the process starts; Robolectric
        // leaves it to the test.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "org.pelsatra.rss.firebaseinitprovider");
    }

    /**
     * Starts the splash with the launcher intent and expects it to hand off between 500 ms and
     * 1100 ms of looper time. Nothing may have started after the first 500 ms. After 600 ms more,
     * the started activity's class name is returned; if none has started, getComponent is called
     * on null and throws.
     */
    private String nextScreenAfterSplash(Application app) {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstRunShowsTheWalkthroughThenTheMainScreenOnceOnboarded() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("org.pelsatra.rss.ui.walkthrough.WalkthroughActivity", nextScreenAfterSplash(app));
        // The walkthrough's last page stores this (ClickDispatcher case 22) in the app's preference file.
        app.getSharedPreferences("pelsatra_pref_file", 0).edit().putInt("onboarding_version", 1).commit();
        // The same helper builds a new splash, which now reads the stored onboarding version.
        assertEquals("org.pelsatra.rss.ui.main.MainActivity", nextScreenAfterSplash(app));
    }
}
