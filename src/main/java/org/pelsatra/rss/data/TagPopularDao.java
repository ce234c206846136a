package org.pelsatra.rss.data;

import I1.o_2;
import app.dao.DaoOperation;
import app.dao.DatabaseQueryFunction;
import app.ui.tagpopular.TagPopularModel;
import q0.a_2;

/**
 * DAO for the tag_popular table. Reads and writes run synchronously through a_2.z.
 */
public final class TagPopularDao implements ContentDatabase.ExploreContentDao {
    public final o_2 database;

    public final TagPopularInsertAdapter insertAdapter;

    public final ContentDatabase.Converter converter = new ContentDatabase.Converter();

    public TagPopularDao(ContentDatabase contentDatabase) {
        this.database = contentDatabase;
        this.insertAdapter = new TagPopularInsertAdapter(this);
    }

    @Override
    public final TagPopularModel getExploreContent(String str) {
        // Reads pass (true, false) and writes pass (false, true).
        return (TagPopularModel) a_2.z(this.database, true, false, new DaoOperation(this, str, 2));
    }

    @Override
    public final void saveExploreContent(TagPopularModel tagPopularModel) {
        a_2.z(this.database, false, true, new DatabaseQueryFunction(this, tagPopularModel, 2));
    }
}
