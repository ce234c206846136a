package app.room.blocking;

import androidx.sqlite.SQLiteDriver;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.ui.event.EventDetailFragment;

import android.content.Context;

public final class DbQueryOrAnalyticsTask implements Function0 {

    public final int kind;
    public final Object owner;
    public final Object argument;

    public DbQueryOrAnalyticsTask(Object owner, Object argument, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // Kind 0 only opens the database named by the argument string. Any other kind records a
        // click event instead.
        switch (this.kind) {
            case 0:
                return ((SQLiteDriver) this.owner).open((String)this.argument);
            default:
                EventDetailFragment fragment = (EventDetailFragment)this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = (Context)this.argument;
                Intrinsics.checkNotNullParameter(context, "$ctx");
                // Both the owner and the argument are checked before this call, with the same
                // names they are passed under.
                fragment.getPresenter().trackEvent(context, "Detail Acara yang Akan Datang", "Click Chromecast", "");
                return Unit.INSTANCE;
        }
    }
}
