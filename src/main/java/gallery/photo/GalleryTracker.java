/*
 * Reports a view of one gallery photo along two analytics paths: a screen view sent through
 * imageLoader and a detailed AnalyticsHelper.trackScreenView call. Both share a slash-separated
 * screen title built from the item's channel fields, news id, title and one-based photo position.
 * dataManager and imageLoader must be set before trackGalleryPhoto runs.
 */
package gallery.photo;

import app.repository.AccountRepository;
import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker3;
import app.repository.ArticleRepository;
import app.repository.CategoryRepository;
import app.dao.NewsRepository;
import app.util3.ArticleHelper;
import app.util3.DataHolder;

import android.text.TextUtils;

import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.ui.news_detail.detail_item.detail_fullscreen_multiple_photo.DetailFullscreenMultiplePhoto;

public final class GalleryTracker extends DataHolder {
    public AccountRepository dataManager;

    public AnalyticsTracker3 imageLoader;

    public NewsRepository analytics;

    public CategoryRepository preferences;

    public ArticleRepository newsRepository;

    public final void trackGalleryPhoto(DetailFullscreenMultiplePhoto photo, RssDaoItem item, int height,
            int position) {
        if (item != null) {
            // Only items whose id is "1" and whose two channel fields are non-empty are tracked; a
            // null item is ignored, but a null id throws.
            if (!item.id.equals("1")) return;
            if (TextUtils.isEmpty(item.kanalParent)) return;
            if (TextUtils.isEmpty(item.kanal)) return;

            final StringBuilder sb = new StringBuilder();
            sb.append(item.kanalParent);
            sb.append("/").append(item.kanal);
            sb.append("/").append(item.news_id);
            sb.append("/").append(item.title);
            sb.append("/Galeri");
            // The title uses a one-based position while trackScreenView below receives the
            // zero-based one. Example: kanalParent News, kanal Tech, news_id 12, title T and
            // position 2 give News/Tech/12/T/Galeri/3.
            sb.append("/").append(position + 1);
            final String title = sb.toString();

            imageLoader.sendScreenView(photo, title);

            AnalyticsHelper.trackScreenView(
                    title,
                    item.title,
                    item.createdDate,
                    item.pubTimestamp,
                    item.URL,
                    item.news_id,
                    ArticleHelper.getChannelId(item),
                    null,
                    "foto",
                    position,
                    height,
                    dataManager.getLoginStatus(),
                    item.account_code,
                    item.tag
            );
        }
    }

    public GalleryTracker(int i, char c) {
        super(i, c);
    }
}
