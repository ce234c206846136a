/*
 * Serves ContentDatabase.NotifDao through Room's DBUtil.performBlocking. getAll uses a read-only
 * connection without a transaction, while insertAll, deleteById and clear use a writable one
 * inside a transaction. The nested adapter writes a ListNotifItem into tableNotif, and
 * bindNullable is the null-aware text binder that ContentDao's adapter also uses.
 */
package org.pelsatra.rss.data;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;
import app.dao.DaoOperation;
import app.dao.NotifUrlFunction;
import app.dao.QueryDaoOperation;
import app.dao.SearchHistoryFunction;
import java.util.List;
import org.pelsatra.rss.data.model.item.ListNotifItem;

/**
 * DAO for the tableNotif table (the stored push notifications, ContentDatabase.NotifDao); its
 * calls run on the caller's (background) thread.
 */
public final class ExploreContentDao implements ContentDatabase.NotifDao {
    public final RoomDatabase database;

    public final ExploreContentDao_Impl insertAdapter = new ExploreContentDao_Impl();

    public ExploreContentDao(RoomDatabase database) {
        this.database = database;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<ListNotifItem> getAll() {
        // The operation returns Object, so the list is cast without a check.
        return (List<ListNotifItem>) DBUtil.performBlocking(database, true, false, new QueryDaoOperation(2));
    }

    @Override
    public void insertAll(List<ListNotifItem> notifItemList) {
        DBUtil.performBlocking(database, false, true, new DaoOperation(this, notifItemList, 1));
    }

    /** The notifications are keyed by their url (NotifUrlFunction's delete). */
    @Override
    public void deleteById(String id) {
        DBUtil.performBlocking(database, false, true, new NotifUrlFunction(id, 0));
    }

    @Override
    public void clear() {
        DBUtil.performBlocking(database, false, true, new SearchHistoryFunction(0));
    }

    /** Binds one ListNotifItem to the ten placeholders of createQuery(), in column order. */
    public static final class ExploreContentDao_Impl extends EntityInsertAdapter<ListNotifItem> {
        @Override
        public String createQuery() {
            // OR REPLACE lets a notification that is stored again overwrite the row it clashes
            // with.
            return "INSERT OR REPLACE INTO `tableNotif` (`id`,`title`,`created_date`,`url`,`content`,`type_id`,`type`,`image`,`channel_logo`,`channel_name`) VALUES (?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        public void bind(SQLiteStatement statement, ListNotifItem item) {
            // Columns 1 to 6 come from non-null properties and are bound directly; columns 7 to 10
            // may be null and go through bindNullable.
            statement.bindText(1, item.getId());
            statement.bindText(2, item.getTitle());
            statement.bindText(3, item.getCreated_date());
            statement.bindText(4, item.getUrl());
            statement.bindText(5, item.getContent());
            statement.bindLong(6, item.getType_id());
            bindNullable(statement, 7, item.getType());
            bindNullable(statement, 8, item.getImage());
            bindNullable(statement, 9, item.getChannel_logo());
            bindNullable(statement, 10, item.getChannel_name());
        }
    }

    static void bindNullable(SQLiteStatement statement, int index, String value) {
        // bindText expects a non-null String, so a null value is stored as SQL NULL instead.
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindText(index, value);
        }
    }
}
