/*
 * View contract for showing an article at a pager position, reloading, and setting the share URL.
 */
package app.newsdetail;

import app.base.MvpView;

import org.pelsatra.rss.data.model.item.RssDaoItem;

public interface ArticleView extends MvpView {

    void showArticle(RssDaoItem item, boolean firstOpen, int position);

    void reload();

    void setShareUrl(String shareUrl);
}
