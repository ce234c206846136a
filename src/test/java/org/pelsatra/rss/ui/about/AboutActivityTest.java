/*
 * Tests the about screen: its footer text, the links its views open, and the notification
 * permission card that appears after a delay and survives a recreation. Robolectric records each
 * intent without launching it, so every tap is followed by reading getNextStartedActivity.
 */
package org.pelsatra.rss.ui.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.ui.in_app_browser.InAppBrowserDetikActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Before
    public void setUp() {
        // the manifest's Firebase provider, which Robolectric does not create
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "org.pelsatra.rss.firebaseinitprovider");
    }

    /** The profile menu opens About: it shows the year and version, redaksi and pedoman open in the app's browser, social links go out. */
    @Test
    public void showsFooterAndOpensRedaksiPedomanAndSocialLinks() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class);
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class, start).setup().get();
        // The footer is checked against the year read at test time.
        assertTrue(activity.binding.titleAction.getText().toString()
                .contains(String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));
        // The version and build number must end the intro text exactly, with a leading space.
        assertTrue(activity.binding.introText.getText().toString().endsWith(" 7.6.1 (396)"));

        activity.binding.container.performClick();
        Intent redaksi = shadowOf(activity).getNextStartedActivity();
        assertEquals(InAppBrowserDetikActivity.class.getName(), redaksi.getComponent().getClassName());
        // The redaksi page opens in the app's own browser activity, with its address passed as the
        // "url" extra.
        assertEquals("https://www.news.example/redaksi", redaksi.getStringExtra("url"));

        activity.binding.footerTabSimpleProfile.performClick();
        Intent pedoman = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://www.news.example/pedoman-media", pedoman.getStringExtra("url"));

        activity.binding.btnOption.performClick();
        Intent facebook = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        // A social link leaves the app as ACTION_VIEW with its address in the intent's data.
        assertEquals("https://web.facebook.com/newsportal?_rdc=1&_rdr", facebook.getDataString());
    }

    /** Any screen past the start asks, after three seconds, to send notifications; the card outlives a rotation. */
    @Test
    public void theNotificationCardOutlivesARotationAndAsksForThePermission() {
        org.robolectric.android.controller.ActivityController<AboutActivity> screen = Robolectric.buildActivity(AboutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class)).setup();
        // Four seconds of main-looper time runs past the card's delay, so its dialog fragment has
        // been added by the time it is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertTrue(screen.get().getSupportFragmentManager().findFragmentByTag("dialog_notification_permission") != null);

        // recreate destroys the activity and builds a new one; the card must then be found again
        // by its tag on the new activity.
        screen.recreate();
        // Idling lets the restored fragments attach and create their views before the button is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AboutActivity again = screen.get();
        androidx.fragment.app.DialogFragment card = (androidx.fragment.app.DialogFragment)
                again.getSupportFragmentManager().findFragmentByTag("dialog_notification_permission");
        card.requireView().findViewById(org.pelsatra.rss.R.id.btn_allow_permission).performClick();
        // The tap on allow must start a request whose first permission is POST_NOTIFICATIONS.
        assertEquals("android.permission.POST_NOTIFICATIONS", shadowOf(again).getLastRequestedPermission().requestedPermissions[0]);
    }
}
