package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.pelsatra.rss.R;

/**
 * One binding class for the layouts that hold five views; variant tells which layout it holds, and
 * the constructor names the five views (a..e) as that layout calls them. Views are held as View
 * (callers cast them to the type their layout has), a few as the type every layout gives them; all
 * four views after the root are also kept as first..fourth.
 * <ul>
 * <li>0, from {@link #bind}: view_toolbar_region: toolbar, icon, titleText, backButton.</li>
 * <li>1: regional news screen: root, leftPanel, rightPanel, container, holder (the toolbar's binding).</li>
 * <li>2: in-app browser: root, progressBar, swipeRefresh, toolbar, container.</li>
 * <li>3: live comments: root, backButton, progressBar, swipeRefresh, webContainer.</li>
 * <li>4, from {@link #inflate(LayoutInflater, ViewGroup, boolean)}: activity_comment_live: toolbar,
 * swiprefreshlayout, loadingProgresss, backNews.</li>
 * <li>5: main toolbar: toolbar, profileImage, scanTvButton, logoImage.</li>
 * <li>6, from {@link #inflate(LayoutInflater, ViewGroup)}: item_shorts: contentLayout, videoView,
 * titleView, loadingView.</li>
 * <li>7: discussion article row: parentContainer, numberView, dividerHolder, titleView.</li>
 * <li>8: explore section: container, recyclerView, button, textView (also titleText), divider.</li>
 * <li>9: animated card: cardView, contentLayout, imageView, titleView, skeletonLayout.</li>
 * <li>10: media card: cardView, contentTypeLayout, contentTypeIcon, imageView, titleView.</li>
 * <li>11: video filter header: layout, topView, firstButton (also liveTvButton), filterList (also
 * recyclerView), secondButton (also scanQrButton).</li>
 * <li>12: popular tags section: root, headerView, recyclerComment, textView, divider.</li>
 * <li>14: feed video row: root, videoContainer, durationView, thumbnailView, titleView.</li>
 * <li>15: interactive row: root, layout, scheduleText, titleText, image.</li>
 * </ul>
 */
public final class ActivityCommentLiveBinding implements ViewBinding {
    public final View rootView;
    public final int variant;
    public androidx.recyclerview.widget.RecyclerView recyclerView;
    public View loadingView, scanQrButton, liveTvButton;
    public ImageView videoView;
    public View leftPanel, rightPanel, container, icon, titleText, backButton, progressBar, swipeRefresh,
            webContainer, profileImage, scanTvButton, logoImage, loadingProgresss, numberView,
            button, textView, divider, cardView, contentLayout, imageView, skeletonLayout, contentTypeLayout,
            contentTypeIcon, layout, topView, firstButton, filterList, secondButton, headerView, recyclerComment,
            videoContainer, scheduleText, image;
    /** The four views after the root, as given, whatever the layout calls them. */
    public final Object first, second, third, fourth;
    public Object holder, dividerHolder;
    public Toolbar toolbar;
    public SwipeRefreshLayout swiprefreshlayout;
    public ImageView backNews, thumbnailView;
    public TextView titleView, durationView;
    public LinearLayout parentContainer;

    public ActivityCommentLiveBinding(Object a, Object b, Object c, Object d, Object e, int variant) {
        this.variant = variant;
        this.rootView = (View) a;
        this.first = b;
        this.second = c;
        this.third = d;
        this.fourth = e;
        switch (variant) {
            case 0: toolbar = (Toolbar) a; icon = (View) b; titleText = (View) c; backButton = (View) d; break;
            case 1: leftPanel = (View) b; rightPanel = (View) c; container = (View) d; holder = e; break;
            case 2: progressBar = (View) b; swipeRefresh = (View) c; toolbar = (Toolbar) d; container = (View) e; break;
            case 3: backButton = (View) b; progressBar = (View) c; swipeRefresh = (View) d; webContainer = (View) e; break;
            case 4: toolbar = (Toolbar) b; swiprefreshlayout = (SwipeRefreshLayout) c; loadingProgresss = (View) d;
                backNews = (ImageView) e; break;
            case 5: toolbar = (Toolbar) a; profileImage = (View) b; scanTvButton = (View) c; logoImage = (View) d; break;
            case 7: parentContainer = (LinearLayout) a; numberView = (View) b; dividerHolder = d; titleView = (TextView) e; break;
            case 6: contentLayout = (View) b; videoView = (ImageView) c; titleView = (TextView) d; loadingView = (View) e; break;
            case 8: container = (View) a; recyclerView = (androidx.recyclerview.widget.RecyclerView) b; button = (View) c; textView = (View) d;
                titleText = (View) d; divider = (View) e; break;
            case 9: cardView = (View) a; contentLayout = (View) b; imageView = (View) c; titleView = (TextView) d;
                skeletonLayout = (View) e; break;
            case 10: cardView = (View) a; contentTypeLayout = (View) b; contentTypeIcon = (View) c; imageView = (View) d;
                titleView = (TextView) e; break;
            case 11: layout = (View) a; topView = (View) b; firstButton = (View) c; filterList = (View) d;
                secondButton = (View) e; liveTvButton = (View) c; recyclerView = (androidx.recyclerview.widget.RecyclerView) d;
                scanQrButton = (View) e; break;
            case 12: headerView = (View) b; recyclerComment = (View) c; textView = (View) d; divider = (View) e; break;
            case 14: videoContainer = (View) b; durationView = (TextView) c; thumbnailView = (ImageView) d;
                titleView = (TextView) e; break;
            case 15: layout = (View) b; scheduleText = (View) c; titleText = (View) d; image = (View) e; break;
            default: break;
        }
    }

    /** Binds the included toolbar (variant 0); a missing view throws, naming its resource. */
    @NonNull
    public static ActivityCommentLiveBinding bind(@NonNull View toolbarView) {
        int id = R.id.toolbar_logo;
        View icon = ViewBindings.findChildViewById(toolbarView, id);
        if (icon != null) {
            id = R.id.toolbar_title;
            View title = ViewBindings.findChildViewById(toolbarView, id);
            if (title != null) {
                id = R.id.toolbar_back;
                View back = ViewBindings.findChildViewById(toolbarView, id);
                if (back != null) {
                    return new ActivityCommentLiveBinding(toolbarView, icon, title, back, null, 0);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(toolbarView.getResources().getResourceName(id)));
    }

    /** Inflates activity_comment_live (variant 4); a missing view throws, naming its resource. */
    @NonNull
    public static ActivityCommentLiveBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(R.layout.activity_comment_live, parent, attach);
        int id = R.id.toolbar;
        View toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            id = R.id.swiprefreshlayout;
            View refresh = ViewBindings.findChildViewById(view, id);
            if (refresh != null) {
                id = R.id.loadingProgresss;
                View loading = ViewBindings.findChildViewById(view, id);
                if (loading != null) {
                    id = R.id.backNews;
                    View back = ViewBindings.findChildViewById(view, id);
                    if (back != null) {
                        return new ActivityCommentLiveBinding(view, toolbar, refresh, loading, back, 4);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /** Inflates a shorts card (variant 6), not attached to parent. */
    @NonNull
    public static ActivityCommentLiveBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_shorts, parent, false);
        return new ActivityCommentLiveBinding(view, view.findViewById(R.id.shorts_content), view.findViewById(R.id.shorts_image),
                view.findViewById(R.id.shorts_title), view.findViewById(R.id.shorts_loading), 6);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
