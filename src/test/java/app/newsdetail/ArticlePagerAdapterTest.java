/*
 * Checks ArticlePagerAdapter inside the ViewPager of a Robolectric FragmentActivity laid out with
 * detail_activity. addItems receives three index-aligned lists (page fragments, articles, URLs),
 * replaceItem later swaps the fragment and the article at one position, and setCurrentItem moves
 * between pages. After each step the main looper is idled, so the FragmentManager's pending work
 * has run before fragment states and the adapter's article at the current position are asserted.
 */
package app.newsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.newsdetail.web.WebArticleFragment;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.R;
import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticlePagerAdapterTest {

    /**
     * The pager fills its adapter with a loading page for each URL (as from a widget's url_list),
     * puts the opened article's page in place of the current one, and a swipe shows the next.
     */
    @Test
    public void openedArticleReplacesItsLoadingPageAndASwipeShowsTheNextPage() {
        // setup() takes the activity to resumed, which the pager's fragments need before they can
        // be resumed themselves.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setContentView(R.layout.detail_activity);
        ViewPager pager = activity.findViewById(R.id.pager);
        ArticlePagerAdapter adapter = new ArticlePagerAdapter(activity.getSupportFragmentManager());

        // The three lists must stay the same length and index-aligned: position i pairs
        // fragments[i], items[i] and urls[i].
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<RssDaoItem> items = new ArrayList<>();
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(
                "https://news.news.example/berita/d-1001/a", "https://news.news.example/berita/d-1002/b"));
        for (int i = 0; i < urls.size(); i++) {
            RssDaoItem item = new RssDaoItem();
            item.id = "0";
            item.URL = urls.get(i);
            items.add(item);
            // Each loading page is created with its own position index.
            fragments.add(WebArticleFragment.newInstance(i));
        }
        adapter.addItems(fragments, items, urls);
        pager.setAdapter(adapter);
        pager.setCurrentItem(0);
        // Without idling, queued fragment work may not have run yet and isResumed would still be
        // false.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment loading = adapter.getFragment(0);
        assertTrue(loading instanceof WebArticleFragment && loading.isResumed());

        RssDaoItem loaded = new RssDaoItem();
        loaded.id = "1";
        loaded.URL = urls.get(0);
        loaded.title = "Banjir rendam lima kecamatan di pesisir";
        Fragment articlePage = new Fragment();
        // The replacement item keeps the URL of the page it replaces but carries its own id and a
        // title.
        adapter.replaceItem(0, loaded, articlePage);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(articlePage.isResumed());
        // The loading fragment is removed from the FragmentManager, not just hidden behind the new
        // one.
        assertFalse(loading.isAdded());
        // getArticle at the current position now returns the replacement, so replaceItem updates
        // the article list as well as the fragment.
        assertEquals("Banjir rendam lima kecamatan di pesisir", adapter.getArticle(pager.getCurrentItem()).title);

        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(adapter.getFragment(1).isResumed());
        // Only the current page is resumed: the article page at position 0 drops out of resumed
        // once position 1 is shown.
        assertFalse(articlePage.isResumed());
        assertEquals(urls.get(1), adapter.getArticle(pager.getCurrentItem()).URL);
    }
}
