package app.base;

import androidx.core.app.ActivityCompat;

import app.ui.dialog.CardDialogFragment;

/**
 * Links the permission card dialog back to the activity that showed it.
 */
public final class PermissionDialogCallback implements CardDialogFragment.CardDialogCallback {
    public final BaseActivity activity;

    public PermissionDialogCallback(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    /**
     * Moves the next prompt a week ahead, then asks for the permission; BaseActivity handles the
     * answer under request code 100.
     */
    public final void onPermissionRequest() {
        this.activity.presenter.rescheduleReminder();
        ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 100);
    }
}
