package org.pelsatra.rss.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    @Before
    public void startFirebase() {
        // Android creates the manifest's content providers; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class,
                "org.pelsatra.rss.firebaseinitprovider");
    }

    @Test
    public void signedOutProfileOffersSignInAndOpensTheMenuScreens() {
        // the main menu's entry (MainMenuClickListener)
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // signed out: the sign-in row shows, the logout row does not
        assertEquals(View.VISIBLE, activity.binding.rowThree.getVisibility());
        assertEquals(View.GONE, activity.binding.rowTwelve.getVisibility());

        activity.binding.alloRow.performClick();
        assertEquals("org.pelsatra.rss.ui.login.LoginActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.binding.settingsRow.performClick();
        assertEquals("org.pelsatra.rss.ui.setting.SettingsActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.binding.accountRow.performClick();
        assertEquals("org.pelsatra.rss.ui.notification.NotificationActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
