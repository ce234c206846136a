/*
 * Serves ContentDatabase.AbTestingDao's suspending calls through Room's DBUtil.performSuspending.
 * insert goes through ExploreHistoryInsertAdapter, getAll and deleteAll go through the operation
 * classes, and count runs its own query.
 */
package org.pelsatra.rss.data;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;
import app.dao.DeleteDaoOperation;
import app.dao.ExploreHistoryInsertAdapter;
import app.dao.QueryDaoOperation;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import model.room.ExploreContentRoom;

/**
 * DAO for the explore_content table (the explore page's boxes, ContentDatabase.AbTestingDao).
 */
public final class ExploreDao implements ContentDatabase.AbTestingDao {
    public final RoomDatabase database;

    public final ExploreHistoryInsertAdapter insertAdapter = new ExploreHistoryInsertAdapter(0);

    public ExploreDao(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public Object insert(ExploreContentRoom model, Continuation<? super Unit> continuation) {
        // Uses a writable connection inside a transaction; Unit is the result of the suspending
        // call.
        return DBUtil.performSuspending(database, false, true, connection -> {
            insertAdapter.insert(connection, model);
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<ExploreContentRoom>> continuation) {
        // Uses a read-only connection without a transaction.
        return DBUtil.performSuspending(database, true, false, new QueryDaoOperation(0), continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(database, false, true, new DeleteDaoOperation(1), continuation);
    }

    @Override
    public Object count(Continuation<? super Integer> continuation) {
        return DBUtil.performSuspending(database, true, false, connection -> {
            // COUNT(*) always yields exactly one row, so the 0 fallback only covers a step that
            // finds none.
            SQLiteStatement statement = connection.prepare("SELECT COUNT(*) FROM explore_content");
            try {
                // The count comes back as a long and is narrowed to int.
                return statement.step() ? (int) statement.getLong(0) : 0;
            } finally {
                statement.close();
            }
        }, continuation);
    }
}
