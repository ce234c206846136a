/*
 * When invoked with a SQLiteConnection, deletes the search_history row whose id was given at
 * construction and returns null; an id with no row deletes nothing, and the statement is closed
 * even if the step throws.
 */
package app.dao;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class DeleteSearchHistoryFunction implements Function1 {

    public final int id;

    public DeleteSearchHistoryFunction(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object param) {
        SQLiteConnection db = (SQLiteConnection) param;
        final SQLiteStatement statement = db.prepare("DELETE FROM search_history WHERE id=?");
        try {
            statement.bindLong(1, id);
            statement.step();
            return null;
        } finally {
            statement.close();
        }
    }
}
