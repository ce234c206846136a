/*
 * Opens an article's detail pager from a one-item feed, taps its cover photo and checks the
 * full-screen screen that starts. A plain cover opens a single photo with its caption, and a
 * gallery cover opens a pager of photos whose counter and caption follow swipes. Each controller
 * built is kept in screens and destroyed in tearDown: the pager is at index 0 and the photo screen
 * at index 1. loaded polls the main looper until the photos' bitmaps arrive.
 */
package org.pelsatra.rss.ui.news_detail.detail_item.detail_fullscreen_single_photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import navigation.IntentHelper;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.R;
import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.ui.news_detail.detail_item.detail_fullscreen_multiple_photo.DetailFullscreenMultiplePhoto;
import org.pelsatra.rss.ui.news_detail.detail_pager.ArticleDetailJobTest;
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StandInServerRule;

/** Job 16: the article's cover photo opens full screen with its caption; a gallery's cover opens its photos. */
@RunWith(RobolectricTestRunner.class)
public class PhotoGalleryJobTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();
    /**
     * Controllers in the order they were built; tearDown walks this list.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void tearDown() {
        // the screens are left as the user leaves them, so the screen views they track end here
        for (ActivityController<?> screen : screens) {
            // Pause, stop and destroy run in lifecycle order for each screen.
            screen.pause().stop().destroy();
        }
    }

    /** Opens the article from a feed as the app does, waits for its title and taps its cover photo. */
    private Intent tapCoverOf(String url, String title) throws InterruptedException {
        // The feed holds one item with id "0" and only a URL. The helper reads the pager back from
        // screens index 0, so it runs once per test, before any other screen is added.
        ArrayList<RssDaoItem> feed = new ArrayList<>();
        RssDaoItem item = new RssDaoItem();
        item.id = "0";
        item.URL = url;
        feed.add(item);
        // A plain Activity launches the pager, so the started Intent can be read back from its
        // shadow.
        Activity feedScreen = Robolectric.buildActivity(Activity.class).setup().get();
        // Position 0 opens the feed's only item.
        IntentHelper.openDetail(feedScreen, feed, null, null, 0);
        screens.add(Robolectric.buildActivity(NewsDetailPagerActivity.class, shadowOf(feedScreen).getNextStartedActivity()).setup());
        NewsDetailPagerActivity pager = (NewsDetailPagerActivity) screens.get(0).get();
        View page = pager.findViewById(android.R.id.content);
        ArticleDetailJobTest.waitFor(page, title);
        // The cover is clicked only after the title shows.
        page.findViewById(R.id.detail_cover_image).performClick();
        // Null if the tap started nothing.
        return shadowOf(pager).getNextStartedActivity();
    }

    @Test
    public void tappingTheCoverPhotoShowsItFullScreenWithItsCaption() throws Exception {
        Intent photo = tapCoverOf("https://news.news.example/berita/d-1002/jalan-tol-baru-dibuka-untuk-mudik-akhir-tahun",
                "Jalan tol baru dibuka untuk mudik akhir tahun");
        // This article's cover opens the single-photo screen.
        assertEquals(DetailFullscreenSinglePhoto.class.getName(), photo.getComponent().getClassName());
        screens.add(Robolectric.buildActivity(DetailFullscreenSinglePhoto.class, photo).setup());
        DetailFullscreenSinglePhoto screen = (DetailFullscreenSinglePhoto) screens.get(1).get();
        String shown = ArticleDetailJobTest.waitFor(screen.findViewById(android.R.id.content), "Jalan tol");
        assertTrue(shown, shown.contains("Jalan tol baru dibuka untuk mudik akhir tahun"));
        // the photo itself, fetched from the server into the zoomable view
        assertTrue(loaded(List.of((ImageView) screen.binding.image)));
    }

    @Test
    public void aGallerysCoverOpensItsPhotosWhichSwipeOneByOne() throws Exception {
        Intent gallery = tapCoverOf("https://news.news.example/ekonomi/d-1007/ekspor-kopi-naik-dua-digit",
                "Ekspor kopi naik dua digit");
        // This article's cover opens the multiple-photo screen instead.
        assertEquals(DetailFullscreenMultiplePhoto.class.getName(), gallery.getComponent().getClassName());
        screens.add(Robolectric.buildActivity(DetailFullscreenMultiplePhoto.class, gallery).setup());
        DetailFullscreenMultiplePhoto screen = (DetailFullscreenMultiplePhoto) screens.get(1).get();
        // The counter shows position plus one over the photo count: the first of three photos
        // gives "1/3".
        assertEquals("1/3", screen.binding.dateText.getText().toString());
        assertEquals("Petani memetik buah kopi", screen.binding.titleText.getText().toString());

        // Read with no looper idle in between, so the counter and caption change as soon as the
        // page changes.
        screen.binding.pager.setCurrentItem(1);
        assertEquals("2/3", screen.binding.dateText.getText().toString());
        assertEquals("Biji kopi dijemur di halaman", screen.binding.titleText.getText().toString());
        // the photos themselves, fetched from the server into the gallery's zoomable views
        List<ImageView> photos = new ArrayList<>();
        // Only the pager's direct children that are ImageViews are counted, so the assertion below
        // needs all three photo views attached.
        for (int i = 0; i < screen.binding.pager.getChildCount(); i++) {
            if (screen.binding.pager.getChildAt(i) instanceof ImageView) {
                photos.add((ImageView) screen.binding.pager.getChildAt(i));
            }
        }
        assertEquals(3, photos.size());
        assertTrue(loaded(photos));
    }

    /** Whether the photos' bitmaps arrive from the server (the loads finish on the main looper). */
    public static boolean loaded(List<ImageView> photos) throws InterruptedException {
        // Up to 100 rounds of idling and a 50 ms sleep, about five seconds. An empty list passes
        // at once, since allMatch is true on an empty stream.
        for (int i = 0; i < 100 && !photos.stream().allMatch(p -> p.getDrawable() instanceof BitmapDrawable); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Checked once more after the loop, so a timeout returns false instead of throwing.
        return photos.stream().allMatch(p -> p.getDrawable() instanceof BitmapDrawable);
    }
}
