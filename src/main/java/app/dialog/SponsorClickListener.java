/*
 * Opens a sponsored or partnership article in NewsDetailPagerActivity and reports the click. The
 * row position picks the partnership list entry the pager starts at, and the same position plus
 * one labels the tracking event. The ChannelFragment reached through FeedItemCallback supplies the
 * activity and the presenter, which holds the channel data, the ad read counter and the analytics
 * helpers.
 */
package app.dialog;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.analytics.dispatch.BundleBuilder;
import app.feed.ChannelFeedPresenter;
import app.feed.ChannelFragment;
import app.feed.FeedItemCallback;
import app.dispatch.ViewInflater;

import org.pelsatra.rss.data.model.item.ChannelItem;
import org.pelsatra.rss.data.model.item.NewsFeedMiniItem;
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity;

public final class SponsorClickListener implements View.OnClickListener {

    public final NewsFeedMiniItem newsItem;
    public final FeedItemCallback fragment;
    public final List partnershipList;
    public final boolean isPartnership;
    public final String cbTitle;
    public final SponsorViewHolder holder;

    public SponsorClickListener(SponsorViewHolder holder, FeedItemCallback fragment, NewsFeedMiniItem newsItem, List partnershipList, boolean isPartnership, String cbTitle) {
        this.holder = holder;
        this.fragment = fragment;
        this.newsItem = newsItem;
        this.partnershipList = partnershipList;
        this.isPartnership = isPartnership;
        this.cbTitle = cbTitle;
    }

    @Override
    public final void onClick(View view) {
        // An unbound holder yields NO_POSITION (-1). The range check below then skips navigation,
        // but tracking still runs.
        int position = holder.getAdapterPosition();
        ChannelFragment channelFragment = fragment.fragment;
        ChannelFeedPresenter presenter = channelFragment.presenter;
        FragmentActivity activity = channelFragment.getActivity();
        // Copied into a new ArrayList because putParcelableArrayListExtra only accepts an
        // ArrayList.
        ArrayList list = new ArrayList<>();
        List items = partnershipList;
        if (items != null) {
            list.addAll((Collection) items);
            if (position >= 0 && position < list.size()) {
                Intent intent = new Intent(activity, NewsDetailPagerActivity.class);
                intent.putExtra("ARG_CHANNEL", presenter.channelItem);
                intent.putExtra("ARG_PARENT_CHANNEL", presenter.parentChannelItem);
                // The pager opens with source value 11 and request code 3. The read-ad counter is
                // bumped only when an article actually opens.
                intent.putExtra("ARG_SOURCE_ARTICLE", 11);
                intent.putExtra("ARG_SELECTED_POSITION", position);
                intent.putExtra("ARG_IS_FIRST_OPEN", true);
                intent.putParcelableArrayListExtra("ARG_PARTNERSHIP_LIST", list);
                channelFragment.startActivityForResult(intent, 3);
                presenter.dfpAdLoader.incrementReadAd();
            }
        }
        // Tracking is skipped while the fragment is detached, because getContext() is then null.
        if (channelFragment.getContext() != null) {
            // Positions are zero-based, so the first row is reported as article 1.
            int articleNumber = position + 1;
            ChannelFeedPresenter trackingPresenter = channelFragment.presenter;
            FragmentActivity trackingActivity = channelFragment.getActivity();
            String url = newsItem.URL;
            ChannelItem channel = trackingPresenter.channelItem;
            if (channel != null) {
                String channelTitle;
                // The home channel "2" is reported as "newsapp_wp" and other channels by their
                // title. The title is joined after the box kind, partnership or keyword.
                if ("2".equals(channel.id)) {
                    channelTitle = "newsapp_wp";
                } else {
                    channelTitle = channel.title;
                }
                String category = ViewInflater.concat(isPartnership ? "Channel_Box_Partnership" : "Channel_Box_Keyword", "/", channelTitle);
                String action = "Open News/".concat(cbTitle);
                trackingPresenter.getAnalyticsTracker3().sendEvent(trackingActivity, category, action, url);
            }
            channelFragment.presenter.trackSponsorBoxEvent(BundleBuilder.buildPositionLabel(articleNumber, "artikel sponsor "), newsItem.title);
        }
    }
}
