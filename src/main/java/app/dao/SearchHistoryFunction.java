package app.dao;

import java.util.ArrayList;
import java.util.List;

import app.analytics.AnalyticsHelper;
import app.coroutine.error.ExceptionHandlerElement;
import app.coroutine.ops.ContextFactory;
import app.sqlite.SqlDatabase;
import app.sqlite.SqlStatement;
import model.room.SearchHistory;

/**
 * Kind 0 clears tableNotif, kind 1 lists search history, and any other kind casts the parameter to
 * ContextFactory.Key.
 */
public final class SearchHistoryFunction implements N3.l_2 {

    public final int kind;

    public SearchHistoryFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object param) {
        switch (kind) {
            case 0:
                return deleteAllNotifications((SqlDatabase) param);
            case 1:
                return queryAllSearches((SqlDatabase) param);
            default:
                return getExceptionHandlerElement((ContextFactory.Key) param);
        }
    }

    /**
     * No WHERE clause, so every notification row is removed.
     */
    private Object deleteAllNotifications(SqlDatabase db) {
        final SqlStatement statement = db.compileStatement("DELETE FROM tableNotif");
        try {
            statement.step();
            return null;
        } finally {
            statement.close();
        }
    }

    private List<SearchHistory> queryAllSearches(SqlDatabase db) {
        final SqlStatement statement = db
                .compileStatement("SELECT * FROM search_history ORDER BY timestamp DESC");
        try {
            final int idIdx = AnalyticsHelper.getColumnIndexOrThrow(statement, "id");
            final int keywordIdx = AnalyticsHelper.getColumnIndexOrThrow(statement, "keyword");
            final int timestampIdx = AnalyticsHelper.getColumnIndexOrThrow(statement, "timestamp");

            final ArrayList<SearchHistory> result = new ArrayList<SearchHistory>();
            while (statement.step()) {
                // Read without a null check because id is the NOT NULL primary key.
                final int id_ = (int) statement.getLong(idIdx);
                final String keyword;
                if (statement.isNull(keywordIdx)) {
                    keyword = null;
                } else {
                    keyword = statement.getString(keywordIdx);
                }
                final Long timestamp;
                if (statement.isNull(timestampIdx)) {
                    timestamp = null;
                } else {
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
     * Returns null for any key that is not an ExceptionHandlerElement.
     */
    private ExceptionHandlerElement getExceptionHandlerElement(ContextFactory.Key key) {
        if (key instanceof ExceptionHandlerElement) {
            return (ExceptionHandlerElement) key;
        }
        return null;
    }
}
