package app.dao;

import app.sqlite.SqlDatabase;
import app.sqlite.SqlStatement;

/**
 * Deletes at most one row, since id is the primary key; an unknown id changes nothing.
 */
public final class DeleteSearchHistoryFunction implements N3.l_2 {

    public final int id;

    public DeleteSearchHistoryFunction(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object param) {
        SqlDatabase db = (SqlDatabase) param;
        final SqlStatement statement = db.compileStatement("DELETE FROM search_history WHERE id=?");
        try {
            statement.bindLong(1, id);
            statement.step();
            return null;
        } finally {
            statement.close();
        }
    }
}
