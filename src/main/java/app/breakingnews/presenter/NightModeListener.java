/*
 * Stores the opposite of the toggle's state under "night_mode_dialog_first": checking saves false
 * and unchecking saves true.
 */
package app.breakingnews.presenter;

import android.widget.CompoundButton;

import org.pelsatra.rss.ui.main.MainActivity;

public final class NightModeListener implements CompoundButton.OnCheckedChangeListener {
   public final MainActivity activity;

   public NightModeListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      this.activity.mainPresenter.settings.preferences.putBoolean("night_mode_dialog_first", !isChecked);
   }
}
