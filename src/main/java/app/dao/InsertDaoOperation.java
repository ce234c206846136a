/*
 * Wraps one insert or one callback removal as a function of a single argument, with owner and
 * argument fixed at construction. Opcodes 0 to 3 cast the input to SQLiteConnection and hand the
 * entity to the matching DAO's insert adapter, and the default branch ignores its input.
 */
package app.dao;

import android.os.Handler;
import androidx.sqlite.SQLiteConnection;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import model.room.ExploreContentRoom;
import model.room.MenuLayananRoom;
import model.room.SearchHistory;
import model.room.ServiceFavorite;
import org.pelsatra.rss.data.ContentDao;
import org.pelsatra.rss.data.ContentDao2;
import org.pelsatra.rss.data.ExploreDao;
import org.pelsatra.rss.data.SearchHistoryDao;

/**
 * Opcodes 0 to 3 each write one entity through the owner DAO's insert adapter. The default opcode
 * never touches the database and only removes a pending Runnable from the owner, a Handler.
 */
public final class InsertDaoOperation implements Function1 {
    public final int opcode;
    /**
     * Its type must match the opcode: ExploreDao, ContentDao, SearchHistoryDao, ContentDao2 or
     * Handler.
     */
    public final Object owner;
    /**
     * The entity to insert, or the Runnable to remove for the default opcode.
     */
    public final Object argument;

    public InsertDaoOperation(Object owner, Object argument, int opcode) {
        this.opcode = opcode;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.opcode) {
            case 0: {
                SQLiteConnection sqlDatabase = (SQLiteConnection) object;
                ((ExploreDao)this.owner).insertAdapter.insert(sqlDatabase, (ExploreContentRoom)this.argument);
                return Unit.INSTANCE;
            }
            case 1: {
                SQLiteConnection sqlDatabase = (SQLiteConnection) object;
                ((ContentDao)this.owner).insertAdapter.insert(sqlDatabase, (MenuLayananRoom)this.argument);
                return Unit.INSTANCE;
            }
            case 2: {
                SQLiteConnection sqlDatabase = (SQLiteConnection) object;
                ((SearchHistoryDao)this.owner).insertAdapter.insert(sqlDatabase, (SearchHistory)this.argument);
                // Returns null rather than Unit, unlike the other insert branches.
                return null;
            }
            case 3: {
                SQLiteConnection sqlDatabase = (SQLiteConnection) object;
                ((ContentDao2)this.owner).insertAdapter.insert(sqlDatabase, (ServiceFavorite)this.argument);
                return Unit.INSTANCE;
            }
            default: {
                ((Handler) this.owner).removeCallbacks((Runnable)this.argument);
                return Unit.INSTANCE;
            }
        }
    }
}
