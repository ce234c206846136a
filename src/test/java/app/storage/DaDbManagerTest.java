/*
 * Stores one analytics Screen through the DaDbManager singleton and reads its session back as
 * JSON. It checks the session bounds and the screen's fields, then deletes the session and expects
 * the lookup to return null.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.pelsatra.detik_analytics.api.model.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DaDbManagerTest {

    @Test
    public void storesScreensBySessionAndDeletesTheSession() {
        // The instance comes from the Kotlin companion's getInstance, so the test shares one store
        // with other code in the process.
        DaDbManager store = DaDbManager.Companion.getInstance(RuntimeEnvironment.getApplication());
        Screen screen = new Screen();
        screen.setScreenView("newsportal/wp");
        screen.setStartView(1000L);
        screen.setEndView(5000L);
        screen.setCustomPageNumber(0);
        screen.setTokenPushNotification("token-1");
        screen.setSessionStart(777L);
        screen.setSessionEnd(600777L);
        store.insertScreen(screen);

        // Sessions are looked up by their start time given as a string: 777 here matches
        // setSessionStart(777L).
        JsonObject session = store.loadSessionJson("777");
        assertEquals(777L, session.get("session_start").getAsLong());
        assertEquals(600777L, session.get("session_end").getAsLong());
        JsonObject row = session.getAsJsonArray("screen_view").get(0).getAsJsonObject();
        assertEquals("newsportal/wp", row.get("screen_view").getAsString());
        // The stored start and end keep the view's length: 5000 minus 1000 gives 4000.
        assertEquals(4000L, row.get("end").getAsLong() - row.get("start").getAsLong());
        assertEquals("token-1", row.get("token-push-notification").getAsString());
        // A custom page number of 0 leaves the custom_pagenumber key out of the row.
        assertFalse(row.has("custom_pagenumber"));

        store.deleteSession(777L);
        assertNull(store.loadSessionJson("777"));
    }
}
