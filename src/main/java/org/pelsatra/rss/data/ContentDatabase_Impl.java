/*
 * Room's concrete ContentDatabase. The schema delegate creates and opens the tables, and the
 * invalidation tracker and clearAllTables both work from one TABLES list. The getters return the
 * DAO classes of this package: getNotifDao gives ExploreContentDao (tableNotif), getTrackingDao
 * gives AbTestingDatabase (ab_testing_bytedance) and getAbTestingDao gives ExploreDao
 * (explore_content).
 */
package org.pelsatra.rss.data;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;
import app.dao.ContentDatabaseSchemaDelegate;
import java.util.HashMap;

/**
 * The implementation of ContentDatabase that Room's builder loads by name: the schema through
 * ContentDatabaseSchemaDelegate and one DAO per table, each made on first use.
 */
public final class ContentDatabase_Impl extends ContentDatabase {
    /**
     * These are the tables the tracker watches and clearAllTables empties, so any new table must
     * be listed here as well.
     */
    private static final String[] TABLES = {"tag_popular", "tableNotif", "tableMenuLayanan",
            "ab_testing_bytedance", "search_history", "service_favorite", "explore_content"};

    private volatile NotifDao notifDao;
    private volatile MenuLayananDao menuLayananDao;
    private volatile TrackingDao trackingDao;
    private volatile AbTestingDao abTestingDao;
    private volatile SearchHistoryDao searchHistoryDao;
    private volatile ExploreContentDao exploreContentDao;
    private volatile ServiceFavoriteDao serviceFavoriteDao;

    @Override
    protected RoomOpenDelegate createOpenDelegate() {
        return new ContentDatabaseSchemaDelegate(this);
    }

    /** Called by the schema delegate when the database opens. */
    public void initInvalidationTracker(SQLiteConnection connection) {
        // A public entry point through which the delegate starts Room's invalidation tracking on
        // the newly opened connection.
        internalInitInvalidationTracker(connection);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so both maps are empty.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        // false: tables are cleared without foreign-key handling.
        performClear(false, TABLES);
    }

    @Override
    public synchronized NotifDao getNotifDao() {
        // The synchronized getter together with the volatile field yields a single DAO per
        // database instance, even when two threads ask at once.
        if (notifDao == null) {
            // Fully qualified because, inside this class, the plain name ExploreContentDao means
            // the member type inherited from ContentDatabase, not this package's class.
            notifDao = new org.pelsatra.rss.data.ExploreContentDao(this);
        }
        return notifDao;
    }

    @Override
    public synchronized MenuLayananDao getMenuLayananDao() {
        if (menuLayananDao == null) {
            menuLayananDao = new ContentDao(this);
        }
        return menuLayananDao;
    }

    @Override
    public synchronized TrackingDao getTrackingDao() {
        if (trackingDao == null) {
            trackingDao = new AbTestingDatabase(this);
        }
        return trackingDao;
    }

    @Override
    public synchronized AbTestingDao getAbTestingDao() {
        if (abTestingDao == null) {
            abTestingDao = new ExploreDao(this);
        }
        return abTestingDao;
    }

    @Override
    public synchronized SearchHistoryDao getSearchHistoryDao() {
        if (searchHistoryDao == null) {
            // Qualified for the same reason: here SearchHistoryDao alone names ContentDatabase's
            // interface.
            searchHistoryDao = new org.pelsatra.rss.data.SearchHistoryDao(this);
        }
        return searchHistoryDao;
    }

    @Override
    public synchronized ServiceFavoriteDao getServiceFavoriteDao() {
        if (serviceFavoriteDao == null) {
            serviceFavoriteDao = new ContentDao2(this);
        }
        return serviceFavoriteDao;
    }

    @Override
    public synchronized ExploreContentDao getExploreContentDao() {
        if (exploreContentDao == null) {
            exploreContentDao = new TagPopularDao(this);
        }
        return exploreContentDao;
    }
}
