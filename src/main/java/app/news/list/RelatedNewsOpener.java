/*
 * Opens the detail pager for one row. The holder, both channels and the article are fixed at
 * construction, and a tap at a given position opens the pager over that article's related-news
 * list at that index.
 */
package app.news.list;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;


import java.util.ArrayList;


import org.pelsatra.rss.data.model.item.ChannelItem;
import org.pelsatra.rss.data.model.item.RelatedNewsItem;
import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity;


import app.util3.ItemClickListener;

/**
 * Opens the detail pager on a tapped related article. (The media track-selection role of this
 * class is created by no app file and is left out.)
 */
public final class RelatedNewsOpener implements ItemClickListener {
    /**
     * Must be a non-null TagViewHolder, because onItemClick casts it and calls getClass before
     * anything else, throwing otherwise.
     */
    public final Object holder;
    public final Object channel;
    public final Object parentChannel;
    public final Parcelable relatedItem;

    public RelatedNewsOpener(Object holder, Object channel, Object parentChannel, Parcelable item) {
        this.holder = holder;
        this.channel = channel;
        this.parentChannel = parentChannel;
        this.relatedItem = item;
    }

    @Override
    public void onItemClick(int position, View view) {
        ((TagViewHolder) this.holder).getClass();
        Context context = view.getContext();
        // The stored Parcelable must be an RssDaoItem; its whole related-news list is passed and
        // the pager opens at the tapped index, so position 0 selects the first related article.
        RssDaoItem daoItem = (RssDaoItem) this.relatedItem;
        ArrayList<RelatedNewsItem> relatedList = daoItem.relatedNews;

        Intent intent = new Intent(context, NewsDetailPagerActivity.class);
        intent.putExtra("ARG_CHANNEL", (ChannelItem) this.channel);
        intent.putExtra("ARG_PARENT_CHANNEL", (ChannelItem) this.parentChannel);
        // This value (3) and the value 2 sent by the other-story opener tell the pager which site
        // launched it.
        intent.putExtra("ARG_SOURCE_ARTICLE", 3);
        intent.putExtra("ARG_SELECTED_POSITION", position);
        intent.putParcelableArrayListExtra("ARG_RELATED_LIST", relatedList);
        context.startActivity(intent);
    }
}
