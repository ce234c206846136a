package app.base;

import app.ui.dialog.CardDialogFragment;

/**
 * Links the permission card dialog back to the activity that showed it.
 */
public final class PermissionDialogCallback implements CardDialogFragment.CardDialogCallback {
    public final BaseActivity activity;

    public PermissionDialogCallback(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }
}
