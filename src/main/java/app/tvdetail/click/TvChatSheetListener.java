/*
 * Handles a click on the live TV detail screen in one of two ways, chosen by an int fixed at
 * construction. Action 0 opens the login page through LinkDispatcher with argument 1, and every
 * other value collapses the activity's chat bottom sheet.
 */
package app.tvdetail.click;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.pelsatra.rss.ui.login.LinkDispatcher;
import org.pelsatra.rss.ui.watch.live.tv.TvDetailActivity;

public final class TvChatSheetListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; only 0 is tested, so 1, 2 or a negative value all collapse
     * the sheet.
     */
    public final int action;
    public final TvDetailActivity activity;

    public TvChatSheetListener(TvDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        // Reads the activity's static field; the value itself is not used
        int unset;
        switch (this.action) {
            case 0:
                TvDetailActivity this$0 = this.activity;
                unset = TvDetailActivity.UNSET;
                // Throws NullPointerException if the constructor was given a null activity, before
                // any navigation starts.
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                LinkDispatcher.openAuthPage(this$0, 1);
                return;
            default:
                TvDetailActivity detailActivity = this.activity;
                unset = TvDetailActivity.UNSET;
                Intrinsics.checkNotNullParameter(detailActivity, "this$0");
                BottomSheetBehavior<ConstraintLayout> bottomSheetBehavior = detailActivity.chatSheetBehavior;
                // A null behavior means the activity has not set its chat sheet yet; the click
                // then throws UninitializedPropertyAccessException instead of collapsing.
                if (bottomSheetBehavior != null) {
                    // This collapses the sheet that TvShareListener expands.
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("chatSheetBehavior");
                    throw null;
                }
        }
    }
}
