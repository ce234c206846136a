/*
 * Builds one of four objects from a single source provider, chosen by kind. Kind 0 wraps a
 * NewsRepository in a SocketState. Kinds 1 and 2 open the writable database of an
 * RssDatabaseHelper for a DfpPlacementDao or an ErrorLogDao. Any other value builds a UserSession
 * from a PreferenceStore. Each get call creates a new object.
 */
package app.dao;

import android.database.sqlite.SQLiteOpenHelper;

import javax.inject.Provider;
import app.rss.dao.DfpPlacementDao;
import app.rss.dao.ErrorLogDao;
import app.rss.dao.PreferenceStore;
import app.rss.dao.RssDatabaseHelper;
import app.rss.dao.UserSession;

public final class ProviderFactory implements Provider {
    public final int kind;

    /**
     * Must supply the type that kind expects, or the cast in get throws a ClassCastException.
     */
    public final Provider source;

    public ProviderFactory(Provider source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0: {
                NewsRepository repository = (NewsRepository) source.get();
                return new SocketState(repository);
            }
            case 1: {
                SQLiteOpenHelper helper = (RssDatabaseHelper) source.get();
                DfpPlacementDao dfpPlacementDao = new DfpPlacementDao();
                // getWritableDatabase opens or creates the database on first use and can throw if
                // that fails; the dao receives the open handle before it is returned.
                dfpPlacementDao.database = helper.getWritableDatabase();
                return dfpPlacementDao;
            }
            case 2: {
                SQLiteOpenHelper helper = (RssDatabaseHelper) source.get();
                ErrorLogDao errorLogDao = new ErrorLogDao();
                errorLogDao.database = helper.getWritableDatabase();
                return errorLogDao;
            }
            default: {
                PreferenceStore preferences = (PreferenceStore) source.get();
                return new UserSession(preferences);
            }
        }
    }
}
