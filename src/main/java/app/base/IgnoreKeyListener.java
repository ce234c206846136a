/*
 * Key listener that returns true for every key, consuming it, so no key can dismiss the dialog it
 * is set on.
 */
package app.base;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class IgnoreKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return true;
    }
}
