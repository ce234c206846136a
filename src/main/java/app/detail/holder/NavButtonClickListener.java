/*
 * Sends a click on a video cover holder's control to its listener as either a next or a previous
 * step, so one class can serve both directions.
 */
package app.detail.holder;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class NavButtonClickListener implements View.OnClickListener {
    public final int action;
    public final VideoCoverHolder holder;

    public NavButtonClickListener(VideoCoverHolder videoCoverHolder, int i) {
        this.action = i;
        this.holder = videoCoverHolder;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 forwards to onNext, any other value to onPrevious.
        switch (this.action) {
            case 0:
                VideoCoverHolder videoCoverHolder = this.holder;
                // Rejects a null holder before its listener is called; the listener field itself
                // is read without a check.
                Intrinsics.checkNotNullParameter(videoCoverHolder, "this$0");
                videoCoverHolder.listener.onNext();
                return;
            default:
                VideoCoverHolder coverHolder = this.holder;
                Intrinsics.checkNotNullParameter(coverHolder, "this$0");
                coverHolder.listener.onPrevious();
                return;
        }
    }
}
