package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.pelsatra.rss.ui.custom.CustomDetikButton;
import org.pelsatra.rss.ui.custom.DetikTextView;
import app.ui.ListItemBinding;
import viewmodel.ViewModelProviderHolder;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding shared by several layouts; each form fills the fields its layout has and the users cast
 * them to the type that layout gives them. The pager form (detail_activity): header, the native
 * page's image bar, the footer, the ViewPager as contentView, the comment button as extra and the
 * progress bar. The feed's headline row (the generic form) names the same six views channelText,
 * container, coverImage (also listItem), bookmarkButton, titleText and videoView.
 */
public final class DetailBinding implements ViewBinding {
    public final View root;
    public final Object header;
    public final View image;
    public final Object footer;
    public final View contentView;
    public final Object extra;
    public final ProgressBar progressBar;
    public final Object channelText, container, coverImage, listItem, bookmarkButton, titleText, videoView;

    public DetailBinding(CoordinatorLayout root, LinearLayout header, LinearLayout image, LinearLayout footer,
                         ViewPager contentView, FloatingActionButton extra, ProgressBar progressBar) {
        this.root = root;
        this.header = header;
        this.image = image;
        this.footer = footer;
        this.contentView = contentView;
        this.extra = extra;
        this.progressBar = progressBar;
        this.channelText = header;
        this.container = image;
        this.coverImage = footer;
        this.listItem = footer;
        this.bookmarkButton = contentView;
        this.titleText = extra;
        this.videoView = progressBar;
    }

    /** Any other form: the root and its six views (or bindings) in the layout's order. */
    public DetailBinding(View root, Object a, Object b, Object c, Object d, Object e, Object f) {
        this.root = root;
        this.header = a;
        this.image = b instanceof View ? (View) b : null;
        this.footer = c;
        this.contentView = d instanceof View ? (View) d : null;
        this.extra = e;
        this.progressBar = f instanceof ProgressBar ? (ProgressBar) f : null;
        this.channelText = a;
        this.container = b;
        this.coverImage = c;
        this.listItem = c;
        this.bookmarkButton = d;
        this.titleText = e;
        this.videoView = f;
    }

    /**
     * The live report's footer (row_live_footer), as ArticlePageAdapter reads it: root is the
     * comment layout, image the option menu, contentView the author line, footer the other stories,
     * extra the related news and listItem the tags.
     */
    public DetailBinding(LinearLayout row, LinearLayout commentLayout, CustomDetikButton optionMenu, ListItemBinding tags,
                         ViewModelProviderHolder otherStories, ListItemBinding relatedNews, DetikTextView authorText) {
        this.root = commentLayout;
        this.header = null;
        this.image = optionMenu;
        this.footer = otherStories;
        this.contentView = authorText;
        this.extra = relatedNews;
        this.progressBar = null;
        this.channelText = null;
        this.container = optionMenu;
        this.coverImage = otherStories;
        this.listItem = tags;
        this.bookmarkButton = authorText;
        this.titleText = relatedNews;
        this.videoView = null;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /** Fullscreen photo screen: its header toolbar and the caption (container is the snackbar's root). */
    public HeaderBinding2 toolbar;
    public DetikTextView caption;

    public DetailBinding(FrameLayout root, LinearLayout footer, View image, FrameLayout container,
                         ProgressBar progressBar, DetikTextView caption, HeaderBinding2 toolbar) {
        this.root = root;
        this.header = toolbar;
        this.image = image;
        this.footer = footer;
        this.contentView = image;
        this.extra = caption;
        this.progressBar = progressBar;
        this.channelText = toolbar;
        this.container = container;
        this.coverImage = footer;
        this.listItem = footer;
        this.bookmarkButton = image;
        this.titleText = caption;
        this.videoView = progressBar;
        this.toolbar = toolbar;
        this.caption = caption;
    }
}
