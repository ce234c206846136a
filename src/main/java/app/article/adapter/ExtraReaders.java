/*
 * Static readers for typed Parcelable extras under fixed keys: single items from a Bundle, and
 * lists from an Intent or a Bundle.
 */
package app.article.adapter;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import org.pelsatra.rss.data.model.item.LayananItem;
import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.data.model.pojo.DataShorts;

public final class ExtraReaders {
    public static Object getArticleItem(Bundle extras) {
        return extras.getParcelable("arg_article_item", RssDaoItem.class);
    }

    public static ArrayList getEventPromoList(Intent intent) {
        // The list getters return null for an absent key, not an empty list.
        return intent.getParcelableArrayListExtra("data_event_promo", LayananItem.class);
    }

    public static ArrayList getShortsFeatured(Bundle extras) {
        return extras.getParcelableArrayList("data_shorts_featured", DataShorts.class);
    }

    public static Object getShortsData(Bundle extras) {
        return extras.getParcelable("shorts_data", DataShorts.class);
    }
}
