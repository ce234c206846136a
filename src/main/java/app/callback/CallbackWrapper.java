/*
 * Implements one Kotlin single-argument function whose behaviour is fixed by kind at construction.
 * The four behaviours are: formatting an element in a collection's string form, counting
 * search_history rows for a keyword, storing a video holder on an article fragment, and switching
 * a TV detail screen to another live channel. Kind 3 and any other value not listed take the TV
 * branch. Each branch casts both its argument and captured, so they must match the chosen kind.
 * Any throwable from a branch, checked ones included, is rethrown unchanged.
 */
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
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import org.pelsatra.rss.data.model.pojo.LiveTv;
import org.pelsatra.rss.ui.watch.live.tv.TvDetailActivity;
import databinding.ActivityTvDetailBinding;
import views.TvInfoBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** One callback class for several call sites; {@code kind} selects which one runs. */
public final class CallbackWrapper implements Function1<Object, Object> {
    public final int kind;
    /**
     * Cast to a different type in each branch, so it must match kind: the collection, String,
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
                    // A collection's toString: the collection itself inside it reads "(this Collection)".
                    return obj == this.captured ? "(this Collection)" : String.valueOf(obj);
                case 1:
                    SQLiteConnection db = (SQLiteConnection) obj;
                    String keyword = (String) this.captured;
                    // The statement is closed in the finally block, whether binding or stepping
                    // succeeds or throws.
                    SQLiteStatement compileStatement = db.prepare("SELECT COUNT(*) FROM search_history WHERE keyword=?");
                    try {
                        // A null keyword is bound with its own call rather than being passed to bindText.
                        if (keyword == null) {
                            compileStatement.bindNull(1);
                        } else {
                            compileStatement.bindText(1, keyword);
                        }
                        // If step() produces no row the result is 0; otherwise the count is read
                        // from column 0 and narrowed from long to int.
                        return Integer.valueOf(compileStatement.step() ? (int) compileStatement.getLong(0) : 0);
                    } finally {
                        compileStatement.close();
                    }
                case 2:
                    VideoCoverHolder viewHolder = (VideoCoverHolder) obj;
                    ArticleDetailFragment fragment = (ArticleDetailFragment) this.captured;
                    // These checks throw NullPointerException naming the parameter when either
                    // value is null.
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                    // The holder is stored whatever the lifecycle state; the follow-up task is
                    // queued only when the fragment is at least RESUMED and has a view, and it
                    // runs later through the view's message queue, not at once.
                    fragment.embedVideo = viewHolder;
                    if (fragment.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
                        View view = fragment.getView();
                        if (view != null) {
                            view.post(new UiActionTask(fragment, 4));
                        }
                    }
                    return Unit.INSTANCE;
                default:
                    LiveTv tv = (LiveTv) obj;
                    TvDetailActivity activity = (TvDetailActivity) this.captured;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(tv, "tv");
                    CastAwarePlayerController castAwarePlayerController = activity.playerHelper;
                    // An unset playerHelper raises Kotlin's uninitialized-property exception; the
                    // throw null after it is never reached.
                    if (castAwarePlayerController == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("playerHelper");
                        throw null;
                    }
                    // Playback of the current channel stops before the new channel is requested.
                    castAwarePlayerController.stopPlayback();
                    ActivityTvDetailBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The drawer's channel info gives way to the loading placeholders until the new
                    // channel arrives.
                    TvInfoBinding drawer = binding.drawer;
                    drawer.infoLayout.setVisibility(View.GONE);
                    drawer.channelInfo.setVisibility(View.GONE);
                    drawer.headerBinding.contentLayout.setVisibility(View.VISIBLE);
                    drawer.cardItemBinding.contentGroup.setVisibility(View.VISIBLE);
                    drawer.placeholderView.setVisibility(View.GONE);
                    // Integer.parseInt throws NumberFormatException if the channel id is not a
                    // decimal integer; the wrapper passes that exception on unchanged.
                    activity.getPresenter().loadLiveTv(Integer.parseInt(tv.getId()));
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // rethrow never returns, so this throw statement never runs; it only gives the catch
            // block an ending that the language accepts.
            throw rethrow(thrown);
        }
    }

    /** Rethrows any throwable, checked or not, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as it is, with
        // its own type and stack trace.
        throw (T) thrown;
    }
}
