package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import analytics.screen.ScreenTracker;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.storage.DaDbManager;
import app.tracking.TrackerImpl;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.ui.berita_daerah.BeritaDaerahJobTest;
import org.pelsatra.rss.ui.main.MainActivity;
import org.pelsatra.rss.ui.news_detail.detail_pager.ArticleDetailJobTest;
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.NewsServer;
import stubserver.StandInServerRule;

import static org.robolectric.Shadows.shadowOf;

/** Job 27: a start and an article view leave their screen rows in the tracking store and their hits at the tracker. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsJobTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();
    private final NewsServer server = standIn.server;

    private static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aStartAndAnArticleViewAreStoredAndSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("pelsatra_pref_file", 0).edit().putInt("onboarding_version", 1).commit();
        // the tracking store is one per process: sessions that earlier tests stored go first
        DaDbManager store = ScreenTracker.INSTANCE.getScreenListener();
        for (JsonObject s; (s = store.loadSessionJson(null)) != null; ) store.deleteSession(s.get("session_start").getAsLong());

        // and so is the page tracker: the hits that earlier tests queued are dropped
        TrackerImpl tracker = (TrackerImpl) AnalyticsEvents.INSTANCE.getTracker();
        tracker.getDispatcher().store.store.clear();

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        BeritaDaerahJobTest.waitFor(main.get(), "Banjir rendam lima kecamatan di pesisir");
        // the user taps the headline
        View headline = find(main.get().findViewById(android.R.id.content), "Banjir rendam lima kecamatan di pesisir");
        while (!headline.hasOnClickListeners()) headline = (View) headline.getParent();
        headline.performClick();
        main.pause();
        ActivityController<NewsDetailPagerActivity> article = Robolectric.buildActivity(NewsDetailPagerActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup();
        ArticleDetailJobTest.waitFor(article.get().findViewById(android.R.id.content), "Air setinggi satu meter");
        article.pause();

        // the tracking store: the session's two screens, in order, and the feed's impressions
        JsonObject session = store.loadSessionJson(null);
        JsonArray screens = session.getAsJsonArray("screen_view");
        assertEquals(session.toString(), 2, screens.size());
        assertEquals("pelsatra_wp/Berita_Terbaru", screens.get(0).getAsJsonObject().get("screen_view").getAsString());
        JsonObject page = screens.get(1).getAsJsonObject();
        assertEquals("Berita/Berita/1001/Banjir rendam lima kecamatan di pesisir", page.get("screen_view").getAsString());
        assertEquals("1001", page.get("articleid").getAsString());
        assertTrue(page.get("end").getAsLong() >= page.get("start").getAsLong());
        assertTrue(session.toString(), session.getAsJsonArray("event").toString().contains(
                "{\"eventName\":\"show\",\"eventData\":{\"doc_id\":\"1001\",\"SPM\":\"apps$##$WP/Home$##$headline$##$artikelHL\""));

        // the page tracker's hit of the home screen at the stand-in; its dispatcher sends every two
        // minutes (maxAgeMs): the test wakes it instead of waiting
        tracker.getDispatcher().wakeSignal.release();
        Map<String, String> home = Map.of("url", "newsportal/terupdate", "dimension3", "wp", "dimension16", "examplenews");
        for (int i = 0; i < 100 && server.trackerHits().stream().noneMatch(h -> h.entrySet().containsAll(home.entrySet())); i++) {
            Thread.sleep(50);
        }
        assertTrue(server.trackerHits().toString(), server.trackerHits().stream().anyMatch(h -> h.entrySet().containsAll(home.entrySet())));
    }
}
