/*
 * Dialog click listener that, for any button passed in, finishes the given activity and removes
 * its task from the recent tasks list.
 */
package app.base;

import android.content.DialogInterface;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final BaseActivity activity;

    public FinishOnClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.finishAndRemoveTask();
    }
}
