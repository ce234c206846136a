package app.services.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.R;
import org.pelsatra.rss.ui.berita_daerah.BeritaDaerahJobTest;
import org.pelsatra.rss.ui.detik_feature.detail_feature.DetikFeatureDetailActivity;
import org.pelsatra.rss.ui.main.MainActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.NewsServer;
import stubserver.StandInServerRule;

/** Job 7: the main screen's category tab lists the stand-in's services (layanan) and partner sites; each opens where its type sends it. */
@RunWith(RobolectricTestRunner.class)
public class ServicesJobTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();
    private final NewsServer server = standIn.server;

    /** The view a reader taps to reach what shows the text: its nearest ancestor that takes clicks. */
    public static View tapTarget(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            while (!view.hasOnClickListeners()) {
                view = (View) view.getParent();
            }
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View target = tapTarget(((ViewGroup) view).getChildAt(i), text);
                if (target != null) {
                    return target;
                }
            }
        }
        return null;
    }

    @Test
    public void theServicesOpenTheirFeaturePageOrLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("pelsatra_pref_file", 0).edit().putInt("onboarding_version", 1).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        ((BottomNavigationView) main.binding.bottomNavigation).setSelectedItemId(R.id.navigation_category);

        List<String> shown = BeritaDaerahJobTest.waitFor(main, "Cek Tiket");
        assertTrue(shown.toString(), shown.contains("Info Cuaca"));
        assertTrue(shown.toString(), shown.contains("Cek Tiket"));
        // a section the server turns off is not listed
        assertFalse(shown.toString(), shown.contains("Arsip Lama"));

        View root = main.getWindow().getDecorView();
        tapTarget(root, "Info Cuaca").performClick();
        Intent feature = shadowOf(main).getNextStartedActivity();
        assertEquals(DetikFeatureDetailActivity.class.getName(), feature.getComponent().getClassName());

        tapTarget(root, "Cek Tiket").performClick();
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://tiket.news.example/", link.getDataString());

        // a partner site with no app of its own opens as a link too
        tapTarget(root, "Mitra").performClick();
        Intent partner = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, partner.getAction());
        assertEquals("https://mitra.news.example/", partner.getDataString());
    }
}
