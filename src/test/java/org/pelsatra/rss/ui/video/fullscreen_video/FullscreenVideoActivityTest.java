/*
 * Opens the article video full-screen player with the extras the article page passes. It then
 * checks that the player loads the given URL, shows the article title, and resumes at 15,000 ms.
 * Finally it checks that back returns RESULT_OK with that position. LiveTvJobTest.playing is
 * handed a supplier of the player and returns the MediaItem that is checked.
 */
package org.pelsatra.rss.ui.video.fullscreen_video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.media3.common.MediaItem;

import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.ui.watch.live.tv.LiveTvJobTest;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 14, an article's video full screen: opened as the article page's player opens it, it plays on
 * from where the page was, and back hands the position on to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class FullscreenVideoActivityTest {

    @Test
    public void playsTheArticlesVideoFromItsPositionAndHandsThePositionBack() throws Exception {
        // Robolectric does not create the manifest's content providers, so Firebase is started
        // here by hand.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "org.pelsatra.rss.firebaseinitprovider");
        RssDaoItem article = new RssDaoItem();
        article.title = "Detik-detik banjir di pesisir";
        // as ArticleDetailFragment.onVideoClicked builds it
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FullscreenVideoActivity.class)
                .putExtra("video_url", "https://video.news.example/smil/501.m3u8")
                .putExtra("video_title", article.title)
                .putExtra("duration_position", 15_000L)
                .putExtra("article_type", 1)
                .putExtra("article_item", article);
        // The controller is kept so that the activity can be paused, stopped and destroyed at the
        // end.
        ActivityController<FullscreenVideoActivity> screen = Robolectric.buildActivity(FullscreenVideoActivity.class, open).setup();
        FullscreenVideoActivity fullscreen = screen.get();

        MediaItem item = LiveTvJobTest.playing(() -> fullscreen.binding.playerView.getPlayer());
        assertEquals("https://video.news.example/smil/501.m3u8", item.localConfiguration.uri.toString());
        assertEquals(article.title, String.valueOf(fullscreen.getSupportActionBar().getTitle()));
        // 15,000 ms equals the duration_position extra, so playback resumed there and not at zero.
        assertEquals(15_000L, fullscreen.binding.playerView.getPlayer().getCurrentPosition());

        fullscreen.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(fullscreen).getResultCode());
        // The default of -1 makes a missing last_duration_position extra fail the assert rather
        // than pass as zero.
        assertEquals(15_000L, shadowOf(fullscreen).getResultIntent().getLongExtra("last_duration_position", -1));
        // Running the lifecycle to destroy lets the activity release its player before the next
        // test.
        screen.pause().stop().destroy();
    }
}
