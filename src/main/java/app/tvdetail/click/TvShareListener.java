/*
 * Handles the share and chat buttons for one live TV channel, picked by the action int given at
 * construction. Action 0 builds a plain-text SEND intent carrying the channel's share URL, shows
 * the system chooser, then logs Click Share Live TV. Any other action expands the activity's chat
 * bottom sheet and logs Click Chat Live TV. Both events use the same category and a label built
 * from the channel name and id.
 */
package app.tvdetail.click;

import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.analytics.dispatch.BundleBuilder;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.bottomsheet.BottomSheetBehavior;


import org.pelsatra.rss.data.model.pojo.TvDetail;
import org.pelsatra.rss.ui.watch.live.tv.TvDetailActivity;

public final class TvShareListener implements View.OnClickListener {
    public final int action;
    public final TvDetailActivity activity;
    public final TvDetail detail;

    public TvShareListener(TvDetailActivity activity, TvDetail detail, int action) {
        this.action = action;
        this.activity = activity;
        this.detail = detail;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        // Reads the activity's static field; the value itself is not used
        int unset;
        // Only 0 selects sharing; any other value, not just 1, opens the chat sheet.
        switch (this.action) {
            case 0:
                TvDetailActivity this$0 = this.activity;
                TvDetail tv = this.detail;
                unset = TvDetailActivity.UNSET;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(tv, "$tv");
                String urlShare = tv.getUrlShare();
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", urlShare);
                intent.setType("text/plain");
                // Wrapping the intent in a chooser with a null title makes the system ask for a
                // target app each time instead of reusing a default.
                this$0.startActivity(Intent.createChooser(intent, null));
                this$0.getPresenter().trackEvent(this$0, "Detail Live TV", "Click Share Live TV", BundleBuilder.join(tv.getTv(), " / ", tv.getId()));
                return;
            default:
                TvDetailActivity detailActivity = this.activity;
                TvDetail tvItem = this.detail;
                unset = TvDetailActivity.UNSET;
                Intrinsics.checkNotNullParameter(detailActivity, "this$0");
                Intrinsics.checkNotNullParameter(tvItem, "$tv");
                BottomSheetBehavior<ConstraintLayout> bottomSheetBehavior = detailActivity.chatSheetBehavior;
                // If the activity has not yet assigned chatSheetBehavior, the click throws and no
                // chat event is logged.
                if (bottomSheetBehavior != null) {
                    // TvChatSheetListener's default branch collapses
                    // this sheet again.
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    detailActivity.getPresenter().trackEvent(detailActivity, "Detail Live TV", "Click Chat Live TV", BundleBuilder.join(tvItem.getTv(), " / ", tvItem.getId()));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("chatSheetBehavior");
                throw null;
        }
    }
}
