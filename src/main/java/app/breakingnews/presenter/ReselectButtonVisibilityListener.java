/*
 * Shows or hides the floating button as flag changes arrive from the channel tabs. It is attached
 * to the tabs when a bottom navigation item is reselected, and it acts only while that same item
 * is selected.
 */
package app.breakingnews.presenter;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.channel.ChannelTabsFragment;

import org.pelsatra.rss.ui.main.MainActivity;
import org.pelsatra.rss.util.CustomButton;

public final class ReselectButtonVisibilityListener implements ChannelTabsFragment.FlagCallback {
   public final MainActivity activity;

   public ReselectButtonVisibilityListener(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onFlagChanged(boolean hidden) {
      MainActivity mainActivity = this.activity;
      if (((BottomNavigationView) mainActivity.binding.bottomNavigation).getSelectedItemId() == 2131362863) {
         // Hidden sets GONE; otherwise the activity's default visibility is restored.
         if (hidden) {
            ((CustomButton) mainActivity.binding.floatingButton).setVisibility(View.GONE);
         } else {
            ((CustomButton) mainActivity.binding.floatingButton).setVisibility(mainActivity.defaultButtonVisibility);
         }
      }
   }
}
