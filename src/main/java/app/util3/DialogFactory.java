/*
 * Builds, without showing, an AppCompat alert dialog that cannot be cancelled and has one positive
 * button labelled from a string resource; the key listener receives key events such as back, which
 * does not dismiss it.
 */
package app.util3;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import org.pelsatra.rss.R;

public final class DialogFactory {
    public static AlertDialog createDialog(Context context, int titleRes, String message, int buttonTextRes, DialogInterface.OnClickListener buttonClickListener, DialogInterface.OnKeyListener keyListener) {
        String string = context.getString(buttonTextRes);
        return new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog_Alert).setTitle(titleRes).setMessage(message).setCancelable(false).setPositiveButton(string, buttonClickListener).setOnKeyListener(keyListener).create();
    }
}
