/*
 * Static helpers that read typed Parcelable values from a Bundle or Intent under fixed keys, plus
 * one helper that registers a back callback.
 */
package app.article.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.ArrayList;

import org.pelsatra.rss.data.model.item.ChannelItem;
import org.pelsatra.rss.data.model.item.diskusi.ArticleDiskusi;
import org.pelsatra.rss.data.model.pojo.DataEvent;

public final class ChannelExtras {
    public static Object getArticleChannel(Bundle extras) {
        // Uses the class-typed getParcelable overload from Android API 33, which returns null when
        // the key is absent.
        return extras.getParcelable("arg_article_channel", ChannelItem.class);
    }

    public static ArrayList getWorkshopEvents(Intent intent) {
        return intent.getParcelableArrayListExtra("data_event_workshop", DataEvent.class);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        // PRIORITY_OVERLAY ranks this callback above default-priority ones, so it receives back
        // gestures first.
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }

    public static Object getArticleDiskusi(Bundle extras) {
        return extras.getParcelable("article_diskusi", ArticleDiskusi.class);
    }
}
