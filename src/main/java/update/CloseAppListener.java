package update;

import android.app.Activity;
import android.content.DialogInterface;

/** The critical-update dialog's second button: closes the app's task. */
public final class CloseAppListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int kind;

    public CloseAppListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finishAffinity();
    }
}
