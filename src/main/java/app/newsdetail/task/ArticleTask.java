/*
 * Swaps the pager's current page for a new NewsDetailFragment built from the item and the pager's
 * state. The constructor only stores its inputs, and run does the work: it reads the pager, packs
 * the arguments and replaces the page.
 */
package app.newsdetail.task;

import android.os.Bundle;

import app.adapter2.NewsDetailFragment;

import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity;

/**
 * Posted by NewsDetailPagerActivity.showArticle for article type 5: the page at the pager's
 * current position becomes app.adapter2.NewsDetailFragment, with the arguments it reads. kind is
 * the caller's tag (1 for showArticle).
 */
public final class ArticleTask implements Runnable {
    public final NewsDetailPagerActivity activity;
    public final int kind;
    public final RssDaoItem item;
    public final String shareUrl;

    public ArticleTask(NewsDetailPagerActivity activity, int kind, RssDaoItem item, String shareUrl) {
        this.activity = activity;
        this.kind = kind;
        this.item = item;
        this.shareUrl = shareUrl;
    }

    @Override
    public void run() {
        // Read when the task runs, not when it is built, so the page replaced is whichever one is
        // current at run time.
        int position = activity.currentPosition;
        NewsDetailFragment fragment = new NewsDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ARG_ARTICLE_ITEM", item);
        bundle.putParcelable("ARG_ARTICLE_CHANNEL", activity.channel);
        bundle.putParcelable("ARG_ARTICLE_CHANNEL_PARENT", activity.parentChannel);
        bundle.putString("ARG_SHARE_URL", shareUrl);
        bundle.putInt("ARG_SOURCE_ARTICLE", activity.source);
        // The arguments are attached before the adapter receives the fragment, so they are in
        // place when the fragment is created.
        fragment.setArguments(bundle);
        activity.pagerAdapter.replaceItem(position, item, fragment);
    }
}
