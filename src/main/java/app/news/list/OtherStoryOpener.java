package app.news.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.ArrayList;
import java.util.Date;

import org.pelsatra.rss.data.model.item.ChannelItem;
import org.pelsatra.rss.data.model.item.OtherStoryItem;
import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity;

import app.util3.ItemClickListener;

/**
 * Serves both a list click and a Play Services Continuation. The fields change type with the use,
 * so each instance is built for one of them.
 */
public final class OtherStoryOpener implements ItemClickListener, Continuation {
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
        RssDaoItem daoItem = (RssDaoItem) this.otherStoryItem;
        ArrayList<OtherStoryItem> otherStoryList = daoItem.otherStories;

        Intent intent = new Intent(context, NewsDetailPagerActivity.class);
        intent.putExtra("ARG_CHANNEL", (ChannelItem) this.channel);
        intent.putExtra("ARG_PARENT_CHANNEL", (ChannelItem) this.parentChannel);
        // Source 2 marks an other-stories launch, and the list goes under ARG_OTHER_LIST instead
        // of ARG_RELATED_LIST.
        intent.putExtra("ARG_SOURCE_ARTICLE", 2);
        intent.putExtra("ARG_SELECTED_POSITION", position);
        intent.putParcelableArrayListExtra("ARG_OTHER_LIST", otherStoryList);
        context.startActivity(intent);
    }

    /**
     * Runs after the awaited task completes. It hands that task, with the two tasks and the date
     * stored at construction, to ConfigFetchHandler.b.
     */
    @Override
    public Object then(Task task) {
        Task fetchTask = (Task) this.channel;
        Task remoteTask = (Task) this.parentChannel;
        Date storedEtagDate = (Date) this.otherStoryItem;
        ConfigFetchHandler configHandler = (ConfigFetchHandler) this.holder;

        return ConfigFetchHandler.b(configHandler, fetchTask, remoteTask, storedEtagDate, task);
    }
}
