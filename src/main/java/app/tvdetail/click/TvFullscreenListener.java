/*
 * Reacts to a click on the live TV detail screen for one channel, the TvDetail stored next to the
 * activity. Action 0 starts VideoFullscreenActivity with the channel as the video item and
 * autoplay on, then logs a Click Landscape event. Any other action asks the presenter to prepare,
 * expands the interactive bottom sheet and logs a Click TV Interaktif event. In both branches the
 * analytics call comes after the screen change, so if starting or expanding throws, no event is
 * logged.
 */
package app.tvdetail.click;

import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.analytics.dispatch.BundleBuilder;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.bottomsheet.BottomSheetBehavior;


import org.pelsatra.rss.data.model.pojo.TvDetail;
import org.pelsatra.rss.ui.video_fullscreen.VideoFullscreenActivity;
import org.pelsatra.rss.ui.watch.live.tv.TvDetailActivity;

public final class TvFullscreenListener implements View.OnClickListener {
    public final int action;
    public final TvDetailActivity activity;
    /**
     * The channel whose fields fill the intent extras and the analytics label; if it is null,
     * onClick throws before doing anything.
     */
    public final TvDetail detail;

    public TvFullscreenListener(TvDetailActivity activity, TvDetail detail, int action) {
        this.action = action;
        this.activity = activity;
        this.detail = detail;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        // Reads the activity's static field; the value itself is not used
        int unset;
        switch (this.action) {
            case 0:
                TvDetailActivity this$0 = this.activity;
                TvDetail tv = this.detail;
                unset = TvDetailActivity.UNSET;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(tv, "$tv");
                Intent intent = new Intent(this$0, VideoFullscreenActivity.class);
                intent.putExtra("ARG_VIDEO_ITEM", tv);
                // The type code passed here is 6, and ads are switched off for this launch.
                intent.putExtra("ARG_FULLSCREEN_VIDEO_TYPE", 6);
                intent.putExtra("ARG_IS_AUTO_PLAY", true);
                intent.putExtra("Show Ads", false);
                // This brings an existing fullscreen
                // instance forward instead of stacking another.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                this$0.startActivity(intent);
                this$0.getPresenter().trackEvent(this$0, "Detail Live TV", "Click Landscape", BundleBuilder.join(tv.getTv(), " / ", tv.getId()));
                return;
            default:
                TvDetailActivity detailActivity = this.activity;
                TvDetail tvItem = this.detail;
                unset = TvDetailActivity.UNSET;
                Intrinsics.checkNotNullParameter(detailActivity, "this$0");
                Intrinsics.checkNotNullParameter(tvItem, "$tv");
                detailActivity.getPresenter().prepare();
                BottomSheetBehavior<ConstraintLayout> bottomSheetBehavior = detailActivity.interaktiviSheetBehavior;
                if (bottomSheetBehavior != null) {
                    // TvSheetCollapseListener action 0 collapses this
                    // same sheet.
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    // Unlike the landscape event, this label starts with a space and uses the
                    // schedule's program name, so getSchedule() must return non-null here or the
                    // call throws after the sheet is already expanded.
                    detailActivity.getPresenter().trackEvent(detailActivity, "Detail Live TV", "Click TV Interaktif",
                            BundleBuilder.join(" ", tvItem.getTv(), " / ", tvItem.getSchedule().getProgramName()));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("interaktiviSheetBehavior");
                throw null;
        }
    }
}
