package app.room.blocking;

import app.feedlist.VideoBoxPresenter;

import java.io.Serializable;

/**
 * The kind field chooses the branch. Only 0 opens a database; any other value takes the default
 * branch.
 */
public final class PragmaAndFlagTask implements N3.a_2 {

    public final int kind;
    public final Object owner;
    public final Serializable payload;

    public PragmaAndFlagTask(Object owner, Serializable payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final Object c() {
        switch (this.kind) {
            case 0:
                P1.a_2 database = ((P1.b_2)this.owner).g((String)this.payload);
                q0.a_2.n(database, "PRAGMA query_only = 1");
                return database;
            default:
                VideoBoxPresenter presenter = (VideoBoxPresenter)this.owner;
                O3.j_2.f(presenter, "this$0");
                O3.o_2 itemIndex = (O3.o_2)this.payload;
                O3.j_2.f(itemIndex, "$itemIndex");
                // The flag is set and the shared counter in the payload is incremented in the same
                // call.
                presenter.bannerLoaded = true;
                itemIndex.c++;
                return z3.m_2.a;
        }
    }
}
