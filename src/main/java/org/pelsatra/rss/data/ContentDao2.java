/*
 * Declares Room data access for ServiceFavorite rows. The count and list methods run as reads,
 * while insert and clear run as writes. FavoriteInsertAdapter turns one entity into a row of the
 * `service_favorite` insert, serializing its nested channel and service objects to JSON text.
 * insertServiceFavoriteWithCheck adds no logic here and reuses the interface's own default body.
 */
package org.pelsatra.rss.data;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;
import app.dao.DatabaseQueryFunction;
import app.dao.InsertDaoOperation;
import app.dao.QueryDaoOperation;
import app.dao.SelectDaoOperation;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import model.room.ServiceFavorite;

/**
 * Room-style DAO for ServiceFavorite rows. Every method hands its work to DBUtil.performSuspending
 * with the shared database and the caller's continuation.
 */
public final class ContentDao2 implements ContentDatabase.ServiceFavoriteDao {
    /**
     * The one database that every call in this class passes to DBUtil; it is set once in the
     * constructor and never replaced.
     */
    public final RoomDatabase database;

    /**
     * Built eagerly with the DAO, and as an inner class it can reach converters and queryHelper
     * when it binds a row.
     */
    public final FavoriteInsertAdapter insertAdapter = new FavoriteInsertAdapter();

    /**
     * Gson holder used only to serialize a favorite's dataChannel into column 4.
     */
    public final ContentDatabase.ExploreGsonHolder converters = new ContentDatabase.ExploreGsonHolder();

    /**
     * A second, separate Gson holder used only to serialize dataService into column 5.
     */
    public final ContentDatabase.ExploreGsonHolder queryHelper = new ContentDatabase.ExploreGsonHolder();

    public ContentDao2(RoomDatabase contentDatabase) {
        this.database = contentDatabase;
    }

    /**
     * Reads pass (true, false) to performSuspending and writes pass (false, true). Keep that pairing
     * when adding a method.
     */
    @Override
    public final Object countByChannelAndService(String str, String str2, Continuation<? super Integer> continuation1) {
        return DBUtil.performSuspending(this.database, true, false, new DatabaseQueryFunction(str, str2), continuation1);
    }

    /**
     * Delegates to the default method declared on ContentDatabase.ServiceFavoriteDao, so whatever
     * check it performs lives in that interface, not here.
     */
    @Override
    public final Object insertServiceFavoriteWithCheck(ServiceFavorite serviceFavorite, Continuation<? super Unit> continuation2) {
        return ContentDatabase.ServiceFavoriteDao.super.insertServiceFavoriteWithCheck(serviceFavorite, continuation2);
    }

    @Override
    public final Object getAll(Continuation<? super List<ServiceFavorite>> continuation0) {
        return DBUtil.performSuspending(this.database, true, false, new SelectDaoOperation(this, 2), continuation0);
    }

    @Override
    public final Object insert(ServiceFavorite serviceFavorite, Continuation<? super Unit> continuation1) {
        // Dereferences the argument so a null favorite throws NullPointerException at once, before
        // any database work is scheduled.
        serviceFavorite.getClass();
        return DBUtil.performSuspending(this.database, false, true, new InsertDaoOperation(this, serviceFavorite, 3), continuation1);
    }

    @Override
    public final Object clear(Continuation<? super Unit> continuation) {
        // The operation is built with only the tag 3 and no DAO reference, unlike the insert and
        // select operations above.
        QueryDaoOperation operation = new QueryDaoOperation(3);
        return DBUtil.performSuspending(this.database, false, true, operation, continuation);
    }

    /** Binds one ServiceFavorite in column order; its channel and service are written as JSON. */
    public final class FavoriteInsertAdapter extends EntityInsertAdapter<ServiceFavorite> {
        @Override
        protected String createQuery() {
            // INSERT OR ABORT stops the statement on a constraint conflict instead of replacing
            // the row; nullif(?, 0) binds an id of 0 as NULL, so an unsaved favorite with id 0
            // does not carry 0 as its key.
            return "INSERT OR ABORT INTO `service_favorite` (`id`,`serviceTitle`,`serviceItemId`,`dataChannel`,`dataService`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?)";
        }

        @Override
        protected void bind(SQLiteStatement statement, ServiceFavorite favorite) {
            statement.bindLong(1, favorite.getId());
            ExploreContentDao.bindNullable(statement, 2, favorite.getServiceTitle());
            ExploreContentDao.bindNullable(statement, 3, favorite.getServiceItemId());
            // A null channel binds SQL NULL rather than the JSON text "null", so the column stays
            // NULL for absent data.
            ExploreContentDao.bindNullable(statement, 4, favorite.getDataChannel() == null ? null : converters.getGson().toJson(favorite.getDataChannel()));
            ExploreContentDao.bindNullable(statement, 5, favorite.getDataService() == null ? null : queryHelper.getGson().toJson(favorite.getDataService()));
            // The timestamp is boxed, so it is checked for null before bindLong; unboxing a null
            // here would throw NullPointerException.
            if (favorite.getTimestamp() == null) {
                statement.bindNull(6);
            } else {
                statement.bindLong(6, favorite.getTimestamp());
            }
        }
    }
}
