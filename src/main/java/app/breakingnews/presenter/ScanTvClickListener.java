/*
 * Handles two click actions on the main screen. 0 dismisses the night mode dialog. Any other code
 * opens the options bottom sheet and logs two tracking events.
 */
package app.breakingnews.presenter;

import android.view.View;

import app.ui.dialog.OptionsSheet;

import org.pelsatra.rss.ui.main.MainActivity;

public final class ScanTvClickListener implements View.OnClickListener {
   public final int action;
   public final MainActivity activity;

   public ScanTvClickListener(MainActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch (this.action) {
         case 0:
            this.activity.nightModeDialog.dismiss();
            return;
         default: {
            MainActivity mainActivity = this.activity;
            OptionsSheet sheet = mainActivity.infoBottomSheet;
            // isAdded prevents the same sheet instance from being shown twice, for example on a
            // quick double tap.
            if (!sheet.isAdded()) {
               sheet.setListener(mainActivity);
               sheet.show(mainActivity.getSupportFragmentManager(), "scan_tv_bottom_sheet");
            }

            // Both events are logged on every tap, even when the sheet was already showing.
            mainActivity.mainPresenter.trackPanelTracking("tap tv wp", "tv wp", "wpterupdate", "popup tv");
            mainActivity.mainPresenter.trackWpEvent("wp newsportal", "klik icon tv", "header", null);
            return;
         }
      }
   }
}
