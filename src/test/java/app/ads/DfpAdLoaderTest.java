/*
 * Checks under Robolectric that a banner placement stored in the placement table reaches the
 * loader's banner path. The loader finds the slot by its two keys and builds an ad view with the
 * placement's ad unit and size. The listener then hears creation, preparation and a failed load,
 * in that order.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.dao.NewsRepository;
import app.rss.dao.DfpPlacementDao;
import app.rss.dao.PreferenceStore;
import app.rss.dao.RssDatabaseHelper;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.data.model.item.DFPPlacementItem;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DfpAdLoaderTest {

    @Test
    public void aBannerSlotAsksForItsPlacementsAdUnitAndReportsTheFailedLoad() {
        Application app = RuntimeEnvironment.getApplication();
        DfpPlacementDao placements = new DfpPlacementDao();
        // The DAO gets a writable database directly, so replaceAll can write the row that the
        // repository and loader read later.
        placements.database = new RssDatabaseHelper(app, "RSS", null, 50).getWritableDatabase();
        ArrayList<DFPPlacementItem> rows = new ArrayList<>();
        // The size JSON of one 300 by 250 entry is what the loader turns into the AdSize checked
        // below.
        rows.add(new DFPPlacementItem("banner", "9999", "medrecpopular1", "/1234/popular_medrec", "[{\"width\":300,\"height\":250}]", null, "fixedsize", null));
        placements.replaceAll(rows);
        NewsRepository repository = new NewsRepository(app, PreferenceStore.getInstance(app), null, null, null, null, null, placements);
        DfpAdLoader loader = new DfpAdLoader(repository, new Gson());

        // Looked up by the same two keys the row was stored with, "9999" and "medrecpopular1".
        DFPPlacementItem slot = loader.findPlacementItem("9999", "medrecpopular1");
        List<String> events = new ArrayList<>();
        // A one-element array, because the anonymous listener can only capture effectively final
        // locals but must hand back the view it was given.
        AdManagerAdView[] prepared = new AdManagerAdView[1];
        // Position 4 passes through untouched and comes back in the "prepared 4" event.
        loader.loadBannerWithListener(app, slot, slot.ad_id, 4, new DfpAdLoader.BannerListener() {
            public void onBannerCreated(AdManagerAdView adView) { events.add("created"); }
            public void onBannerPrepared(int position, AdManagerAdView adView) { events.add("prepared " + position); prepared[0] = adView; }
            public void onBannerLoaded(int position, AdManagerAdView adView) { events.add("loaded"); }
            // The failure must name the same view that was prepared, not a new one.
            public void onBannerFailed(AdManagerAdView adView) { events.add("failed"); assertSame(prepared[0], adView); }
        });
        assertEquals("/1234/popular_medrec", prepared[0].getAdUnitId());
        assertEquals(new AdSize(300, 250), prepared[0].getAdSize());

        prepared[0].loadAd(new AdManagerAdRequest.Builder().build());
        // Runs the callbacks posted to the main looper, so the failure reaches the listener before
        // the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        // No "loaded" event may appear, and creation must come before preparation.
        assertEquals(List.of("created", "prepared 4", "failed"), events);
    }
}
