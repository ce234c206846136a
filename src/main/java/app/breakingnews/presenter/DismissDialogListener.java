/*
 * Closes the dialog it is attached to, whichever button was clicked.
 */
package app.breakingnews.presenter;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}
