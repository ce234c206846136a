/*
 * Saves one article through the app component's bookmark store, then opens BookmarkActivity and
 * checks that its list holds exactly that article and shows its title. The save runs before the
 * activity is built, so the row is already stored when the screen opens.
 */
package org.pelsatra.rss.ui.bookmark;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.DetikApp;
import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BookmarkJobTest {

    /**
     * Runs before each test, so every screen built afterwards finds Firebase started under the
     * app's provider authority.
     */
    @Before
    public void startFirebase() {
        // Android creates the manifest's content providers; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class,
                "org.pelsatra.rss.firebaseinitprovider");
    }

    @Test
    public void savedArticleShowsInTheBookmarkList() {
        DetikApp app = (DetikApp) RuntimeEnvironment.getApplication();
        // Only the URL, title and parent channel are filled; every other field of the item keeps
        // its default.
        RssDaoItem item = new RssDaoItem();
        item.URL = "https://news.example/read/1";
        item.title = "Banjir di Jakarta";
        item.kanalParent = "news";
        // as the article page's bookmark button stores it
        assertEquals(0, app.appComponent.getRecommendationRepository().getRssDb().saveBookmark(item));

        // ForYouFragment's entry
        BookmarkActivity activity = Robolectric.buildActivity(BookmarkActivity.class,
                new Intent(app, BookmarkActivity.class)).setup().get();
        // The list gets an exact 480 by 800 size and a layout over the same box, so that its
        // adapter binds rows and getChildAt(0) returns a row.
        RecyclerView list = activity.findViewById(2131363034);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Exactly one row, which is the saved item, with no duplicate or other entries.
        assertEquals(1, list.getAdapter().getItemCount());
        TextView title = list.getChildAt(0).findViewById(2131362611);
        assertEquals("Banjir di Jakarta", title.getText().toString());
    }
}
