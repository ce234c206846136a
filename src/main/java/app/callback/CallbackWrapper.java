package app.callback;

import app.analytics.EventParams;
import app.article.adapter.ArticleDetailFragment;
import app.cast.CastAwarePlayerController;
import app.databinding.CardItemBinding;
import app.databinding.HeaderBinding;
import app.databinding.MainBinding;
import app.detail.holder.VideoCoverHolder;
import app.tasks.UiActionTask;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;

import org.pelsatra.rss.data.model.pojo.LiveTv;
import org.pelsatra.rss.ui.watch.live.tv.TvDetailActivity;

/** One callback class for several call sites; {@code kind} selects which one runs. */
public final class CallbackWrapper implements N3.l_2 {
    /**
     * Selects which branch of invoke runs; any value other than 0, 1 or 2 takes the default (live
     * TV) branch.
     */
    public final int kind;
    /**
     * Cast to a different type in each branch, so it must match kind: A3.b_2, String,
     * ArticleDetailFragment or TvDetailActivity.
     */
    public final Object captured;

    public CallbackWrapper(Object obj, int i) {
        this.kind = i;
        this.captured = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    // Prints a marker instead of the element itself when the collection contains
                    // itself, so its string form does not recurse without end.
                    return obj == ((A3.b_2) this.captured) ? "(this Collection)" : String.valueOf(obj);
                case 1:
                    P1.a_2 db = (P1.a_2) obj;
                    String keyword = (String) this.captured;
                    P1.c_2 compileStatement = db.v0("SELECT COUNT(*) FROM search_history WHERE keyword=?");
                    try {
                        // A null keyword is bound with its own call rather than being passed to s.
                        if (keyword == null) {
                            compileStatement.d(1);
                        } else {
                            compileStatement.s(1, keyword);
                        }
                        // Yields 0 when the query returns no row.
                        return Integer.valueOf(compileStatement.s0() ? (int) compileStatement.getLong(0) : 0);
                    } finally {
                        // Closes the statement even when binding or reading throws.
                        compileStatement.close();
                    }
                case 2:
                    VideoCoverHolder viewHolder = (VideoCoverHolder) obj;
                    ArticleDetailFragment fragment = (ArticleDetailFragment) this.captured;
                    O3.j_2.f(fragment, "this$0");
                    O3.j_2.f(viewHolder, "viewHolder");
                    // The holder is stored in every lifecycle state; the UI task is posted only
                    // once the fragment is at least RESUMED.
                    fragment.embedVideo = viewHolder;
                    if (fragment.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
                        View view = fragment.getView();
                        if (view != null) {
                            // The posted task runs on a later pass of the view's message queue,
                            // not inside this callback.
                            view.post(new UiActionTask(fragment, 4));
                        }
                    }
                    return z3.m_2.a;
                default:
                    LiveTv tv = (LiveTv) obj;
                    int unset = TvDetailActivity.UNSET;
                    TvDetailActivity activity = (TvDetailActivity) this.captured;
                    O3.j_2.f(activity, "this$0");
                    O3.j_2.f(tv, "tv");
                    CastAwarePlayerController castAwarePlayerController = activity.playerHelper;
                    if (castAwarePlayerController == null) {
                        O3.j_2.l("playerHelper");
                        throw null;
                    }
                    // Stops the current stream before any views change or the new channel is
                    // requested.
                    castAwarePlayerController.stopPlayback();
                    MainBinding mainBinding = activity.binding;
                    if (mainBinding == null) {
                        O3.j_2.l("binding");
                        throw null;
                    }
                    ((ConstraintLayout) ((EventParams) mainBinding.drawer).genre).setVisibility(8);
                    MainBinding mainBinding2 = activity.binding;
                    if (mainBinding2 == null) {
                        O3.j_2.l("binding");
                        throw null;
                    }
                    ((LinearLayout) ((EventParams) mainBinding2.drawer).region).setVisibility(8);
                    MainBinding mainBinding3 = activity.binding;
                    if (mainBinding3 == null) {
                        O3.j_2.l("binding");
                        throw null;
                    }
                    ((HeaderBinding) ((EventParams) mainBinding3.drawer).author).contentLayout.setVisibility(0);
                    MainBinding mainBinding4 = activity.binding;
                    if (mainBinding4 == null) {
                        O3.j_2.l("binding");
                        throw null;
                    }
                    ((ConstraintLayout) ((CardItemBinding) ((EventParams) mainBinding4.drawer).clientId).contentGroup).setVisibility(0);
                    MainBinding mainBinding5 = activity.binding;
                    if (mainBinding5 == null) {
                        O3.j_2.l("binding");
                        throw null;
                    }
                    ((View) ((EventParams) mainBinding5.drawer).sourceUrl).setVisibility(8);
                    // A non-numeric id throws NumberFormatException, which the catch below passes
                    // on unchanged.
                    activity.getPresenter().loadLiveTv(Integer.parseInt(tv.getId()));
                    return z3.m_2.a;
            }
        } catch (Throwable thrown) {
            // rethrow always throws, so this throw statement only satisfies the compiler.
            throw rethrow(thrown);
        }
    }

    /** Rethrows any throwable, checked or not, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so checked exceptions escape without being wrapped.
        throw (T) thrown;
    }
}
