package app.dao;

import java.util.HashMap;
import java.util.HashSet;

import app.sqlite.SqlDatabase;
import app.sqlite.ViewFinder;
import org.pelsatra.rss.data.ContentDatabase_Impl;

/**
 * Schema callbacks for ContentDatabase_Impl covering seven tables. The DDL in a(), the drops in
 * b() and the expected columns in g() describe the same schema, so a change to one table has to be
 * made in all three places.
 */
public final class ContentDatabaseSchemaDelegate extends I1.v_2 {
    public final ContentDatabase_Impl database;

    public ContentDatabaseSchemaDelegate(ContentDatabase_Impl database) {
        // The first string is the same value that a() writes into room_master_table. The two must
        // stay identical and must change together whenever the schema does.
        super(7, "8635dda784168902a562f4ed4ee1f671", "e50a4edb4a4ca29d4274726834f48455");

        this.database = database;
    }

    /**
     * Creates every content table plus room_master_table. IF NOT EXISTS makes a repeated call on
     * an existing file harmless, but it never alters a table that already exists, so column
     * changes need their own migration.
     */
    @Override
    public final void a(SqlDatabase db) {
        ViewFinder.execSql(db, "CREATE TABLE IF NOT EXISTS `tag_popular` (`id` INTEGER NOT NULL, `canalId` TEXT, `position` INTEGER, `items` TEXT, PRIMARY KEY(`id`))");
        ViewFinder.execSql(db, "CREATE TABLE IF NOT EXISTS `tableNotif` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `created_date` TEXT NOT NULL, `url` TEXT NOT NULL, `content` TEXT NOT NULL, `type_id` INTEGER NOT NULL, `type` TEXT, `image` TEXT, `channel_logo` TEXT, `channel_name` TEXT, PRIMARY KEY(`id`))");
        ViewFinder.execSql(db, "CREATE TABLE IF NOT EXISTS `tableMenuLayanan` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `layout_type_id` INTEGER, `layout_type` TEXT NOT NULL, `enable_section` TEXT NOT NULL, `data` TEXT, PRIMARY KEY(`id`))");
        ViewFinder.execSql(db, "CREATE TABLE IF NOT EXISTS `ab_testing_bytedance` (`id` TEXT NOT NULL, `placement` TEXT, `type` TEXT, `url` TEXT, `tracking_rec` TEXT, `src` TEXT, PRIMARY KEY(`id`))");
        ViewFinder.execSql(db, "CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyword` TEXT, `timestamp` INTEGER)");
        ViewFinder.execSql(db, "CREATE TABLE IF NOT EXISTS `service_favorite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serviceTitle` TEXT, `serviceItemId` TEXT, `dataChannel` TEXT, `dataService` TEXT, `timestamp` INTEGER)");
        ViewFinder.execSql(db, "CREATE TABLE IF NOT EXISTS `explore_content` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `itemId` TEXT, `title` TEXT, `description` TEXT, `layout` TEXT, `contentType` TEXT, `position` TEXT, `sort` TEXT, `actionType` INTEGER, `tags` TEXT, `url` TEXT, `ctaText` TEXT)");
        ViewFinder.execSql(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // A fixed id with INSERT OR REPLACE overwrites the hash row in place, so the table never
        // holds more than that one row.
        ViewFinder.execSql(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8635dda784168902a562f4ed4ee1f671')");
    }

    /**
     * Drops the seven content tables only. room_master_table stays in place, so a later a()
     * replaces its row instead of adding a second one.
     */
    @Override
    public final void b(SqlDatabase db) {
        ViewFinder.execSql(db, "DROP TABLE IF EXISTS `tag_popular`");
        ViewFinder.execSql(db, "DROP TABLE IF EXISTS `tableNotif`");
        ViewFinder.execSql(db, "DROP TABLE IF EXISTS `tableMenuLayanan`");
        ViewFinder.execSql(db, "DROP TABLE IF EXISTS `ab_testing_bytedance`");
        ViewFinder.execSql(db, "DROP TABLE IF EXISTS `search_history`");
        ViewFinder.execSql(db, "DROP TABLE IF EXISTS `service_favorite`");
        ViewFinder.execSql(db, "DROP TABLE IF EXISTS `explore_content`");
    }

    @Override
    public final void c(SqlDatabase db) {
    }

    /**
     * Hands this connection to the owning ContentDatabase_Impl so its invalidation tracker is set
     * up on it.
     */
    @Override
    public final void d(SqlDatabase db) {
        database.initInvalidationTracker(db);
    }

    @Override
    public final void e(SqlDatabase db) {
    }

    @Override
    public final void f(SqlDatabase db) {
        ViewFinder.markMigrated(db);
    }

    /**
     * Checks each table against the schema the code expects and returns a failure result at the
     * first mismatch, so later tables go unchecked once one differs. The message names the table
     * and its entity class, then prints the expected and found descriptions.
     */
    @Override
    public final I1.v_2.a_2 g(SqlDatabase db) {
        // check table tag_popular
        final HashMap<String, N1.j_2.a_2> _columnsTagPopular = new HashMap<String, N1.j_2.a_2>(4);
        // Each entry mirrors a column in the CREATE statement from a(). The leading 1 appears only
        // on the primary key column, and the boolean is true exactly where the DDL says NOT NULL.
        // Editing one side without the other makes this check fail.
        _columnsTagPopular.put("id", new N1.j_2.a_2(1, "id", "INTEGER", null, true, 1));
        _columnsTagPopular.put("canalId", new N1.j_2.a_2(0, "canalId", "TEXT", null, false, 1));
        _columnsTagPopular.put("position", new N1.j_2.a_2(0, "position", "INTEGER", null, false, 1));
        _columnsTagPopular.put("items", new N1.j_2.a_2(0, "items", "TEXT", null, false, 1));
        // Left empty because the DDL declares no foreign keys or indices. Adding either to a table
        // means listing it here as well.
        final HashSet _foreignKeysTagPopular = new HashSet<>(0);
        final HashSet _indicesTagPopular = new HashSet<>(0);
        final N1.j_2 _infoTagPopular = new N1.j_2("tag_popular", _columnsTagPopular, _foreignKeysTagPopular, _indicesTagPopular);
        // Reads the table as it currently exists in db, for comparison with the description built
        // above.
        final N1.j_2 _existingTagPopular = N1.j_2.b_2.a(db, "tag_popular");
        if (!_infoTagPopular.equals(_existingTagPopular)) {
            return new I1.v_2.a_2(false, "tag_popular(org.pelsatra.rss.ui.box_tag_terpopuler.ModelTagPopular).\n"
                    + " Expected:\n" + _infoTagPopular + "\n"
                    + " Found:\n" + _existingTagPopular);
        }
        // check table tableNotif
        final HashMap<String, N1.j_2.a_2> _columnsTableNotif = new HashMap<String, N1.j_2.a_2>(10);
        // id here is a TEXT primary key, unlike the INTEGER ids of the other tables. Five more
        // columns are NOT NULL, matching the true flags below.
        _columnsTableNotif.put("id", new N1.j_2.a_2(1, "id", "TEXT", null, true, 1));
        _columnsTableNotif.put("title", new N1.j_2.a_2(0, "title", "TEXT", null, true, 1));
        _columnsTableNotif.put("created_date", new N1.j_2.a_2(0, "created_date", "TEXT", null, true, 1));
        _columnsTableNotif.put("url", new N1.j_2.a_2(0, "url", "TEXT", null, true, 1));
        _columnsTableNotif.put("content", new N1.j_2.a_2(0, "content", "TEXT", null, true, 1));
        _columnsTableNotif.put("type_id", new N1.j_2.a_2(0, "type_id", "INTEGER", null, true, 1));
        _columnsTableNotif.put("type", new N1.j_2.a_2(0, "type", "TEXT", null, false, 1));
        _columnsTableNotif.put("image", new N1.j_2.a_2(0, "image", "TEXT", null, false, 1));
        _columnsTableNotif.put("channel_logo", new N1.j_2.a_2(0, "channel_logo", "TEXT", null, false, 1));
        _columnsTableNotif.put("channel_name", new N1.j_2.a_2(0, "channel_name", "TEXT", null, false, 1));
        final HashSet _foreignKeysTableNotif = new HashSet<>(0);
        final HashSet _indicesTableNotif = new HashSet<>(0);
        final N1.j_2 _infoTableNotif = new N1.j_2("tableNotif", _columnsTableNotif, _foreignKeysTableNotif, _indicesTableNotif);
        final N1.j_2 _existingTableNotif = N1.j_2.b_2.a(db, "tableNotif");
        if (!_infoTableNotif.equals(_existingTableNotif)) {
            return new I1.v_2.a_2(false, "tableNotif(org.pelsatra.rss.data.model.item.ListNotifItem).\n"
                    + " Expected:\n" + _infoTableNotif + "\n"
                    + " Found:\n" + _existingTableNotif);
        }
        // check table tableMenuLayanan
        final HashMap<String, N1.j_2.a_2> _columnsTableMenuLayanan = new HashMap<String, N1.j_2.a_2>(6);
        _columnsTableMenuLayanan.put("id", new N1.j_2.a_2(1, "id", "TEXT", null, true, 1));
        _columnsTableMenuLayanan.put("name", new N1.j_2.a_2(0, "name", "TEXT", null, true, 1));
        _columnsTableMenuLayanan.put("layout_type_id", new N1.j_2.a_2(0, "layout_type_id", "INTEGER", null, false, 1));
        _columnsTableMenuLayanan.put("layout_type", new N1.j_2.a_2(0, "layout_type", "TEXT", null, true, 1));
        _columnsTableMenuLayanan.put("enable_section", new N1.j_2.a_2(0, "enable_section", "TEXT", null, true, 1));
        _columnsTableMenuLayanan.put("data", new N1.j_2.a_2(0, "data", "TEXT", null, false, 1));
        final HashSet _foreignKeysTableMenuLayanan = new HashSet<>(0);
        final HashSet _indicesTableMenuLayanan = new HashSet<>(0);
        final N1.j_2 _infoTableMenuLayanan = new N1.j_2("tableMenuLayanan", _columnsTableMenuLayanan, _foreignKeysTableMenuLayanan, _indicesTableMenuLayanan);
        final N1.j_2 _existingTableMenuLayanan = N1.j_2.b_2.a(db, "tableMenuLayanan");
        if (!_infoTableMenuLayanan.equals(_existingTableMenuLayanan)) {
            return new I1.v_2.a_2(false, "tableMenuLayanan(org.pelsatra.rss.data.room.MenuLayananRoom).\n"
                    + " Expected:\n" + _infoTableMenuLayanan + "\n"
                    + " Found:\n" + _existingTableMenuLayanan);
        }
        // check table ab_testing_bytedance
        final HashMap<String, N1.j_2.a_2> _columnsAbTestingBytedance = new HashMap<String, N1.j_2.a_2>(6);
        _columnsAbTestingBytedance.put("id", new N1.j_2.a_2(1, "id", "TEXT", null, true, 1));
        _columnsAbTestingBytedance.put("placement", new N1.j_2.a_2(0, "placement", "TEXT", null, false, 1));
        _columnsAbTestingBytedance.put("type", new N1.j_2.a_2(0, "type", "TEXT", null, false, 1));
        _columnsAbTestingBytedance.put("url", new N1.j_2.a_2(0, "url", "TEXT", null, false, 1));
        _columnsAbTestingBytedance.put("tracking_rec", new N1.j_2.a_2(0, "tracking_rec", "TEXT", null, false, 1));
        _columnsAbTestingBytedance.put("src", new N1.j_2.a_2(0, "src", "TEXT", null, false, 1));
        final HashSet _foreignKeysAbTestingBytedance = new HashSet<>(0);
        final HashSet _indicesAbTestingBytedance = new HashSet<>(0);
        final N1.j_2 _infoAbTestingBytedance = new N1.j_2("ab_testing_bytedance", _columnsAbTestingBytedance, _foreignKeysAbTestingBytedance, _indicesAbTestingBytedance);
        final N1.j_2 _existingAbTestingBytedance = N1.j_2.b_2.a(db, "ab_testing_bytedance");
        if (!_infoAbTestingBytedance.equals(_existingAbTestingBytedance)) {
            return new I1.v_2.a_2(false, "ab_testing_bytedance(org.pelsatra.rss.data.room.AbTestingBytedanceRoom).\n"
                    + " Expected:\n" + _infoAbTestingBytedance + "\n"
                    + " Found:\n" + _existingAbTestingBytedance);
        }
        // check table search_history
        final HashMap<String, N1.j_2.a_2> _columnsSearchHistory = new HashMap<String, N1.j_2.a_2>(3);
        _columnsSearchHistory.put("id", new N1.j_2.a_2(1, "id", "INTEGER", null, true, 1));
        _columnsSearchHistory.put("keyword", new N1.j_2.a_2(0, "keyword", "TEXT", null, false, 1));
        _columnsSearchHistory.put("timestamp", new N1.j_2.a_2(0, "timestamp", "INTEGER", null, false, 1));
        final HashSet _foreignKeysSearchHistory = new HashSet<>(0);
        final HashSet _indicesSearchHistory = new HashSet<>(0);
        final N1.j_2 _infoSearchHistory = new N1.j_2("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final N1.j_2 _existingSearchHistory = N1.j_2.b_2.a(db, "search_history");
        if (!_infoSearchHistory.equals(_existingSearchHistory)) {
            return new I1.v_2.a_2(false, "search_history(org.pelsatra.rss.data.room.SearchHistory).\n"
                    + " Expected:\n" + _infoSearchHistory + "\n"
                    + " Found:\n" + _existingSearchHistory);
        }
        // check table service_favorite
        final HashMap<String, N1.j_2.a_2> _columnsServiceFavorite = new HashMap<String, N1.j_2.a_2>(6);
        _columnsServiceFavorite.put("id", new N1.j_2.a_2(1, "id", "INTEGER", null, true, 1));
        _columnsServiceFavorite.put("serviceTitle", new N1.j_2.a_2(0, "serviceTitle", "TEXT", null, false, 1));
        _columnsServiceFavorite.put("serviceItemId", new N1.j_2.a_2(0, "serviceItemId", "TEXT", null, false, 1));
        _columnsServiceFavorite.put("dataChannel", new N1.j_2.a_2(0, "dataChannel", "TEXT", null, false, 1));
        _columnsServiceFavorite.put("dataService", new N1.j_2.a_2(0, "dataService", "TEXT", null, false, 1));
        _columnsServiceFavorite.put("timestamp", new N1.j_2.a_2(0, "timestamp", "INTEGER", null, false, 1));
        final HashSet _foreignKeysServiceFavorite = new HashSet<>(0);
        final HashSet _indicesServiceFavorite = new HashSet<>(0);
        final N1.j_2 _infoServiceFavorite = new N1.j_2("service_favorite", _columnsServiceFavorite, _foreignKeysServiceFavorite, _indicesServiceFavorite);
        final N1.j_2 _existingServiceFavorite = N1.j_2.b_2.a(db, "service_favorite");
        if (!_infoServiceFavorite.equals(_existingServiceFavorite)) {
            return new I1.v_2.a_2(false, "service_favorite(org.pelsatra.rss.data.room.ServiceFavorite).\n"
                    + " Expected:\n" + _infoServiceFavorite + "\n"
                    + " Found:\n" + _existingServiceFavorite);
        }
        // check table explore_content
        final HashMap<String, N1.j_2.a_2> _columnsExploreContent = new HashMap<String, N1.j_2.a_2>(12);
        _columnsExploreContent.put("id", new N1.j_2.a_2(1, "id", "INTEGER", null, true, 1));
        _columnsExploreContent.put("itemId", new N1.j_2.a_2(0, "itemId", "TEXT", null, false, 1));
        _columnsExploreContent.put("title", new N1.j_2.a_2(0, "title", "TEXT", null, false, 1));
        _columnsExploreContent.put("description", new N1.j_2.a_2(0, "description", "TEXT", null, false, 1));
        _columnsExploreContent.put("layout", new N1.j_2.a_2(0, "layout", "TEXT", null, false, 1));
        _columnsExploreContent.put("contentType", new N1.j_2.a_2(0, "contentType", "TEXT", null, false, 1));
        _columnsExploreContent.put("position", new N1.j_2.a_2(0, "position", "TEXT", null, false, 1));
        _columnsExploreContent.put("sort", new N1.j_2.a_2(0, "sort", "TEXT", null, false, 1));
        _columnsExploreContent.put("actionType", new N1.j_2.a_2(0, "actionType", "INTEGER", null, false, 1));
        _columnsExploreContent.put("tags", new N1.j_2.a_2(0, "tags", "TEXT", null, false, 1));
        _columnsExploreContent.put("url", new N1.j_2.a_2(0, "url", "TEXT", null, false, 1));
        _columnsExploreContent.put("ctaText", new N1.j_2.a_2(0, "ctaText", "TEXT", null, false, 1));
        final HashSet _foreignKeysExploreContent = new HashSet<>(0);
        final HashSet _indicesExploreContent = new HashSet<>(0);
        final N1.j_2 _infoExploreContent = new N1.j_2("explore_content", _columnsExploreContent, _foreignKeysExploreContent, _indicesExploreContent);
        final N1.j_2 _existingExploreContent = N1.j_2.b_2.a(db, "explore_content");
        if (!_infoExploreContent.equals(_existingExploreContent)) {
            return new I1.v_2.a_2(false, "explore_content(org.pelsatra.rss.data.room.ExploreContent).\n"
                    + " Expected:\n" + _infoExploreContent + "\n"
                    + " Found:\n" + _existingExploreContent);
        }
        // Reached only when all seven tables matched.
        return new I1.v_2.a_2(true, null);
    }
}
