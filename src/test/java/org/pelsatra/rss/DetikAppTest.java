/*
 * Checks two things the application's onCreate does: it sets the default night mode from the
 * night_mode preference, and it deletes notification channels with the berita_penting prefix while
 * keeping the others. Both tests prepare state and then call onCreate again on Robolectric's
 * already-created application, so each run reads the preference or the channels exactly as they
 * were set just before.
 */
package org.pelsatra.rss;

import static org.junit.Assert.assertEquals;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import app.rss.dao.PreferenceStore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DetikAppTest {

    /**
     * Writes the preference, reruns onCreate, then reads AppCompatDelegate's process-wide default,
     * so each call reflects only the value just written.
     */
    private int nightModeFor(DetikApp app, String value) {
        PreferenceStore.getInstance(app).putString("night_mode", value);
        app.onCreate();
        return AppCompatDelegate.getDefaultNightMode();
    }

    @Test
    public void nightModePrefPicksDarkLightOrTheHourOfDay() {
        DetikApp app = (DetikApp) RuntimeEnvironment.getApplication();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, nightModeFor(app, "Aktif"));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, nightModeFor(app, "Non-Aktif"));
        // A value that is neither "Aktif" nor "Non-Aktif" nor "otomatis" falls back to light mode.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, nightModeFor(app, "unknown"));
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int automatic = nightModeFor(app, "otomatis");
        // Otomatis is dark from 19:00 to 07:59.
        assertEquals(hour >= 19 || hour <= 7 ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO, automatic);
    }

    @Test
    public void startPrunesOnlyTheOldBreakingNewsChannels() {
        DetikApp app = (DetikApp) RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Two channels share the berita_penting prefix with numeric suffixes; the other two are
        // the ones expected to remain.
        for (String id : new String[]{"pelsatra_berita_penting_1", "pelsatra_berita_penting_2", "pelsatra_default", "pelsatra_notif"}) {
            manager.createNotificationChannel(new NotificationChannel(id, id, NotificationManager.IMPORTANCE_DEFAULT));
        }
        app.onCreate();
        List<String> left = new ArrayList<>();
        for (NotificationChannel channel : manager.getNotificationChannels()) {
            left.add(channel.getId());
        }
        // Sorted because getNotificationChannels promises no order, while the expected list is
        // alphabetical.
        java.util.Collections.sort(left);
        assertEquals(java.util.Arrays.asList("pelsatra_default", "pelsatra_notif"), left);
    }
}
