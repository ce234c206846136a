/*
 * Serves ContentDatabase.TrackingDao's suspending calls on ab_testing_bytedance, each handed to
 * Room's DBUtil.performSuspending together with its continuation. Inserts and deletes go through
 * DaoOperation and DeleteDaoOperation on a writable connection. Both reads share read, which
 * prepares the query, binds the placement when asked and maps every result row to an
 * AbTestingBytedanceRoom.
 */
package org.pelsatra.rss.data;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import app.dao.AbTestingInsertAdapter;
import app.dao.DaoOperation;
import app.dao.DeleteDaoOperation;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import model.room.AbTestingBytedanceRoom;

/**
 * DAO for the ab_testing_bytedance table. Writes run in a transaction; the reads list every row,
 * or the rows of one placement in random order.
 */
public final class AbTestingDatabase implements ContentDatabase.TrackingDao {
    public final RoomDatabase database;

    public final AbTestingInsertAdapter insertAdapter = new AbTestingInsertAdapter();

    public AbTestingDatabase(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public Object insert(AbTestingBytedanceRoom ab, Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(database, false, true, new DaoOperation(this, ab, 0), continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(database, false, true, new DeleteDaoOperation(0), continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<AbTestingBytedanceRoom>> continuation) {
        // The arguments true, false ask for a read-only connection with no transaction. bind is
        // false because this query has no placeholder.
        return DBUtil.performSuspending(database, true, false,
                connection -> read(connection, "SELECT * FROM ab_testing_bytedance", null, false), continuation);
    }

    @Override
    public Object updateById(String placement, Continuation<? super List<AbTestingBytedanceRoom>> continuation) {
        // Only reads. It returns the rows whose placement equals the argument, shuffled by ORDER
        // BY RANDOM(), so two calls may list the same rows in different orders.
        return DBUtil.performSuspending(database, true, false,
                connection -> read(connection, "SELECT * FROM ab_testing_bytedance WHERE placement=? ORDER BY RANDOM()", placement, true),
                continuation);
    }

    private static List<AbTestingBytedanceRoom> read(SQLiteConnection connection, String sql, String placement, boolean bind) {
        SQLiteStatement statement = connection.prepare(sql);
        try {
            if (bind) {
                // A null placement is bound as NULL, and placement=NULL is never true in SQL, so
                // the result is then an empty list.
                if (placement == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, placement);
                }
            }
            String[] names = {"id", "placement", "type", "url", "tracking_rec", "src"};
            int[] index = new int[names.length];
            for (int i = 0; i < names.length; i++) {
                // Column positions are looked up by name once, before stepping. A missing column
                // throws here rather than yielding misplaced values.
                index[i] = SQLiteStatementUtil.getColumnIndexOrThrow(statement, names[i]);
            }
            List<AbTestingBytedanceRoom> rows = new ArrayList<>();
            while (statement.step()) {
                String[] values = new String[names.length];
                for (int i = 0; i < names.length; i++) {
                    // Every column is read as text, and SQL NULL stays null.
                    values[i] = statement.isNull(index[i]) ? null : statement.getText(index[i]);
                }
                rows.add(new AbTestingBytedanceRoom(values[0], values[1], values[2], values[3], values[4], values[5]));
            }
            return rows;
        } finally {
            // Closing in finally releases the statement even when a column lookup or step throws.
            statement.close();
        }
    }
}
