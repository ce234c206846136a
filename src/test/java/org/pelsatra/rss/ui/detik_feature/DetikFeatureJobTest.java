/*
 * Drives DetikFeatureMoreListActivity from an intent that carries a list of LayananItem rows and a
 * box type, taps a row, and follows the Intent that the tap starts. For the grid type, the test
 * builds DetikFeatureDetailActivity from that Intent and checks its title and loaded URL. For the
 * banner and list types, it checks the row count and the DetikFiturItem that a banner tap passes
 * on. openMoreList lays out the RecyclerView so that rows exist before they are counted or
 * clicked.
 */
package org.pelsatra.rss.ui.detik_feature;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.provider.FirebaseInitProvider;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.R;
import org.pelsatra.rss.data.model.item.DetikFiturItem;
import org.pelsatra.rss.data.model.item.LayananItem;
import org.pelsatra.rss.ui.detik_feature.detail_feature.DetikFeatureDetailActivity;
import org.pelsatra.rss.ui.detik_feature.more_feature.DetikFeatureMoreListActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The services' "more" list opens a feature in its own page, which shows its title and loads its URL. */
@RunWith(RobolectricTestRunner.class)
public class DetikFeatureJobTest {

    @Before
    public void startFirebase() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "org.pelsatra.rss.firebaseinitprovider");
    }

    /**
     * Builds a row with type id 0; the tests read back only its title and URL.
     */
    private static LayananItem feature(String title, String url) {
        LayananItem item = new LayananItem();
        item.setTitle(title);
        item.setUrl(url);
        item.setTypeId(0);
        return item;
    }

    /** The more-list screen as ServicesFragment's "more" button opens it, with its grid laid out. */
    private static DetikFeatureMoreListActivity openMoreList(ArrayList<LayananItem> list, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetikFeatureMoreListActivity.class);
        // The rows go in as a Parcelable array list under ARG_DETIK_FITUR.
        intent.putParcelableArrayListExtra("ARG_DETIK_FITUR", list);
        // The Integer cast makes Java choose the putExtra(String, Serializable) overload over
        // putExtra(String, int), so the type is stored as a boxed Integer.
        intent.putExtra("LAYANAN_TYPE", (Integer) type);
        intent.putExtra("LAYANAN_TYPE_NAME", "Layanan");
        intent.putExtra("LAYANAN_NAME", "Layanan Lainnya");
        DetikFeatureMoreListActivity more = Robolectric.buildActivity(DetikFeatureMoreListActivity.class, intent).setup().get();
        RecyclerView rows = more.findViewById(R.id.recycler_view);
        // A measure spec of 0 means UNSPECIFIED with size 0, so the list sizes itself freely; the
        // layout then gives it a 1080 by 1920 box, room enough for both rows to be created.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        return more;
    }

    @Test
    public void aTappedFeatureOpensItsPageWithTitleAndUrl() {
        ArrayList<LayananItem> list = new ArrayList<>();
        // The padded URL checks that the leading and trailing spaces are trimmed before the detail
        // page loads it.
        list.add(feature("Jadwal Sholat", " https://fitur.news.example/jadwal-sholat "));
        list.add(feature("Cek Resi", "https://fitur.news.example/resi"));
        DetikFeatureMoreListActivity more = openMoreList(list, 2);
        RecyclerView grid = more.findViewById(R.id.recycler_view);
        // Both rows are laid out, so child 0 is the first item, Jadwal Sholat.
        assertEquals(2, grid.getChildCount());
        grid.getChildAt(0).performClick();

        // Under Robolectric the click launches nothing; getNextStartedActivity pops the Intent it
        // recorded.
        Intent opened = shadowOf(more).getNextStartedActivity();
        assertEquals(DetikFeatureDetailActivity.class.getName(), opened.getComponent().getClassName());
        // Building the detail page from the exact Intent the tap produced checks, end to end, the
        // extras it carries.
        DetikFeatureDetailActivity page = Robolectric.buildActivity(DetikFeatureDetailActivity.class, opened).setup().get();
        assertEquals("Jadwal Sholat", ((TextView) page.getBinding().titleView).getText().toString());
        assertEquals("https://fitur.news.example/jadwal-sholat", shadowOf(page.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void theBannerAndListBoxesShowTheirRows() {
        ArrayList<LayananItem> list = new ArrayList<>();
        list.add(feature("Jadwal Sholat", "https://fitur.news.example/jadwal-sholat"));
        list.add(feature("Cek Resi", "https://fitur.news.example/resi"));
        // a slider-banner box (type 1) and a list box (type 0) open the same screen in their own mode
        for (int type = 1; type >= 0; type--) {
            DetikFeatureMoreListActivity more = openMoreList(list, type);
            RecyclerView rows = more.findViewById(R.id.recycler_view);
            // Each mode must still lay out both rows in the 1080 by 1920 box.
            assertEquals(2, rows.getChildCount());
            // Only the banner mode is clicked. Its second row must pass Cek Resi on as a
            // DetikFiturItem under ARG_FITUR_ITEM.
            if (type == 1) {
                rows.getChildAt(1).performClick();
                Intent opened = shadowOf(more).getNextStartedActivity();
                assertEquals("Cek Resi", ((DetikFiturItem) opened.getParcelableExtra("ARG_FITUR_ITEM")).getTitle());
            }
        }
    }
}
