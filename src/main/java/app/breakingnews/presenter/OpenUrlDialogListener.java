/*
 * Opens the stored URL in an external viewer when a dialog button is clicked. Both action codes
 * run the same steps.
 */
package app.breakingnews.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import org.pelsatra.rss.ui.main.MainActivity;

public final class OpenUrlDialogListener implements DialogInterface.OnClickListener {
   public final int action;
   public final MainActivity activity;
   public final String url;

   public OpenUrlDialogListener(MainActivity activity, String url, int action) {
      this.action = action;
      this.activity = activity;
      this.url = url;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // The clicked button is ignored. Only the action set at construction is checked.
      switch (this.action) {
         case 0: {
            MainActivity mainActivity = this.activity;
            String url = this.url;
            try {
               // Any exception is printed and swallowed, such as ActivityNotFoundException when no
               // app handles the URI, or a failure on a null URL.
               mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            } catch (Exception e) {
               e.printStackTrace();
            }
            return;
         }
         default: {
            MainActivity mainActivity = this.activity;
            String url = this.url;
            try {
               mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            } catch (Exception e) {
               e.printStackTrace();
            }
            return;
         }
      }
   }
}
