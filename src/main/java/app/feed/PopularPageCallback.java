/*
 * Handles taps in the channel feed. Popular page clicks are passed back to the fragment, and
 * article clicks open the detail pager with a window of nearby articles. The window comes from the
 * presenter's newsItemList, which may first gain the featured item, and each open raises the ad
 * loader's read count.
 */
package app.feed;

import app.text.LabelFormatter;
import app.util3.ItemClickListener;
import app.util3.PopularPageListener;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

import org.pelsatra.rss.data.model.item.ChannelItem;
import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.data.model.item.popular.PopularPage;
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity;

public final class PopularPageCallback implements ItemClickListener, PopularPageListener {

    public final ChannelFragment fragment;

    public PopularPageCallback(ChannelFragment feedFragment) {
        this.fragment = feedFragment;
    }

    @Override
    public void onPopularPageClick(PopularPage popularPage, int position) {
        fragment.notifyItemChanged(position, popularPage);
    }

    @Override
    public void onItemClick(int position, View view) {
        ChannelFeedPresenter presenter = fragment.presenter;
        FragmentActivity activity = fragment.getActivity();
        // Positions outside itemList are ignored, so a tap on a stale row does nothing.
        if (position >= 0 && position < presenter.itemList.size()) {
            RssDaoItem clickedItem = presenter.itemList.get(position);
            // This is the presenter's own list, not a copy, so inserting the featured item below
            // changes it for later clicks too; the contains check keeps the item from being added
            // twice.
            ArrayList finalArticleList = presenter.newsItemList;
            ChannelItem channelItem = presenter.channelItem;
            if (Objects.equals(channelItem != null ? channelItem.id : null, "2")) {
                RssDaoItem featuredItem = presenter.featuredItem;
                if (featuredItem != null && !finalArticleList.contains(featuredItem)) {
                    int index = presenter.featuredPosition + 1;
                    finalArticleList.add(index, featuredItem);
                }
            }

            int clickedIndex = finalArticleList.indexOf(clickedItem);
            // ambil maksimal 15 artikel sebelum artikel yang diklik
            int startIndex = Math.max(0, clickedIndex - 15);
            int sourceArticle;
            channelItem = presenter.channelItem;
            if (Objects.equals(channelItem != null ? channelItem.id : null, "berita_daerah")) {
                sourceArticle = 8;
            } else {
                sourceArticle = 1;
            }

            if (presenter.isFromTagBox) {
                String action = LabelFormatter.format("Open Artikel/", presenter.searchParameter.tag);
                String url = clickedItem.URL;
                presenter.getAnalyticsTracker3().sendEvent(activity, "Channel Box Tag Terpopuler", action, url);
            }

            Intent intent = new Intent(activity, NewsDetailPagerActivity.class);
            intent.putExtra("ARG_CHANNEL", presenter.channelItem);
            intent.putExtra("ARG_PARENT_CHANNEL", presenter.parentChannelItem);
            intent.putExtra("ARG_SOURCE_ARTICLE", sourceArticle);
            intent.putExtra("ARG_SELECTED_POSITION", clickedIndex - startIndex);
            intent.putExtra("ARG_IS_FIRST_OPEN", true);
            // sampai maksimal 15 artikel setelah artikel yang diklik
            int endIndex = Math.min(finalArticleList.size(), clickedIndex + 16);
            // The subList is copied into a new ArrayList because the extra takes an ArrayList; an
            // empty window sends an empty list.
            intent.putParcelableArrayListExtra("ARG_ARTICLE_LIST", (startIndex < endIndex ? new ArrayList((Collection)finalArticleList.subList(startIndex, endIndex)) : new ArrayList()));
            fragment.startActivityForResult(intent, 3);
            presenter.dfpAdLoader.incrementReadAd();
        }
    }
}
