package app.newsdetail.task;

import app.media.NewsDetailFragment;

import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity;

/**
 * Posted by NewsDetailPagerActivity.showArticle for an item that has a page URL: the page at the
 * pager's current position becomes the web page of the article (app.media.NewsDetailFragment,
 * with the pager's chrome client). kind is the caller's tag (1 for showArticle).
 */
public final class PageUrlTask implements Runnable {
    public final NewsDetailPagerActivity activity;
    public final String shareUrl;
    public final int kind;
    public final RssDaoItem item;

    public PageUrlTask(NewsDetailPagerActivity activity, String shareUrl, int kind, RssDaoItem item) {
        this.activity = activity;
        this.shareUrl = shareUrl;
        this.kind = kind;
        this.item = item;
    }

    @Override
    public void run() {
        // Pager state is read when the task runs, as DeferredCommand does.
        int position = activity.currentPosition;
        NewsDetailFragment fragment = NewsDetailFragment.newInstance(activity.channel, item, position,
                activity.source, shareUrl, activity.detailHelper);
        activity.pagerAdapter.replaceItem(position, item, fragment);
    }
}
