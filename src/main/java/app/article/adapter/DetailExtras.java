/*
 * Static helpers that read typed Parcelable extras from a Bundle under fixed keys, and build the
 * PackageInfoFlags value passed to PackageManager.
 */
package app.article.adapter;

import android.content.pm.PackageManager;
import android.os.Bundle;

import org.pelsatra.rss.data.model.item.ChannelItem;
import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.data.model.item.video.CategoryVideo;
import org.pelsatra.rss.data.model.item.video.Shorts;

public final class DetailExtras {
    public static PackageManager.PackageInfoFlags allPackageFlags() {
        // A flags value of 0 requests no optional package information.
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static Object getChannelParent(Bundle extras) {
        return extras.getParcelable("arg_article_channel_parent", ChannelItem.class);
    }

    public static Object getArticleKey(Bundle extras) {
        // Each getter returns null when its key is missing, and callers must cast the Object
        // result themselves.
        return extras.getParcelable("key_data_article", RssDaoItem.class);
    }

    public static Object getShortsList(Bundle extras) {
        return extras.getParcelable("arg_list_shorts", Shorts.class);
    }

    public static Object getCategoryList(Bundle extras) {
        return extras.getParcelable("list_category", CategoryVideo.class);
    }
}
