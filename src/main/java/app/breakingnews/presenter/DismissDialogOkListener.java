package app.breakingnews.presenter;

import android.content.DialogInterface;

import org.pelsatra.rss.ui.main.MainActivity;

public final class DismissDialogOkListener implements DialogInterface.OnClickListener {
   @Override
   public final void onClick(DialogInterface dialog, int which) {
      int defaultIndex = MainActivity.DEFAULT_INDEX;
      // Closes the dialog for any button; which is ignored.
      dialog.dismiss();
   }
}
