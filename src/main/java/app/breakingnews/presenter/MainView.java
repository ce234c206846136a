/*
 * Declares the callbacks a presenter uses to drive the main news screen. They cover loading,
 * content and empty states, alerts and messages, breaking news, floating QR and URL items, shorts,
 * tracked links, app updates and night mode.
 */
package app.breakingnews.presenter;

import org.pelsatra.rss.data.model.item.video.Shorts;
import org.pelsatra.rss.data.model.pojo.ModelFloatingQR;
import org.pelsatra.rss.data.model.pojo.ModelFloatingURL;
import org.pelsatra.rss.data.model.pojo.NewsFeedBreakingNews;
import org.pelsatra.rss.data.model.pojo.UpdaterResponse;

import app.base.MvpView;

public interface MainView extends MvpView {
   void hideProgress();

   void onDataLoaded();

   void onVideoLoaded();

   void setNightMode(Boolean enabled);

   void showAlert(String title, String message, String url, int type, boolean cancelable);

   void showBreakingNews(NewsFeedBreakingNews breakingNews);

   /**
    * The boxed Boolean parameters, here and in setNightMode, can receive null.
    */
   void showBreakingNewsFlagged(NewsFeedBreakingNews breakingNews, Boolean flagged);

   void showContent();

   void showEmptyState();

   void showFloatingQr(ModelFloatingQR floatingQr);

   void showFloatingUrl(ModelFloatingURL floatingUrl);

   void showLoading();

   void showMessage(String title, String message);

   void showNewsFeed();

   void showShorts(Shorts shorts);

   void showTrackedLink(String title, String url, String label, boolean tracked);

   void showUpdate(UpdaterResponse update);

   /** Shows the login sheet (the main screen also takes it as its refresh callback). */
   void onRefresh();
}
