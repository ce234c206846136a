/*
 * Checks the promo box on the home feed against the stub news server. Setup stores the server's
 * address under StubServerInterceptor.PROPERTY, registers FirebaseInitProvider and saves a screen
 * width of 1080. The test then starts MainActivity and waits for the "Promo Pilihan" heading. It
 * finds the services list beside that heading and checks its size, item width and icon. Finally it
 * taps the first service and checks the intent that tap starts. Teardown clears the property and
 * stops the server.
 */
package app.services2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.net.StubServerInterceptor;

import com.google.firebase.provider.FirebaseInitProvider;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.ui.berita_daerah.BeritaDaerahJobTest;
import org.pelsatra.rss.ui.main.HomeFeedJobTest;
import org.pelsatra.rss.ui.main.MainActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.NewsServer;

/** The home feed's promo (layanan) box: its services in a row, and a tap opens the service's link. */
@RunWith(RobolectricTestRunner.class)
public class PromoBoxJobTest {
    private final NewsServer server = new NewsServer();

    @Before
    public void setUp() throws Exception {
        // The value that server.start returns is kept as a system property until tearDown clears
        // it, so the next test does not inherit it.
        System.setProperty(StubServerInterceptor.PROPERTY, server.start());
        // FirebaseInitProvider is registered under this authority before MainActivity is built.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "org.pelsatra.rss.firebaseinitprovider");
        // the screen width, as the splash stores it
        RuntimeEnvironment.getApplication().getSharedPreferences("pelsatra_pref_file", 0).edit().putInt("PHONE_WIDTH", 1080).commit();
    }

    @After
    public void tearDown() throws Exception {
        // The property is cleared before the server stops.
        System.clearProperty(StubServerInterceptor.PROPERTY);
        server.stop();
        BeritaDaerahJobTest.forgetTrackedScreens();
    }

    @Test
    public void theHomeFeedShowsThePromoBoxWhoseServiceOpensItsLink() throws Exception {
        MainActivity main = HomeFeedJobTest.startMain();
        List<String> shown = BeritaDaerahJobTest.waitFor(main, "Promo Pilihan");
        assertTrue(shown.toString(), shown.contains("Promo Pilihan"));

        // The search starts at the heading's parent, so it only finds a services list that sits in
        // the same container as the "Promo Pilihan" text.
        RecyclerView services = services((View) HomeFeedJobTest.textView(main, "Promo Pilihan").getParent());
        assertNotNull(services);
        // The promo box is expected to list exactly two services.
        assertEquals(2, services.getAdapter().getItemCount());
        View first = services.findViewHolderForAdapterPosition(0).itemView;
        // With PHONE_WIDTH stored as 1080, the first item is expected to be laid out 930 pixels
        // wide.
        assertEquals(930, first.getLayoutParams().width);
        assertNotNull(((ImageView) first.findViewById(2131362510)).getDrawable());

        // Robolectric records the started activity instead of launching it, so the intent is read
        // back from the activity's shadow.
        first.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://promo.news.example/akhir-tahun", open.getDataString());
    }

    /**
     * Depth-first search for the first RecyclerView whose adapter is a ServiceAdapter, visiting
     * children in index order. It returns null when no such list is found. A RecyclerView with any
     * other adapter is searched like any other ViewGroup.
     */
    private static RecyclerView services(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof ServiceAdapter) {
            return (RecyclerView) view;
        }
        // The instanceof check is part of the loop condition, so a leaf view skips the loop and
        // falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = services(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
