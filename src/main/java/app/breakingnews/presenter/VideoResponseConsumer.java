/*
 * Receives a video response, posts it to the UI thread inside a FutureListener with code 18, then
 * tells the view the video has loaded.
 */
package app.breakingnews.presenter;

import android.app.Activity;

import java.util.function.Consumer;

import app.base.MvpView;
import app.click.FutureListener;

import org.pelsatra.rss.data.model.pojo.VideoNewResponse;

public final class VideoResponseConsumer implements Consumer {
   public final BreakingNewsPresenter presenter;

   public VideoResponseConsumer(BreakingNewsPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void accept(Object value) {
      VideoNewResponse response = (VideoNewResponse) value;
      BreakingNewsPresenter presenter = this.presenter;

      // Exceptions from the cast or the post are dropped silently, and the view is notified
      // anyway.
      try {
         ((Activity) presenter.context).runOnUiThread(new FutureListener(presenter, response, 18));
      } catch (Exception e) {
      }

      // onVideoLoaded runs on the calling thread and may run before the posted listener. The view
      // must be a MainView.
      MvpView view = (MvpView) presenter.view;
      if (view != null) {
         ((MainView) view).onVideoLoaded();
      }
   }
}
