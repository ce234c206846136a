package update;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key hook of the critical-update dialog, which cannot be cancelled: releasing back closes the
 * app's task instead of leaving the dialog.
 */
public final class CloseAppListener implements DialogInterface.OnKeyListener {
    public final Activity activity;
    public final int kind;

    public CloseAppListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            activity.finishAffinity();
        }
        return true;
    }
}
