/*
 * Opens the detail pager for one row. The holder, both channels and the article are fixed at
 * construction, and a tap at a given position opens the pager over that article's other-story list
 * at that index.
 */
package app.news.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import org.pelsatra.rss.data.model.item.ChannelItem;
import org.pelsatra.rss.data.model.item.OtherStoryItem;
import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity;

import app.util3.ItemClickListener;

/**
 * Opens the detail pager on a tapped other-story article. (The remote-config fetch continuation
 * role of this class is created by no app file and is left out.)
 */
public final class OtherStoryOpener implements ItemClickListener {
    /**
     * Must be a non-null TagViewHolder, because onItemClick casts it and calls getClass before
     * anything else, throwing otherwise.
     */
    public final Object holder;
    public final Object channel;
    public final Object parentChannel;
    public final Object otherStoryItem;

    public OtherStoryOpener(Object holder, Object channel, Object parentChannel, Object item) {
        this.holder = holder;
        this.channel = channel;
        this.parentChannel = parentChannel;
        this.otherStoryItem = item;
    }

    @Override
    public void onItemClick(int position, View view) {
        ((TagViewHolder) this.holder).getClass();
        Context context = view.getContext();
        // The stored item must be an RssDaoItem; its whole other-story list is passed and the
        // pager opens at the tapped index, so position 3 selects the fourth story.
        RssDaoItem daoItem = (RssDaoItem) this.otherStoryItem;
        ArrayList<OtherStoryItem> otherStoryList = daoItem.otherStories;

        Intent intent = new Intent(context, NewsDetailPagerActivity.class);
        intent.putExtra("ARG_CHANNEL", (ChannelItem) this.channel);
        intent.putExtra("ARG_PARENT_CHANNEL", (ChannelItem) this.parentChannel);
        // This value (2) and the value 3 sent by the related-news opener tell the pager which of
        // the two sites launched it.
        intent.putExtra("ARG_SOURCE_ARTICLE", 2);
        intent.putExtra("ARG_SELECTED_POSITION", position);
        intent.putParcelableArrayListExtra("ARG_OTHER_LIST", otherStoryList);
        context.startActivity(intent);
    }
}
