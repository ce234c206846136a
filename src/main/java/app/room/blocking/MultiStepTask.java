package app.room.blocking;

import app.dialog.FilterListener;
import app.dialog.FilterHeaderViewHolder;
import app.search.FilterAdapter;
import app.feedlist.VideoBoxPresenter;
import org.pelsatra.rss.data.model.item.video.SliderVideo;

public final class MultiStepTask implements N3.a_2 {

    public final int kind;
    public final Object owner;
    public final Object state;

    /**
     * The single-argument form always means kind 0 against ":memory:".
     */
    public MultiStepTask(I1.b_2.a_2 driver) {
        this.kind = 0;
        this.owner = driver;
        // ":memory:" is SQLite's name for a private in-memory database. It is passed as the name
        // to g in case 0.
        this.state = ":memory:";
    }

    public MultiStepTask(Object owner, Object state, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final Object c() {
        // Kinds other than 0 and 1 fall into the default branch.
        switch (this.kind) {
            case 0:
                return ((P1.b_2)this.owner).g((String)this.state);

            case 1:
                SliderVideo item = (SliderVideo) this.owner;
                O3.j_2.f(item, "$item");
                FilterHeaderViewHolder holder = (FilterHeaderViewHolder) this.state;
                O3.j_2.f(holder, "this$0");
                // The adapter is built from the item's list type and selected position. Selections
                // are reported through a FilterListener bound to the holder.
                return new FilterAdapter(item.getListType(), item.getSelectedPosition(), new FilterListener(holder));

            default:
                VideoBoxPresenter presenter = (VideoBoxPresenter)this.owner;
                O3.j_2.f(presenter, "this$0");
                O3.o_2 itemIndex = (O3.o_2)this.state;
                O3.j_2.f(itemIndex, "$itemIndex");
                presenter.bannerReady = true;
                itemIndex.c++;
                return z3.m_2.a;
        }
    }
}
