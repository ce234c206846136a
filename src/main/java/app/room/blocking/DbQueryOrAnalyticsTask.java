package app.room.blocking;

import app.ui.event.EventDetailFragment;

import android.content.Context;

public final class DbQueryOrAnalyticsTask implements N3.a_2 {

    public final int kind;
    public final Object owner;
    public final Object argument;

    public DbQueryOrAnalyticsTask(Object owner, Object argument, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object c() {
        // Kind 0 only returns the result of g for the argument string. Any other kind records a
        // click event instead.
        switch (this.kind) {
            case 0:
                return ((P1.b_2)this.owner).g((String)this.argument);
            default:
                EventDetailFragment fragment = (EventDetailFragment)this.owner;
                O3.j_2.f(fragment, "this$0");
                Context context = (Context)this.argument;
                O3.j_2.f(context, "$ctx");
                // Both the owner and the argument are checked by f before this call, with the same
                // names they are passed under.
                fragment.getPresenter().trackEvent(context, "Detail Acara yang Akan Datang", "Click Chromecast", "");
                return z3.m_2.a;
        }
    }
}
