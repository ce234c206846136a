/*
 * Three-second countdown started from BaseActivity.onCreate. Its 1000 ms ticks do nothing, and
 * when it finishes it shows the notification permission card on the activity's fragment manager
 * under the "dialog_notification_permission" tag.
 */
package app.base;

import android.os.CountDownTimer;

import app.ui.dialog.CardDialogFragment;

public final class PermissionPromptTimer extends CountDownTimer {
    public final BaseActivity activity;

    public PermissionPromptTimer(BaseActivity baseActivity) {
        super(3000L, 1000L);
        this.activity = baseActivity;
    }

    @Override
    public final void onFinish() {
        BaseActivity baseActivity = this.activity;
        new CardDialogFragment(new PermissionDialogCallback(baseActivity)).show(baseActivity.getSupportFragmentManager(), "dialog_notification_permission");
    }

    @Override
    public final void onTick(long j) {
    }
}
