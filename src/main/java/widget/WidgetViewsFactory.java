/*
 * Supplies the rows of a stack-style collection widget from the stored items of the chosen
 * channel, skipping ad entries. Each row shows a title and image and carries a fill-in click
 * intent with its position and the full URL list, so the article pager can page through the same
 * set. onCreate and onDataSetChanged both reload through loadItems. When the store holds nothing,
 * it broadcasts REFRESH to StackWidgetProvider and leaves the current rows in place.
 */
package widget;

import app.click.ImageUtils;
import app.dao.NewsRepository;
import app.rss.dao.PreferenceStore;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import java.util.ArrayList;

import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.ui.widget.StackWidgetProvider;

public final class WidgetViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    public Context context;
    /**
     * Rows shown in the stack; it is never assigned here, so it must be set before onCreate, as
     * loadItems and getCount dereference it.
     */
    public ArrayList<RssDaoItem> items;
    public NewsRepository deps;
    /**
     * URLs kept parallel to items, so stack position i and url_list index i name the same article.
     */
    public ArrayList<String> urls;

    public final void loadItems() {
        NewsRepository deps = this.deps;
        PreferenceStore prefStore = deps.prefs;
        boolean refreshing = StackWidgetProvider.isRefreshing;
        String str2 = "2";
        // The channel comes from the "WIDGET_ID" preference and falls back to "2" when none is
        // stored.
        String channelId = prefStore.prefs.getString("WIDGET_ID", str2);
        deps.bookmarks.getChannel(channelId);
        ArrayList itemsFromStore = deps.newsStore.getItemsByChannel(channelId);
        RssDaoItem item;
        // The list is replaced only when the store returned rows; an empty result keeps the old
        // items and URLs and asks for a refresh instead.
        if (itemsFromStore.size() > 0) {
            this.items.clear();
            this.urls = new ArrayList();
            // Ad entries are left out of the stack
            for (int i = 0; i < itemsFromStore.size(); i++) {
                item = (RssDaoItem) itemsFromStore.get(i);
                // A null or empty news_type counts as an ordinary article.
                String newsType = TextUtils.isEmpty(item.news_type) ? "" : item.news_type;
                if (!newsType.equals("openx")) {
                    this.items.add(item);
                    this.urls.add(item.URL);
                }
            }
            return;
        }
        // Nothing stored yet: ask the widget provider to refresh
        Context context = this.context;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName widgetName = new ComponentName(context, StackWidgetProvider.class);
        int[] ids = appWidgetManager.getAppWidgetIds(widgetName);
        Intent refreshIntent = new Intent(context, StackWidgetProvider.class);
        refreshIntent.setAction("REFRESH");
        refreshIntent.putExtra("appWidgetId", ids);
        // The broadcast carries every id of this widget type under the "appWidgetId" extra.
        context.sendBroadcast(refreshIntent);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int i) {
        // The position is used as the id, which hasStableIds reports as stable.
        return (long) i;
    }

    @Override
    public final RemoteViews getLoadingView() {
        return null;
    }

    @Override
    public final RemoteViews getViewAt(int i) {
        ArrayList arrayList = this.items;
        if (arrayList.size() == 0) {
            return null;
        }
        RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(), 2131558919);
        // An index past the end after a reload is caught here, and the new view is returned
        // without content.
        try {
            RssDaoItem newsItem = this.items.get(i);
            remoteViews.setTextViewText(2131363333, newsItem.title);
            if (TextUtils.isEmpty(newsItem.imageURL)) {
                remoteViews.setImageViewResource(2131362499, 2131231239);
            } else {
                Bitmap loadBitmap = ImageUtils.loadBitmap(this.context, newsItem.imageURL);
                if (loadBitmap != null) {
                    remoteViews.setImageViewBitmap(2131362499, loadBitmap);
                } else {
                    remoteViews.setImageViewResource(2131362499, 2131231239);
                }
            }
            remoteViews.setImageViewResource(2131362460, 2131231256);
            // The fill-in intent carries only extras, which are merged into the collection's click
            // template when a row is tapped; source 6 is the same widget way in that
            // HeadlineWidgetProvider uses.
            Bundle bundle = new Bundle();
            bundle.putInt("ARG_SOURCE_ARTICLE", 6);
            bundle.putInt("ARG_SELECTED_POSITION", i);
            bundle.putStringArrayList("url_list", this.urls);
            Intent setOnClickFillInIntent = new Intent();
            setOnClickFillInIntent.putExtras(bundle);
            remoteViews.setOnClickFillInIntent(2131363465, setOnClickFillInIntent);
        } catch (IndexOutOfBoundsException ex) {
        }
        return remoteViews;
    }

    @Override
    public final int getViewTypeCount() {
        return 1;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final void onCreate() {
        loadItems();
    }

    @Override
    public final void onDataSetChanged() {
        loadItems();
    }

    @Override
    public final void onDestroy() {
        // Only items is cleared; urls keeps its last contents until the next load.
        this.items.clear();
    }
}
