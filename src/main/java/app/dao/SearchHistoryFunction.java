/*
 * Bundles three unrelated operations behind one Function1, chosen by the kind fixed at
 * construction: wiping every notification row, reading the whole search history newest first into
 * SearchHistory objects, and narrowing a coroutine context element to an exception handler. Each
 * database path prepares its own statement and closes it in a finally block, so a failing step or
 * column lookup still releases it.
 */
package app.dao;

import kotlin.jvm.functions.Function1;
import java.util.ArrayList;
import java.util.List;

import androidx.room.util.SQLiteStatementUtil;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import model.room.SearchHistory;

/**
 * Kind 0 clears tableNotif, kind 1 lists search history, and any other kind casts the parameter to
 * CoroutineContext.Element.
 */
public final class SearchHistoryFunction implements Function1 {

    public final int kind;

    public SearchHistoryFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object param) {
        switch (kind) {
            case 0:
                return deleteAllNotifications((SQLiteConnection) param);
            case 1:
                return queryAllSearches((SQLiteConnection) param);
            default:
                return getCoroutineExceptionHandler((CoroutineContext.Element) param);
        }
    }

    private Object deleteAllNotifications(SQLiteConnection db) {
        // There is no WHERE clause, so every row is removed, not just the rows for one url as in
        // NotifUrlFunction.
        final SQLiteStatement statement = db.prepare("DELETE FROM tableNotif");
        try {
            statement.step();
            return null;
        } finally {
            statement.close();
        }
    }

    private List<SearchHistory> queryAllSearches(SQLiteConnection db) {
        final SQLiteStatement statement = db
                .prepare("SELECT * FROM search_history ORDER BY timestamp DESC");
        try {
            final int idIdx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            final int keywordIdx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "keyword");
            final int timestampIdx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "timestamp");

            final ArrayList<SearchHistory> result = new ArrayList<SearchHistory>();
            while (statement.step()) {
                // The id is read without a null check because the schema makes it a NOT NULL
                // primary key.
                final int id_ = (int) statement.getLong(idIdx);
                final String keyword;
                if (statement.isNull(keywordIdx)) {
                    keyword = null;
                } else {
                    keyword = statement.getText(keywordIdx);
                }
                final Long timestamp;
                if (statement.isNull(timestampIdx)) {
                    timestamp = null;
                } else {
                    // timestamp stays a nullable Long, matching the nullable INTEGER column.
                    timestamp = statement.getLong(timestampIdx);
                }
                result.add(new SearchHistory(id_, keyword, timestamp));
            }
            return result;
        } finally {
            statement.close();
        }
    }

    /**
     * Returns null for any element that is not a CoroutineExceptionHandler.
     */
    private CoroutineExceptionHandler getCoroutineExceptionHandler(CoroutineContext.Element key) {
        if (key instanceof CoroutineExceptionHandler) {
            return (CoroutineExceptionHandler) key;
        }
        return null;
    }
}
