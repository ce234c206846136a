/*
 * Function0 with two jobs chosen by kind. Kind 0 opens a connection by name through the driver and
 * makes it read-only before returning it. Any other kind marks the presenter's banner loaded and
 * bumps a shared index counter.
 */
package app.room.blocking;

import androidx.sqlite.SQLiteDriver;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLite;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import app.feedlist.VideoBoxPresenter;

import java.io.Serializable;

public final class PragmaAndFlagTask implements Function0 {

    public final int kind;
    public final Object owner;
    public final Serializable payload;

    public PragmaAndFlagTask(Object owner, Serializable payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                SQLiteConnection database = ((SQLiteDriver) this.owner).open((String)this.payload);
                // With query_only on, SQLite rejects writes on this connection; it runs before the
                // return, so the caller never receives a writable connection.
                SQLite.execSQL(database, "PRAGMA query_only = 1");
                return database;
            default:
                VideoBoxPresenter presenter = (VideoBoxPresenter)this.owner;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                Ref.IntRef itemIndex = (Ref.IntRef) this.payload;
                Intrinsics.checkNotNullParameter(itemIndex, "$itemIndex");
                presenter.setBannerLoaded(true);
                // itemIndex is a Ref.IntRef, so the increment is seen by any code holding the same
                // reference.
                itemIndex.element++;
                return Unit.INSTANCE;
        }
    }
}
