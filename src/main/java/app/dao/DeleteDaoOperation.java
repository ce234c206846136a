/*
 * Holds cleanup and counting statements for three tables, plus a row reader that collects integer
 * results. Each connection branch prepares its own statement and closes it in a finally block
 * whether step() returns or throws. Errors leave invoke() as they are through rethrow().
 */
package app.dao;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.builders.ListBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one statement picked by opcode. Opcodes 0 to 3 take a SQLiteConnection, and any other opcode
 * takes an already prepared SQLiteStatement.
 */
public final class DeleteDaoOperation implements Function1 {
    public final int opcode;

    public DeleteDaoOperation(int opcode) {
        this.opcode = opcode;
    }

    @Override
    public final Object invoke(Object input) {
        try {
            switch (this.opcode) {
                case 0:
                    {
                        // With no WHERE clause, every row of the table is removed.
                        SQLiteStatement sqlStatement = ((SQLiteConnection) input).prepare("DELETE FROM ab_testing_bytedance");
                        try {
                            sqlStatement.step();
                            return Unit.INSTANCE;
                        } finally {
                            sqlStatement.close();
                        }
                    }
                case 1:
                    {
                        SQLiteStatement sqlStatement = ((SQLiteConnection) input).prepare("DELETE FROM explore_content");
                        try {
                            sqlStatement.step();
                            return Unit.INSTANCE;
                        } finally {
                            sqlStatement.close();
                        }
                    }
                case 2:
                    {
                        SQLiteStatement sqlStatement = ((SQLiteConnection) input)
                                .prepare("DELETE FROM search_history WHERE id = (SELECT id FROM search_history ORDER BY timestamp ASC LIMIT 1)");
                        try {
                            sqlStatement.step();
                        } finally {
                            sqlStatement.close();
                        }
                        // Unlike the other delete branches, this returns null, not Unit.
                        return null;
                    }
                case 3:
                    {
                        SQLiteStatement sqlStatement = ((SQLiteConnection) input).prepare("SELECT COUNT(*) FROM search_history");
                        try {
                            // COUNT(*) always yields one row, so the 0 fallback covers only a step
                            // that returns false; the long count is narrowed to int.
                            return sqlStatement.step() ? (int) sqlStatement.getLong(0) : 0;
                        } finally {
                            sqlStatement.close();
                        }
                    }
                default:
                    {
                        // Here input is a statement the caller prepared and still owns; this
                        // branch does not close it.
                        SQLiteStatement sqlStatement = (SQLiteStatement) input;
                        Intrinsics.checkNotNullParameter(sqlStatement, "statement");
                        ListBuilder<Integer> intList = new ListBuilder<>();
                        // Each row's first column is narrowed to int, so rows holding 4 and 9 give
                        // the list [4, 9], and no rows give an empty list.
                        while (sqlStatement.step()) {
                            intList.add((int) sqlStatement.getLong(0));
                        }
                        // build() freezes the builder into a read-only list.
                        return CollectionsKt.build(intList);
                    }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        throw (T) e;
    }
}
