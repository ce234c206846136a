/*
 * Each get call builds a new storage object chosen by kind: 0 opens an RssDatabaseHelper named
 * "RSS" at version 50, 1 wraps a helper's writable database in an RssStore, and any other value
 * builds a PreferenceStore.
 */
package app.rss.dao;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import javax.inject.Provider;

public final class DatabaseFactory implements Provider {

    @Override
    public final Object get() {
        switch (kind) {
        case 0:
            Context ctx = (Context) source.get();
            return new RssDatabaseHelper(ctx, "RSS", null, 50);
        case 1:
            // For kind 1 the source must supply an RssDatabaseHelper, and for the other kinds a
            // Context, or the cast throws.
            SQLiteOpenHelper helper = (RssDatabaseHelper) source.get();
            RssStore rss = new RssStore();
            rss.database = helper.getWritableDatabase();
            return rss;
        default:
            return new PreferenceStore((Context) source.get());
        }
    }

    public final int kind;
    public  final Provider source;

    public DatabaseFactory(Provider provider, int kind) {
        this.kind = kind;
        this.source = provider;
    }
}
