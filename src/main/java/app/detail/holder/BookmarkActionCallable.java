/*
 * Builds or runs whatever a caller asks for by action number: a page-number adapter over a
 * pagination holder's data, a one-entry filter adapter for the bookmark screen, or, for every
 * other action, a live TV launch from a video fragment followed by two tracking calls. Adapters
 * come back as the result, while the launch branch returns Unit.
 */
package app.detail.holder;

import app.article.adapter.PageNumberAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import java.util.Collections;
import java.util.concurrent.Callable;
import kotlin.Unit;
import app.repository.CategoryRepository;
import bookmark.BookmarkFilterAdapter;
import ui.video.VideoFragment;
import org.pelsatra.rss.data.model.item.InnerPageItem;
import org.pelsatra.rss.data.model.item.LayananItem;
import org.pelsatra.rss.data.model.item.detail_article.DetailContent;
import org.pelsatra.rss.data.model.item.detail_article.DetailCoverPhoto;
import org.pelsatra.rss.ui.bookmark.BookmarkActivity;
import org.pelsatra.rss.ui.detik_feature.detail_feature.DetikFeatureDetailActivity;

/**
 * Runs one of several callbacks on target, chosen by action. Each case casts target to its own
 * type, so a mismatched target throws ClassCastException. (The Room statement roles of this class
 * are created by no app file and are left out.)
 */
public final class BookmarkActionCallable implements Callable<Object> {
    /**
     * Only 0 and 3 have their own cases; any other value, 1 or 2 included, takes the default
     * branch and needs a VideoFragment target.
     */
    public final int action;
    public final Object target;

    public BookmarkActionCallable(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final Object call() {
        Object obj = this.target;
        // The action value picks which bundled callback runs on the target.
        switch (this.action) {
            case 0:
                PaginationHolder paginationHolder = (PaginationHolder) obj;
                // Rejects a null target before any of the holder's data is read.
                Intrinsics.checkNotNullParameter(paginationHolder, "this$0");
                ArrayList<InnerPageItem> data = paginationHolder.getData().getData();
                DetailCoverPhoto coverPhoto = paginationHolder.getData().getCoverPhoto();
                DetailContent contentArticle = paginationHolder.getData().getContentArticle();
                // The click adapter wraps the same holder whose data fills the page adapter.
                PaginationHolder.PaginationClickAdapter clickAdapter = new PaginationHolder.PaginationClickAdapter(paginationHolder);
                return new PageNumberAdapter(data, coverPhoto, contentArticle, clickAdapter);
            case 3:
                BookmarkActivity activity = (BookmarkActivity) obj;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getPresenter().getCategoryRepository().getClass();
                // The filter list is fixed at one entry and is immutable, so any attempt by the
                // adapter to add or remove filters on it would throw.
                List list = Collections.singletonList("Artikel");
                BookmarkActivity.FilterListener filterListener = new BookmarkActivity.FilterListener();
                return new BookmarkFilterAdapter(list, filterListener);
            default:
                VideoFragment videoFragment = (VideoFragment) obj;
                Intrinsics.checkNotNullParameter(videoFragment, "this$0");
                // Every field of the item is set here, with a null header image and zero static
                // ids, before it is handed to the launcher.
                LayananItem layananItem = new LayananItem();
                layananItem.setTitle("Live TV");
                layananItem.setHeaderImage(null);
                layananItem.setUrl("https://video.news.example/live");
                layananItem.setNew(false);
                layananItem.setTrusted(false);
                layananItem.setIconStaticId(0);
                layananItem.setHeaderStaticId(0);
                // requireContext throws IllegalStateException when the fragment is not attached,
                // in which case nothing is launched or tracked.
                DetikFeatureDetailActivity.Launcher.start(videoFragment.requireContext(), layananItem, "grid", "Live TV");
                videoFragment.getPresenter().trackPanelEvent("tap live tv video", "live tv video", "video", null, "Live TV");
                videoFragment.getPresenter().trackVideoEvent("wp VideoHub", "klik icon live tv", "header", null);
                // Unit marks that this branch acted instead of building an adapter.
                return Unit.INSTANCE;
        }
    }
}
