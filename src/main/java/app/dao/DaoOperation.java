/*
 * Runs one of three database actions on a SQLiteConnection, chosen by opcode, with owner and
 * argument cast to what that action needs. Opcode 0 inserts one AbTestingBytedanceRoom through
 * AbTestingDatabase's insert adapter. Opcode 1 writes a list of ListNotifItem rows into tableNotif
 * with one reused statement. Any other opcode reads the tag_popular row for a canalId into a
 * TagPopularModel. Any throwable, checked or not, leaves invoke() unchanged through rethrow().
 */
package app.dao;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import app.ui.tagpopular.TagPopularModel;
import com.google.gson.Gson;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import model.room.AbTestingBytedanceRoom;
import org.pelsatra.rss.data.AbTestingDatabase;
import org.pelsatra.rss.data.ExploreContentDao;
import org.pelsatra.rss.data.ExploreContentDao.ExploreContentDao_Impl;
import org.pelsatra.rss.data.StringArrayListTypeToken;
import org.pelsatra.rss.data.TagPopularDao;
import org.pelsatra.rss.data.model.item.ListNotifItem;

public final class DaoOperation implements Function1 {
    /**
     * Selects the branch in invoke(); 0 and 1 are fixed cases, and every other value takes the
     * tag_popular query.
     */
    public final int opcode;
    /**
     * The database or DAO whose adapter or converter the branch uses; its class must match the
     * opcode or the cast fails.
     */
    public final Object owner;
    /**
     * Per-call data: the entity for 0, the list for 1, and the canalId string otherwise.
     */
    public final Object argument;

    public DaoOperation(Object owner, Object argument, int opcode) {
        this.opcode = opcode;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object input) {
        try {
            String items = null;
            Object result = null;
            Object argument = this.argument;
            Object owner = this.owner;
            int opcode = this.opcode;
            SQLiteConnection sqlDatabase = (SQLiteConnection) input;
            switch (opcode) {
                case 0:
                    ((AbTestingDatabase) owner).insertAdapter.insert(sqlDatabase, (AbTestingBytedanceRoom) argument);
                    return Unit.INSTANCE;
                case 1:
                    {
                        ExploreContentDao_Impl exploreContentDao_Impl = ((ExploreContentDao) owner).insertAdapter;
                        // getClass() serves only to throw NullPointerException if the adapter is
                        // null.
                        exploreContentDao_Impl.getClass();
                        Intrinsics.checkNotNullParameter(sqlDatabase, "connection");
                        Iterable iterable = (List) argument;
                        // A null list inserts nothing and still returns null.
                        if (iterable != null) {
                            SQLiteStatement sqlStatement = sqlDatabase.prepare("INSERT OR REPLACE INTO `tableNotif` (`id`,`title`,`created_date`,`url`,`content`,`type_id`,`type`,`image`,`channel_logo`,`channel_name`) VALUES (?,?,?,?,?,?,?,?,?,?)");
                            try {
                                // One statement is bound, stepped and reset per item, so a list of
                                // three items runs three inserts on a single prepared statement;
                                // null items are skipped.
                                for (Object item : iterable) {
                                    if (item != null) {
                                        exploreContentDao_Impl.bind(sqlStatement, (ListNotifItem) item);
                                        sqlStatement.step();
                                        sqlStatement.reset();
                                    }
                                }
                            } catch (Throwable throwable) {
                                try {
                                    throw throwable;
                                } finally {
                                    AutoCloseableKt.closeFinally(sqlStatement, throwable);
                                }
                            }
                            AutoCloseableKt.closeFinally(sqlStatement, null);
                        }
                        return null;
                    }
                default:
                    {
                        TagPopularDao tagPopularDao = (TagPopularDao) owner;
                        tagPopularDao.getClass();
                        // IN with a single placeholder matches like equality; a null canalId binds
                        // NULL and matches no row.
                        SQLiteStatement sqlStatement = sqlDatabase.prepare("SELECT * FROM tag_popular WHERE canalId IN (?)");
                        String canalId = (String) argument;
                        try {
                            if (canalId == null) {
                                sqlStatement.bindNull(1);
                            } else {
                                sqlStatement.bindText(1, canalId);
                            }
                            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, "id");
                            int canalIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, "canalId");
                            int positionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, "position");
                            int itemsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(sqlStatement, "items");
                            // Only the first row is read; with no row, result stays null and null
                            // is returned.
                            if (sqlStatement.step()) {
                                int id = (int) sqlStatement.getLong(idIndex);
                                String canal = sqlStatement.isNull(canalIdIndex) ? null : sqlStatement.getText(canalIdIndex);
                                Integer position = sqlStatement.isNull(positionIndex) ? null : Integer.valueOf((int) sqlStatement.getLong(positionIndex));
                                // result is set to the items text here only so the not-null check
                                // below has something to test.
                                if (!sqlStatement.isNull(itemsIndex)) {
                                    items = sqlStatement.getText(itemsIndex);
                                    result = items;
                                }
                                tagPopularDao.converter.getClass();
                                // A row whose items column is NULL therefore throws here instead
                                // of producing a model.
                                Intrinsics.checkNotNullParameter(result, "tagList");
                                Type type = new StringArrayListTypeToken().getType();
                                // items is JSON text decoded into the list type given by
                                // StringArrayListTypeToken; a JSON array of two strings yields a
                                // two-element ArrayList.
                                Object parsed = new Gson().fromJson(items, type);
                                Intrinsics.checkNotNullExpressionValue(parsed, "fromJson(...)");
                                ArrayList tagList = (ArrayList) parsed;
                                // For a row with id 3, a matching canalId and a NULL position,
                                // this builds TagPopularModel(3, canalId, null, tags).
                                result = new TagPopularModel(id, canal, position, tagList);
                            }
                        } finally {
                            sqlStatement.close();
                        }
                        return result;
                    }
            }
        } catch (Throwable throwable) {
            // Passes the throwable on unwrapped; rethrow() never returns, and the throw keyword
            // here only ends the path for Java's flow checks.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        // The cast is unchecked because generics are erased at run time, so a checked exception
        // escapes without a throws clause.
        throw (T) e;
    }
}
