/*
 * Drives the search screen through Robolectric, with StandInServerRule supplying the server it
 * queries. A typed keyword must fill the result list and the count line, come back as history when
 * the field is focused again, and appear in a freshly built screen as both history and trending.
 * Pulling the results down must restart at the first page, and a blank query must be refused.
 * Results and stored rows arrive off the main thread, so every check that waits goes through
 * waitFor, which other test classes also call.
 */
package org.pelsatra.rss.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import androidx.room.Room;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelsatra.rss.R;
import org.pelsatra.rss.data.ContentDatabase;
import org.pelsatra.rss.data.model.pojo.TrendingTopKeywordSearch;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import search.SearchEditorActionListener;
import state.LoadState;
import stubserver.StandInServerRule;

/** Job 6: the search screen as the Explore tab opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {
    @Rule
    public final StandInServerRule standIn = new StandInServerRule();

    /**
     * Polls the condition up to 200 times with 50 ms sleeps, about ten seconds in all. After each
     * sleep it idles the main looper so that work posted back from background threads runs. The
     * last assert fails the test if the condition still does not hold.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before any sleep, so one that already holds returns at once.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void typedKeywordShowsResultsAndComesBackAsHistoryAndTrending() throws Exception {
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();

        screen.binding.inputSearch.setText("banjir");
        // Setting the text and then firing IME_ACTION_SEARCH is what the keyboard's search key
        // does to the field.
        screen.binding.inputSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        waitFor(() -> screen.getResultAdapter().getItemCount() > 0);
        String count = screen.binding.textResultCount.getText().toString();
        // The count line must end with the keyword in quotes; the count text is passed as the
        // message so a failure shows it.
        assertTrue(count, count.endsWith("\"banjir\""));
        // This rules out a count line that reports zero results, such as one starting "0 ".
        assertFalse(count.startsWith("0 "));
        // the results stay; focusing the field again brings the kept keyword back as history
        assertEquals(View.VISIBLE, screen.binding.swipeRefresh.getVisibility());
        screen.binding.inputSearch.requestFocus();
        waitFor(() -> !screen.getHistoryData().getItems().isEmpty());
        assertEquals(View.VISIBLE, screen.binding.listKeyword.getVisibility());
        assertEquals("banjir", screen.getHistoryData().getItems().get(0).getKeyword());
        // A second screen built from scratch can only show "banjir" by reading what the first
        // search stored, so this proves the keyword outlives the first screen.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        waitFor(() -> !again.getHistoryData().getItems().isEmpty() && !again.getTrendingData().getItems().isEmpty());
        assertEquals("banjir", again.getHistoryData().getItems().get(0).getKeyword());
        List<String> trending = new ArrayList<>();
        for (TrendingTopKeywordSearch item : again.getTrendingData().getItems()) {
            trending.add(item.getKeyword());
        }
        // Comparing whole lists checks both the keyword and that it is the only trending entry.
        assertEquals(List.of("banjir"), trending);

        // the row's delete button clears the kept keyword
        again.binding.listKeyword.findViewById(R.id.history_delete).performClick();
        // This opens the app's Room file by its name, "content_database". Main-thread queries are
        // allowed because the waitFor lambda queries on the test thread.
        ContentDatabase stored = Room.databaseBuilder(RuntimeEnvironment.getApplication(), ContentDatabase.class, "content_database")
                .allowMainThreadQueries().build();
        // The delete runs in the background, so the emptied table is polled for rather than
        // checked once.
        waitFor(() -> stored.getSearchHistoryDao().getAll().isEmpty());
    }

    @Test
    public void pullingTheResultsDownSearchesAgainFromTheFirstPage() throws Exception {
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        screen.binding.inputSearch.setText("banjir");
        screen.binding.inputSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> screen.getResultAdapter().getItemCount() > 0);
        int firstPage = screen.getResultAdapter().items.size();

        // the reader had paged on; the pull starts over at page 1 with an emptied list
        screen.mPresenter.setPage(3);
        // SwipeRefreshLayout keeps its refresh listener in the private field mListener with no
        // getter. Reflection fetches it so that onRefresh can be called as a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(screen.binding.swipeRefresh)).onRefresh();
        // These two are checked before the looper idles, so the list must be emptied and its load
        // state reset synchronously inside onRefresh.
        assertEquals(0, screen.getResultAdapter().items.size());
        assertEquals(LoadState.IDLE, screen.getResultAdapter().loadState);
        // The test takes a reload equal in size to the first load as the sign that it began at
        // page 1 and not at page 3.
        waitFor(() -> screen.getResultAdapter().items.size() == firstPage);
    }

    @Test
    public void aBlankQueryIsRefused() {
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)).setup().get();
        screen.binding.inputSearch.setText("   ");
        // The listener returns false for whitespace-only text, leaves the query empty and keeps
        // the keyword list showing.
        assertFalse(new SearchEditorActionListener(screen).onEditorAction(screen.binding.inputSearch, EditorInfo.IME_ACTION_SEARCH, null));
        assertEquals("", screen.getQuery());
        assertEquals(View.VISIBLE, screen.binding.listKeyword.getVisibility());
    }
}
