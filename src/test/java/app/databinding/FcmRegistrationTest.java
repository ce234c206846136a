/*
 * Checks that the FCM registration id DataHolder stores reads as empty before saving, as the saved
 * token after, and as empty again once PROPERTY_APP_VERSION in PreferenceStore is raised by one.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.dao.NewsRepository;
import app.rss.dao.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FcmRegistrationTest {

    @Test
    public void storedTokenCountsOnlyForTheAppVersionItWasSavedWith() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceStore prefs = PreferenceStore.getInstance(app);
        // Every repository dependency except the preferences is null, since only DataHolder's
        // preference reads and writes are exercised.
        DataHolder session = new DataHolder(app, new NewsRepository(app, prefs, null, null, null, null, null, null));
        assertEquals("", session.getFcmRegistrationId());

        session.saveFcmRegistrationId("token-1");
        assertEquals("token-1", session.getFcmRegistrationId());

        // An update of the app makes the splash register the token again.
        prefs.putInt(prefs.prefs.getInt("PROPERTY_APP_VERSION", 0) + 1, "PROPERTY_APP_VERSION");
        assertEquals("", session.getFcmRegistrationId());
    }
}
