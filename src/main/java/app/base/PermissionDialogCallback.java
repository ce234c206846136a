/*
 * Callback for the notification permission card dialog. When the dialog asks, it requests
 * POST_NOTIFICATIONS through ActivityCompat on behalf of the activity it was built with.
 */
package app.base;

import androidx.core.app.ActivityCompat;

import app.ui.dialog.CardDialogFragment;

public final class PermissionDialogCallback implements CardDialogFragment.CardDialogCallback {
    public final BaseActivity activity;

    public PermissionDialogCallback(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    /**
     * Asks for the permission; BaseActivity handles the answer under request code 100.
     */
    public final void onPermissionRequest() {
        ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 100);
    }
}
