/*
 * Gives blocking access to one cached TagPopularModel. getExploreContent runs a read on the
 * calling thread and returns the model, cast from the operation's result. saveExploreContent runs
 * a write the same way. Both calls go through DBUtil.performBlocking with the shared database.
 */
package org.pelsatra.rss.data;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import app.dao.DaoOperation;
import app.dao.DatabaseQueryFunction;
import app.ui.tagpopular.TagPopularModel;

/**
 * DAO for the tag_popular table. Reads and writes run synchronously through DBUtil.performBlocking.
 */
public final class TagPopularDao implements ContentDatabase.ExploreContentDao {
    public final RoomDatabase database;

    public final TagPopularInsertAdapter insertAdapter;

    public final ContentDatabase.Converters converter = new ContentDatabase.Converters();

    public TagPopularDao(ContentDatabase contentDatabase) {
        this.database = contentDatabase;
        // The adapter receives this DAO so that its bind step can reach the converter field; this
        // is why the field cannot be initialized inline.
        this.insertAdapter = new TagPopularInsertAdapter(this);
    }

    @Override
    public final TagPopularModel getExploreContent(String str) {
        // Read flags (true, false) match the read pairing used by the suspending DAO; the result
        // is cast, so the operation must return a TagPopularModel or null.
        return (TagPopularModel) DBUtil.performBlocking(this.database, true, false, new DaoOperation(this, str, 2));
    }

    @Override
    public final void saveExploreContent(TagPopularModel tagPopularModel) {
        DBUtil.performBlocking(this.database, false, true, new DatabaseQueryFunction(this, tagPopularModel, 2));
    }
}
