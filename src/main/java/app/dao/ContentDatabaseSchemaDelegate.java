/*
 * Describes the schema of the content database to Room. createAllTables() builds seven tables plus
 * the identity table, onValidateSchema() reads each table back and compares it column by column
 * with the expected layout, and onOpen() starts invalidation tracking on the owning database. Room
 * decides when each method runs: it creates tables on a fresh file, calls onPreMigrate() before
 * migrations and validates the result. No state is kept here apart from the database reference.
 * Validation stops at the first table that differs and returns a message naming it, with the
 * expected and found layouts.
 */
package app.dao;

import java.util.HashMap;
import java.util.HashSet;

import androidx.sqlite.SQLiteConnection;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import org.pelsatra.rss.data.ContentDatabase_Impl;

/**
 * Schema callbacks for ContentDatabase_Impl covering seven tables. The DDL in createAllTables(), the drops
 * in dropAllTables() and the expected columns in onValidateSchema() describe the same schema, so a change to one table has to be
 * made in all three places.
 */
public final class ContentDatabaseSchemaDelegate extends RoomOpenDelegate {
    /**
     * The generated database this delegate belongs to; onOpen() needs it to start invalidation
     * tracking.
     */
    public final ContentDatabase_Impl database;

    public ContentDatabaseSchemaDelegate(ContentDatabase_Impl database) {
        // The first string is the same value that createAllTables() writes into room_master_table. The two must
        // stay identical and must change together whenever the schema does.
        super(7, "8635dda784168902a562f4ed4ee1f671", "e59e97ad6325eaea29529705f830dd71");

        // Stored after the superclass call, which Java requires to come first, and read only in
        // onOpen().
        this.database = database;
    }

    @Override
    public final void createAllTables(SQLiteConnection db) {
        // IF NOT EXISTS makes each statement a no-op for a table that is already present, so an
        // existing table keeps its old columns and onValidateSchema() then reports the difference.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `tag_popular` (`id` INTEGER NOT NULL, `canalId` TEXT, `position` INTEGER, `items` TEXT, PRIMARY KEY(`id`))");
        // Six of tableNotif's columns are NOT NULL, so an insert that leaves any of them null
        // fails with a constraint error.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `tableNotif` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `created_date` TEXT NOT NULL, `url` TEXT NOT NULL, `content` TEXT NOT NULL, `type_id` INTEGER NOT NULL, `type` TEXT, `image` TEXT, `channel_logo` TEXT, `channel_name` TEXT, PRIMARY KEY(`id`))");
        // enable_section and layout_type are NOT NULL, so every menu row must carry both;
        // queryLayanan() filters on layout_type.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `tableMenuLayanan` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `layout_type_id` INTEGER, `layout_type` TEXT NOT NULL, `enable_section` TEXT NOT NULL, `data` TEXT, PRIMARY KEY(`id`))");
        // All five non-key columns of this table are nullable, and its TEXT id has to be supplied
        // by the inserted row.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `ab_testing_bytedance` (`id` TEXT NOT NULL, `placement` TEXT, `type` TEXT, `url` TEXT, `tracking_rec` TEXT, `src` TEXT, PRIMARY KEY(`id`))");
        // AUTOINCREMENT lets SQLite assign ids that are not reused after a delete, so an id
        // removed by DeleteSearchHistoryFunction is not handed to a later row.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyword` TEXT, `timestamp` INTEGER)");
        // Rows are keyed by an assigned integer with no unique constraint on the service columns,
        // so the same service can be stored twice and getServiceFavoriteCount() counts such
        // duplicates.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `service_favorite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serviceTitle` TEXT, `serviceItemId` TEXT, `dataChannel` TEXT, `dataService` TEXT, `timestamp` INTEGER)");
        // Unlike tag_popular, whose position is INTEGER, explore_content stores position and sort
        // as TEXT, and onValidateSchema() repeats these types exactly.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `explore_content` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `itemId` TEXT, `title` TEXT, `description` TEXT, `layout` TEXT, `contentType` TEXT, `position` TEXT, `sort` TEXT, `actionType` INTEGER, `tags` TEXT, `url` TEXT, `ctaText` TEXT)");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id makes INSERT OR REPLACE overwrite one row, so the table holds a single
        // identity hash however often tables are created.
        SQLite.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8635dda784168902a562f4ed4ee1f671')");
    }

    /**
     * Drops the seven content tables only. room_master_table stays in place, so a later createAllTables()
     * replaces its row instead of adding a second one.
     */
    @Override
    public final void dropAllTables(SQLiteConnection db) {
        // The schema declares no foreign keys, as the empty sets in onValidateSchema() show, so
        // these drops can run in any order.
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `tag_popular`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `tableNotif`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `tableMenuLayanan`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `ab_testing_bytedance`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `search_history`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `service_favorite`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `explore_content`");
    }

    /**
     * Nothing is seeded on first creation; a new database holds only empty tables and the identity
     * row.
     */
    @Override
    public final void onCreate(SQLiteConnection db) {
    }

    @Override
    public final void onOpen(SQLiteConnection db) {
        // Runs on every open, letting Room's invalidation tracker notice writes to these tables
        // and notify observers.
        database.initInvalidationTracker(db);
    }

    /**
     * No work is needed after migrations; the migrated schema is checked by onValidateSchema().
     */
    @Override
    public final void onPostMigrate(SQLiteConnection db) {
    }

    @Override
    public final void onPreMigrate(SQLiteConnection db) {
        // Drops Room's full-text sync triggers before migrating so that they do not fire while
        // tables change; none of the seven tables is created as a full-text table.
        DBUtil.dropFtsSyncTriggers(db);
    }

    /**
     * Checks the seven tables in the same order as createAllTables() and returns at the first
     * mismatch, so one call reports at most one broken table, and success needs all seven to
     * match.
     */
    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection db) {
        // check table tag_popular
        final HashMap<String, TableInfo.Column> _columnsTagPopular = new HashMap<String, TableInfo.Column>(4);
        // Each entry mirrors a column in the CREATE statement from createAllTables(). A primary key position of 1 appears only
        // on the primary key column, and the boolean is true exactly where the DDL says NOT NULL.
        // Editing one side without the other makes this check fail.
        _columnsTagPopular.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // canalId, position and items are nullable, so their entries pass false and primary key
        // position 0.
        _columnsTagPopular.put("canalId", new TableInfo.Column("canalId", "TEXT", false, 0, null, 1));
        _columnsTagPopular.put("position", new TableInfo.Column("position", "INTEGER", false, 0, null, 1));
        _columnsTagPopular.put("items", new TableInfo.Column("items", "TEXT", false, 0, null, 1));
        // Both sets are empty because the CREATE statement declares no foreign keys and no
        // indices.
        final HashSet _foreignKeysTagPopular = new HashSet<>(0);
        final HashSet _indicesTagPopular = new HashSet<>(0);
        final TableInfo _infoTagPopular = new TableInfo("tag_popular", _columnsTagPopular, _foreignKeysTagPopular, _indicesTagPopular);
        // TableInfo.read() builds the table's actual layout from the open database, so a table
        // missing from the file yields a layout with no columns and fails the comparison.
        final TableInfo _existingTagPopular = TableInfo.read(db, "tag_popular");
        if (!_infoTagPopular.equals(_existingTagPopular)) {
            // The message names the table and its entity class, followed by both layouts; it is
            // what a failed open shows when the schema and the file disagree.
            return new RoomOpenDelegate.ValidationResult(false, "tag_popular(org.pelsatra.rss.ui.box_tag_terpopuler.ModelTagPopular).\n"
                    + " Expected:\n" + _infoTagPopular + "\n"
                    + " Found:\n" + _existingTagPopular);
        }
        // check table tableNotif
        final HashMap<String, TableInfo.Column> _columnsTableNotif = new HashMap<String, TableInfo.Column>(10);
        // Example: six columns (id, title, created_date, url, content, type_id) are NOT NULL in
        // the DDL, so exactly six entries here pass true and the other four pass false.
        _columnsTableNotif.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTableNotif.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsTableNotif.put("created_date", new TableInfo.Column("created_date", "TEXT", true, 0, null, 1));
        _columnsTableNotif.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsTableNotif.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        // type_id is the only INTEGER column in this table.
        _columnsTableNotif.put("type_id", new TableInfo.Column("type_id", "INTEGER", true, 0, null, 1));
        _columnsTableNotif.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsTableNotif.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsTableNotif.put("channel_logo", new TableInfo.Column("channel_logo", "TEXT", false, 0, null, 1));
        _columnsTableNotif.put("channel_name", new TableInfo.Column("channel_name", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysTableNotif = new HashSet<>(0);
        final HashSet _indicesTableNotif = new HashSet<>(0);
        final TableInfo _infoTableNotif = new TableInfo("tableNotif", _columnsTableNotif, _foreignKeysTableNotif, _indicesTableNotif);
        // The same read-and-compare runs for each table, so renaming a table means editing its
        // CREATE, DROP and read strings together.
        final TableInfo _existingTableNotif = TableInfo.read(db, "tableNotif");
        if (!_infoTableNotif.equals(_existingTableNotif)) {
            return new RoomOpenDelegate.ValidationResult(false, "tableNotif(org.pelsatra.rss.data.model.item.ListNotifItem).\n"
                    + " Expected:\n" + _infoTableNotif + "\n"
                    + " Found:\n" + _existingTableNotif);
        }
        // check table tableMenuLayanan
        final HashMap<String, TableInfo.Column> _columnsTableMenuLayanan = new HashMap<String, TableInfo.Column>(6);
        // Four of these six columns are required; layout_type_id and data may be null, and
        // queryLayanan() mirrors this by reading them into nullable values.
        _columnsTableMenuLayanan.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTableMenuLayanan.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsTableMenuLayanan.put("layout_type_id", new TableInfo.Column("layout_type_id", "INTEGER", false, 0, null, 1));
        _columnsTableMenuLayanan.put("layout_type", new TableInfo.Column("layout_type", "TEXT", true, 0, null, 1));
        _columnsTableMenuLayanan.put("enable_section", new TableInfo.Column("enable_section", "TEXT", true, 0, null, 1));
        _columnsTableMenuLayanan.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysTableMenuLayanan = new HashSet<>(0);
        final HashSet _indicesTableMenuLayanan = new HashSet<>(0);
        final TableInfo _infoTableMenuLayanan = new TableInfo("tableMenuLayanan", _columnsTableMenuLayanan, _foreignKeysTableMenuLayanan, _indicesTableMenuLayanan);
        final TableInfo _existingTableMenuLayanan = TableInfo.read(db, "tableMenuLayanan");
        if (!_infoTableMenuLayanan.equals(_existingTableMenuLayanan)) {
            return new RoomOpenDelegate.ValidationResult(false, "tableMenuLayanan(org.pelsatra.rss.data.room.MenuLayananRoom).\n"
                    + " Expected:\n" + _infoTableMenuLayanan + "\n"
                    + " Found:\n" + _existingTableMenuLayanan);
        }
        // check table ab_testing_bytedance
        final HashMap<String, TableInfo.Column> _columnsAbTestingBytedance = new HashMap<String, TableInfo.Column>(6);
        // Only the primary key is required; the five other columns accept null.
        _columnsAbTestingBytedance.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsAbTestingBytedance.put("placement", new TableInfo.Column("placement", "TEXT", false, 0, null, 1));
        _columnsAbTestingBytedance.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsAbTestingBytedance.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsAbTestingBytedance.put("tracking_rec", new TableInfo.Column("tracking_rec", "TEXT", false, 0, null, 1));
        _columnsAbTestingBytedance.put("src", new TableInfo.Column("src", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysAbTestingBytedance = new HashSet<>(0);
        final HashSet _indicesAbTestingBytedance = new HashSet<>(0);
        final TableInfo _infoAbTestingBytedance = new TableInfo("ab_testing_bytedance", _columnsAbTestingBytedance, _foreignKeysAbTestingBytedance, _indicesAbTestingBytedance);
        final TableInfo _existingAbTestingBytedance = TableInfo.read(db, "ab_testing_bytedance");
        if (!_infoAbTestingBytedance.equals(_existingAbTestingBytedance)) {
            return new RoomOpenDelegate.ValidationResult(false, "ab_testing_bytedance(org.pelsatra.rss.data.room.AbTestingBytedanceRoom).\n"
                    + " Expected:\n" + _infoAbTestingBytedance + "\n"
                    + " Found:\n" + _existingAbTestingBytedance);
        }
        // check table search_history
        final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(3);
        // The key is listed as INTEGER with position 1 even though the DDL adds AUTOINCREMENT,
        // because SQLite's column listing does not report that keyword.
        _columnsSearchHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSearchHistory.put("keyword", new TableInfo.Column("keyword", "TEXT", false, 0, null, 1));
        _columnsSearchHistory.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysSearchHistory = new HashSet<>(0);
        final HashSet _indicesSearchHistory = new HashSet<>(0);
        final TableInfo _infoSearchHistory = new TableInfo("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final TableInfo _existingSearchHistory = TableInfo.read(db, "search_history");
        if (!_infoSearchHistory.equals(_existingSearchHistory)) {
            return new RoomOpenDelegate.ValidationResult(false, "search_history(org.pelsatra.rss.data.room.SearchHistory).\n"
                    + " Expected:\n" + _infoSearchHistory + "\n"
                    + " Found:\n" + _existingSearchHistory);
        }
        // check table service_favorite
        final HashMap<String, TableInfo.Column> _columnsServiceFavorite = new HashMap<String, TableInfo.Column>(6);
        // Apart from the key, every column is nullable, including serviceItemId and serviceTitle,
        // which getServiceFavoriteCount() filters on.
        _columnsServiceFavorite.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsServiceFavorite.put("serviceTitle", new TableInfo.Column("serviceTitle", "TEXT", false, 0, null, 1));
        _columnsServiceFavorite.put("serviceItemId", new TableInfo.Column("serviceItemId", "TEXT", false, 0, null, 1));
        _columnsServiceFavorite.put("dataChannel", new TableInfo.Column("dataChannel", "TEXT", false, 0, null, 1));
        _columnsServiceFavorite.put("dataService", new TableInfo.Column("dataService", "TEXT", false, 0, null, 1));
        _columnsServiceFavorite.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysServiceFavorite = new HashSet<>(0);
        final HashSet _indicesServiceFavorite = new HashSet<>(0);
        final TableInfo _infoServiceFavorite = new TableInfo("service_favorite", _columnsServiceFavorite, _foreignKeysServiceFavorite, _indicesServiceFavorite);
        final TableInfo _existingServiceFavorite = TableInfo.read(db, "service_favorite");
        if (!_infoServiceFavorite.equals(_existingServiceFavorite)) {
            return new RoomOpenDelegate.ValidationResult(false, "service_favorite(org.pelsatra.rss.data.room.ServiceFavorite).\n"
                    + " Expected:\n" + _infoServiceFavorite + "\n"
                    + " Found:\n" + _existingServiceFavorite);
        }
        // check table explore_content
        final HashMap<String, TableInfo.Column> _columnsExploreContent = new HashMap<String, TableInfo.Column>(12);
        // Twelve entries for the twelve columns of the explore_content DDL; a column added on only
        // one side fails the comparison.
        _columnsExploreContent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsExploreContent.put("itemId", new TableInfo.Column("itemId", "TEXT", false, 0, null, 1));
        _columnsExploreContent.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsExploreContent.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsExploreContent.put("layout", new TableInfo.Column("layout", "TEXT", false, 0, null, 1));
        _columnsExploreContent.put("contentType", new TableInfo.Column("contentType", "TEXT", false, 0, null, 1));
        _columnsExploreContent.put("position", new TableInfo.Column("position", "TEXT", false, 0, null, 1));
        _columnsExploreContent.put("sort", new TableInfo.Column("sort", "TEXT", false, 0, null, 1));
        _columnsExploreContent.put("actionType", new TableInfo.Column("actionType", "INTEGER", false, 0, null, 1));
        _columnsExploreContent.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
        _columnsExploreContent.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsExploreContent.put("ctaText", new TableInfo.Column("ctaText", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysExploreContent = new HashSet<>(0);
        final HashSet _indicesExploreContent = new HashSet<>(0);
        final TableInfo _infoExploreContent = new TableInfo("explore_content", _columnsExploreContent, _foreignKeysExploreContent, _indicesExploreContent);
        final TableInfo _existingExploreContent = TableInfo.read(db, "explore_content");
        if (!_infoExploreContent.equals(_existingExploreContent)) {
            return new RoomOpenDelegate.ValidationResult(false, "explore_content(org.pelsatra.rss.data.room.ExploreContent).\n"
                    + " Expected:\n" + _infoExploreContent + "\n"
                    + " Found:\n" + _existingExploreContent);
        }
        // Reached only after every table matched; the null message marks success.
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
