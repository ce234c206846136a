/*
 * Waits until the bottom navigation has a measured width, then lays the Lottie animation out
 * against it and shows it above the other views. The width is read inside the layout callback
 * because it is still zero before the first layout pass.
 */
package app.breakingnews.presenter;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.pelsatra.rss.ui.main.MainActivity;

public final class BottomNavLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   public final MainActivity activity;

   public BottomNavLayoutListener(MainActivity activity) {
      this.activity = activity;
   }

   // Sizes the animation to one fifth of the bottom navigation once it has been laid out.
   @Override
   public final void onGlobalLayout() {
      // The listener removes itself before it reads the width, so later layout passes leave these
      // params unchanged.
      MainActivity mainActivity = this.activity;
      ((BottomNavigationView) mainActivity.binding.bottomNavigation).getViewTreeObserver().removeOnGlobalLayoutListener(this);
      // Integer division drops the remainder: a 1080-pixel bar gives 216, and so does a 1082-pixel
      // bar.
      int width = ((BottomNavigationView) mainActivity.binding.bottomNavigation).getWidth() / 5;
      // A height of 0 means match-constraint, so the top and bottom constraints set the
      // animation's height.
      ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(width, 0);
      params.bottomMargin = 60;
      // 0 is ConstraintLayout's parent id, so the bottom, start and end edges attach to the
      // parent, and start plus end center the view horizontally.
      params.bottomToBottom = 0;
      // The top edge is tied to a sibling view's id, not to the parent.
      params.topToTop = 2131362868;
      params.startToStart = 0;
      params.endToEnd = 0;
      ((LottieAnimationView) mainActivity.binding.lottieView).setLayoutParams(params);
      ((LottieAnimationView) mainActivity.binding.lottieView).setElevation(100.0F);
      ((LottieAnimationView) mainActivity.binding.lottieView).setVisibility(View.VISIBLE);
   }
}
