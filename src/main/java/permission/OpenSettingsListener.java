package permission;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The permission dialog's button that opens the app's system settings page, where a permission
 * denied for good can still be granted.
 */
public final class OpenSettingsListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int kind;

    public OpenSettingsListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
