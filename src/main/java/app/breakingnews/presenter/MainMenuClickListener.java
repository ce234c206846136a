/*
 * Handles a click by the action code it was built with. 0 retries loading, 1 acts as back, and any
 * other value opens the profile screen and logs a menu-tracking event.
 */
package app.breakingnews.presenter;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.concurrent.CompletableFuture;

import app.util3.FutureContinuation;

import org.pelsatra.rss.ui.main.MainActivity;
import org.pelsatra.rss.ui.profile.ProfileActivity;

public final class MainMenuClickListener implements View.OnClickListener {
   public final int action;
   public final MainActivity activity;

   public MainMenuClickListener(MainActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      MainActivity mainActivity = this.activity;
      switch (this.action) {
         case 0: {
            // On retry, updates are fetched, and the kanal request is bridged to a
            // CompletableFuture through FutureContinuation, so ServicesResponseConsumer runs when
            // it completes.
            mainActivity.mainPresenter.fetchUpdates();
            BreakingNewsPresenter presenter = mainActivity.mainPresenter;
            CompletableFuture future = new CompletableFuture<>();
            FutureContinuation continuation = new FutureContinuation<>(future);
            presenter.reportTiaraRepository.getKanal(continuation);
            // The consumer is attached after the request starts. thenAccept still runs it if the
            // future is already complete, and skips it if the future fails. Meanwhile the error
            // panel is hidden and the loading and overlay panels are shown at once.
            future.thenAccept(new ServicesResponseConsumer(presenter));
            ((LinearLayout) mainActivity.binding.errorLayout).setVisibility(View.GONE);
            ((LinearLayout) mainActivity.binding.loadingLayout).setVisibility(View.VISIBLE);
            ((LinearLayout) mainActivity.binding.overlayLayout).setVisibility(View.VISIBLE);
            return;
         }
         case 1: {
            mainActivity.onBackPressed();
            return;
         }
         default: {
            mainActivity.startActivity(new Intent(mainActivity, ProfileActivity.class));
            mainActivity.mainPresenter.trackPanelTracking("klik menu profil", "menu profil", "halaman profil", "menu profil");
            return;
         }
      }
   }
}
