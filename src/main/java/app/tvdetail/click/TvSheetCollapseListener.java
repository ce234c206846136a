/*
 * Collapses one of two bottom sheets on the live TV detail screen. Action 0 collapses the
 * interactive sheet that TvFullscreenListener expands, and every other value collapses the
 * schedule sheet. Neither path logs analytics.
 */
package app.tvdetail.click;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.pelsatra.rss.ui.watch.live.tv.TvDetailActivity;

public final class TvSheetCollapseListener implements View.OnClickListener {
    /**
     * Chooses the sheet; because only 0 is matched, a caller that wants the schedule sheet may
     * pass any other int.
     */
    public final int action;
    public final TvDetailActivity activity;

    public TvSheetCollapseListener(TvDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Reads the activity's static field; the value itself is not used
        int unset;
        switch (this.action) {
            case 0:
                TvDetailActivity this$0 = this.activity;
                unset = TvDetailActivity.UNSET;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                BottomSheetBehavior<ConstraintLayout> bottomSheetBehavior = this$0.interaktiviSheetBehavior;
                // Each behavior field is null until the activity assigns it, and a click in that
                // state throws UninitializedPropertyAccessException rather than ignoring the tap.
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("interaktiviSheetBehavior");
                    throw null;
                }
            default:
                TvDetailActivity detailActivity = this.activity;
                unset = TvDetailActivity.UNSET;
                Intrinsics.checkNotNullParameter(detailActivity, "this$0");
                // Read from the activity on every click rather than stored at construction, so a
                // behavior assigned after this listener was built is still used.
                BottomSheetBehavior<ConstraintLayout> sheetBehavior = detailActivity.scheduleSheetBehavior;
                if (sheetBehavior != null) {
                    sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("scheduleSheetBehavior");
                    throw null;
                }
        }
    }
}
