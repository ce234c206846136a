/*
 * Runnable that builds an ArticleDetailFragment for one article and puts it into the activity's
 * pager. The constructor stores the item, article type, share URL and load-failed flag. The
 * position, channel, parent channel, first-open flag, source and comment flag are read from the
 * activity only when run executes, so they reflect its state at that moment rather than when the
 * command was created.
 */
package app.newsdetail;

import app.article.adapter.ArticleDetailFragment;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import org.pelsatra.rss.data.model.item.ChannelItem;
import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity;


/**
 * Posted by NewsDetailPagerActivity.showArticle (kind 0): puts the article page for the item at the
 * pager's current position. The media session's command role of this class is created by no app
 * file and is left out.
 */
public final class DeferredCommand implements Runnable {

    /**
     * Selects the branch in run. The one constructor always sets 0, and any other value makes run
     * a no-op.
     */
    public final int kind;
    public final Object owner;
    public final int command;
    public final Object argument;
    public final Object callback;
    public final boolean forceStart;

    /**
     * Field names do not match their contents here: command holds the article type, callback the
     * share URL, and forceStart the load-failed flag.
     */
    public DeferredCommand(NewsDetailPagerActivity activity,
                                         RssDaoItem item, int articleType,
                                         String shareUrl, boolean loadFailed) {
        this.kind = 0;
        this.owner = activity;
        this.argument = item;
        this.command = articleType;
        this.callback = shareUrl;
        this.forceStart = loadFailed;
    }


    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                NewsDetailPagerActivity activity = (NewsDetailPagerActivity)this.owner;
                ArticlePagerAdapter adapter;
                ChannelItem channel;
                ChannelItem parentChannel;
                int position;
                boolean firstOpen;
                int source;
                boolean containsComment;
                Fragment fragment;
                RssDaoItem item;
                adapter = activity.pagerAdapter;
                // Read at run time, so if the pager has moved since the command was posted, the
                // fragment replaces the page that is current now.
                position = activity.currentPosition;
                channel = activity.channel;
                parentChannel = activity.parentChannel;
                firstOpen = activity.isFirstOpen;
                source = activity.source;
                containsComment = activity.containsComment;
                String shareUrl = (String) this.callback;
                // A null share URL throws here, before any fragment or bundle is built, so the
                // pager stays unchanged.
                Intrinsics.checkNotNullParameter(shareUrl, "shareUrl");
                fragment = new ArticleDetailFragment();
                Bundle bundle = new Bundle();
                item = (RssDaoItem)this.argument;
                bundle.putParcelable("arg_article_item", item);
                bundle.putParcelable("arg_article_channel", channel);
                bundle.putParcelable("arg_article_channel_parent", parentChannel);
                bundle.putInt("arg_article_type", this.command);
                bundle.putBoolean("arg_is_first_open", firstOpen);
                bundle.putString("arg_article_share_url", shareUrl);
                bundle.putInt("arg_article_source", source);
                bundle.putBoolean("arg_is_load_failed", this.forceStart);
                bundle.putBoolean("arg_is_contains_comment", containsComment);
                fragment.setArguments(bundle);
                // Sets the item and fragment at this position and notifies the adapter; the
                // position must be inside the adapter's lists or this throws.
                adapter.replaceItem(position, item, fragment);
                return;
            default:
                return;
        }
    }
}
