/*
 * Serves ContentDatabase.MenuLayananDao's suspending calls, each run through Room's
 * DBUtil.performSuspending. Writes go through MenuInsertAdapter. Both reads share read, which
 * turns the data column back into items with ContentDatabase.LayananConverter.parseLayanan.
 * getById and getAll differ only in their SQL and in whether an id is bound.
 */
package org.pelsatra.rss.data;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import app.dao.QueryDaoOperation;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import model.room.MenuLayananRoom;

/**
 * DAO for the tableMenuLayanan table (the service sections, ContentDatabase.MenuLayananDao); the
 * data column holds the section's items as JSON.
 */
public final class ContentDao implements ContentDatabase.MenuLayananDao {
    public final RoomDatabase database;

    public final MenuInsertAdapter insertAdapter = new MenuInsertAdapter();

    public ContentDao(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public Object insert(MenuLayananRoom fav, Continuation<? super Unit> continuation) {
        // Uses a writable connection inside a transaction. The block returns Unit because the
        // suspending call resolves to Unit.
        return DBUtil.performSuspending(database, false, true, connection -> {
            insertAdapter.insert(connection, fav);
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Object getById(String id, Continuation<? super MenuLayananRoom> continuation) {
        return DBUtil.performSuspending(database, true, false, connection -> {
            List<MenuLayananRoom> rows = read(connection, "SELECT * FROM tableMenuLayanan WHERE id=?", id);
            // Only the first matching row is returned; when nothing matches, the result is null.
            return rows.isEmpty() ? null : rows.get(0);
        }, continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<MenuLayananRoom>> continuation) {
        // A null id makes read skip binding, which this query needs since it has no placeholder.
        return DBUtil.performSuspending(database, true, false,
                connection -> read(connection, "SELECT * FROM tableMenuLayanan", null), continuation);
    }

    @Override
    public Object clear(Continuation<? super Unit> continuation) {
        return DBUtil.performSuspending(database, false, true, new QueryDaoOperation(1), continuation);
    }

    private static List<MenuLayananRoom> read(SQLiteConnection connection, String sql, String id) {
        SQLiteStatement statement = connection.prepare(sql);
        try {
            // Only a non-null id is bound. If getById gets a null id, the placeholder stays
            // unbound, which SQLite treats as NULL, so no row matches.
            if (id != null) {
                statement.bindText(1, id);
            }
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int layoutTypeIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "layout_type_id");
            int layoutTypeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "layout_type");
            int enableSectionIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "enable_section");
            int dataIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "data");
            List<MenuLayananRoom> rows = new ArrayList<>();
            while (statement.step()) {
                // layout_type_id is optional: SQL NULL stays null, and any other value is read as
                // a long and narrowed to int, so a value outside int range would wrap.
                Integer layoutTypeId = statement.isNull(layoutTypeIdIndex) ? null : (int) statement.getLong(layoutTypeIdIndex);
                String data = statement.isNull(dataIndex) ? null : statement.getText(dataIndex);
                // A NULL data column gives a null item list and is never passed to the parser.
                rows.add(new MenuLayananRoom(statement.getText(idIndex), statement.getText(nameIndex),
                        statement.getText(layoutTypeIndex), statement.getText(enableSectionIndex), layoutTypeId,
                        data == null ? null : ContentDatabase.LayananConverter.parseLayanan(data)));
            }
            return rows;
        } finally {
            statement.close();
        }
    }

    /** Binds one MenuLayananRoom in column order; its items are written as JSON. */
    public static final class MenuInsertAdapter extends EntityInsertAdapter<MenuLayananRoom> {
        @Override
        protected String createQuery() {
            // OR REPLACE makes a row that clashes with an existing key overwrite it, so storing a
            // section again updates it.
            return "INSERT OR REPLACE INTO `tableMenuLayanan` (`id`,`name`,`layout_type_id`,`layout_type`,`enable_section`,`data`) VALUES (?,?,?,?,?,?)";
        }

        @Override
        protected void bind(SQLiteStatement statement, MenuLayananRoom menu) {
            statement.bindText(1, menu.getId());
            statement.bindText(2, menu.getName());
            // The Integer is checked before it is unboxed, because bindLong on a null would throw.
            if (menu.getLayout_type_id() == null) {
                statement.bindNull(3);
            } else {
                statement.bindLong(3, menu.getLayout_type_id());
            }
            statement.bindText(4, menu.getLayout_type());
            statement.bindText(5, menu.getEnable_section());
            // A fresh Gson serialises the item list on each bind. A null list becomes SQL NULL
            // through ExploreContentDao.bindNullable, which read maps back to null.
            ExploreContentDao.bindNullable(statement, 6, menu.getData() == null ? null : new Gson().toJson(menu.getData()));
        }
    }
}
