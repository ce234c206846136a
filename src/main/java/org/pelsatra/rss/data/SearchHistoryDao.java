/*
 * Serves ContentDatabase.SearchHistoryDao through Room's DBUtil.performBlocking. Inserts go
 * through ExploreHistoryInsertAdapter, reads and deletes go through the operation classes, and
 * each write runs in a transaction.
 */
package org.pelsatra.rss.data;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import app.dao.DeleteSearchHistoryFunction;
import app.dao.ExploreHistoryInsertAdapter;
import app.dao.SearchHistoryFunction;
import java.util.List;
import model.room.SearchHistory;

/**
 * DAO for the search_history table; its calls run on the caller's (background) thread.
 */
public final class SearchHistoryDao implements ContentDatabase.SearchHistoryDao {
    public final RoomDatabase database;

    public final ExploreHistoryInsertAdapter insertAdapter = new ExploreHistoryInsertAdapter(1);

    public SearchHistoryDao(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public void insert(SearchHistory fav) {
        DBUtil.performBlocking(database, false, true, connection -> {
            insertAdapter.insert(connection, fav);
            // The result of performBlocking is unused here, so the block returns null.
            return null;
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<SearchHistory> getAll() {
        // Read-only and without a transaction; the Object result is cast to the list without a
        // check.
        return (List<SearchHistory>) DBUtil.performBlocking(database, true, false, new SearchHistoryFunction(1));
    }

    @Override
    public void deleteById(int id) {
        // Deletes by the numeric id inside a write transaction.
        DBUtil.performBlocking(database, false, true, new DeleteSearchHistoryFunction(id));
    }
}
