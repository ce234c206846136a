/*
 * Function0 whose invoke does one of three jobs chosen by kind. Kind 0 opens a database through a
 * SQLiteDriver under the name held in state. Kind 1 builds a FilterAdapter from a SliderVideo's
 * list type and selected position, with a FilterListener wrapping the header holder. Any other
 * kind marks the presenter's banner ready and bumps a shared counter. owner and state are cast to
 * a different type in each branch, so a kind paired with the wrong objects throws
 * ClassCastException.
 */
package app.room.blocking;

import androidx.sqlite.SQLiteDriver;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import app.dialog.FilterListener;
import app.dialog.FilterHeaderViewHolder;
import app.search.FilterAdapter;
import app.feedlist.VideoBoxPresenter;
import org.pelsatra.rss.data.model.item.video.SliderVideo;

public final class MultiStepTask implements Function0 {

    public final int kind;
    public final Object owner;
    public final Object state;

    /**
     * Always builds a kind 0 task that opens the in-memory database.
     */
    public MultiStepTask(SQLiteDriver driver) {
        this.kind = 0;
        this.owner = driver;
        // ":memory:" is SQLite's name for a private in-memory database. It is passed as the name
        // to open in case 0.
        this.state = ":memory:";
    }

    public MultiStepTask(Object owner, Object state, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((SQLiteDriver) this.owner).open((String)this.state);

            case 1:
                SliderVideo item = (SliderVideo) this.owner;
                Intrinsics.checkNotNullParameter(item, "$item");
                FilterHeaderViewHolder holder = (FilterHeaderViewHolder) this.state;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                return new FilterAdapter(item.getListType(), item.getSelectedPosition(), new FilterListener(holder));

            default:
                VideoBoxPresenter presenter = (VideoBoxPresenter)this.owner;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                Ref.IntRef itemIndex = (Ref.IntRef) this.state;
                Intrinsics.checkNotNullParameter(itemIndex, "$itemIndex");
                // The flag is set before the increment. itemIndex is a Ref.IntRef, so the new
                // count is visible to every holder of the same reference.
                presenter.setBannerReady(true);
                itemIndex.element++;
                return Unit.INSTANCE;
        }
    }
}
