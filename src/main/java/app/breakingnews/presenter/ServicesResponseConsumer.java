/*
 * Finishes the kanal request that starts on retry by posting the presenter's ActionRunnable with
 * code 19 to the UI thread.
 */
package app.breakingnews.presenter;

import android.app.Activity;

import java.util.function.Consumer;

import app.click.ActionRunnable;

import org.pelsatra.rss.data.model.pojo.ServicesResponse;

public final class ServicesResponseConsumer implements Consumer {
   public final BreakingNewsPresenter presenter;

   public ServicesResponseConsumer(BreakingNewsPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void accept(Object value) {
      ServicesResponse response = (ServicesResponse) value;
      BreakingNewsPresenter presenter = this.presenter;

      // The presenter's context must be an Activity. A failed cast or post is printed instead of
      // thrown.
      try {
         ((Activity) presenter.context).runOnUiThread(new ActionRunnable(presenter, 19));
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
