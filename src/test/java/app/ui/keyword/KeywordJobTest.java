package app.ui.keyword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.List;

import app.breakingnews.presenter.DeepLinkHandler;
import app.services.ui.ServicesJobTest;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.data.model.item.ChannelItem;
import org.pelsatra.rss.data.model.item.LipsusKeyword;
import org.pelsatra.rss.ui.berita_daerah.BeritaDaerahJobTest;
import org.pelsatra.rss.ui.fokus.FokusNewsListActivity;
import org.pelsatra.rss.ui.main.HomeFeedJobTest;
import org.pelsatra.rss.ui.main.MainActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubserver.StandInServerRule;

/** Job 8: a channel's lipsus tab, from the stand-in's channel list, lists its topics (keywords); a tap opens that topic's fokus list. */
@RunWith(RobolectricTestRunner.class)
public class KeywordJobTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    @Test
    public void aChannelsLipsusTabListsItsTopicsAndOpensOne() throws Exception {
        MainActivity main = HomeFeedJobTest.startMain();
        for (int i = 0; i < 200 && main.mainPresenter.settings.bookmarks.getChannel("1036") == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        new DeepLinkHandler(main).onSuccess(HomeFeedJobTest.dynamicLink("https://apps.newsportal.example/?page=kanal&kanal=1036"));
        BeritaDaerahJobTest.waitFor(main, "Liputan Khusus");
        View root = main.getWindow().getDecorView();
        ServicesJobTest.tapTarget(root, "Liputan Khusus").performClick();

        List<String> shown = BeritaDaerahJobTest.waitFor(main, "Harga Pangan");
        assertTrue(shown.toString(), shown.contains("Harga Pangan"));
        // the other channels' topics are not this channel's
        assertTrue(shown.toString(), !shown.contains("Timnas Berlaga"));

        ServicesJobTest.tapTarget(root, "Harga Pangan").performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FokusNewsListActivity.class.getName(), next.getComponent().getClassName());
        LipsusKeyword topic = (LipsusKeyword) next.getSerializableExtra("ARG_KEYWORD");
        assertEquals("harga", topic.key);
        assertEquals("1036", ((ChannelItem) next.getParcelableExtra("ARG_CHANNEL")).id);
        FokusNewsListActivity fokus = Robolectric.buildActivity(FokusNewsListActivity.class, next).setup().get();
        shown = BeritaDaerahJobTest.waitFor(fokus, "Harga cabai melonjak karena hujan");
        assertTrue(shown.toString(), shown.contains("Harga beras turun menjelang panen raya"));
    }
}
