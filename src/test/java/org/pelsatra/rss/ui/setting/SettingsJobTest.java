package org.pelsatra.rss.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    @Before
    public void startFirebase() {
        // Android creates the manifest's content providers; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class,
                "org.pelsatra.rss.firebaseinitprovider");
    }

    @Test
    public void refreshIntervalAndCacheChoicesAreStored() {
        // the profile menu's entry (ProfileMenuClickListener)
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)).setup().get();
        // the spinners' listeners are attached 150 ms after the screen starts
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        Spinner interval = activity.binding.languageSpinner;
        // laid out on screen, with its current row
        interval.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST));
        interval.layout(0, 0, 480, interval.getMeasuredHeight());
        // the user picks the third interval: the platform's AdapterView hands the listener its
        // shown row (Robolectric's setSelection shadow would hand it null)
        interval.getOnItemSelectedListener().onItemSelected(interval, interval.getSelectedView(), 2, 2L);
        shadowOf(Looper.getMainLooper()).idle();
        activity.binding.cacheSwitch.performClick();

        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("pelsatra_pref_file", 0);
        assertEquals(2, prefs.getInt("interval", 0));
        assertFalse(prefs.getBoolean("cache", true));
    }
}
