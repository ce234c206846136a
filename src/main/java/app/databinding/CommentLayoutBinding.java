package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import org.pelsatra.rss.ui.custom.DetikTextView;

/**
 * Two layouts share this binding; the last argument tells which one:
 * a ToolbarBinding for the article screen of the pager (comment_layout: ad header, back button,
 * scroll view, content list, title, updated date, inner app bar), any view for the comment row of
 * an article (avatar, comment count, sneak-peek comment, its layout, input layout, input, send
 * button, commenter's name).
 */
public final class CommentLayoutBinding implements ViewBinding {
    public final ViewGroup rootView;
    // Article screen.
    public CoordinatorLayout coordinatorLayout;
    public LinearLayout adHead;
    public AppCompatImageView btnBackFragment;
    public NestedScrollView commentOutputView;
    public RecyclerView contentRecyclerView;
    public DetikTextView detailPageTitleView;
    public DetikTextView detailPageUpdatedDateTextView;
    public ToolbarBinding innerAppBar;
    // Comment row.
    public CircleImageView avatarImage;
    public DetikTextView countText;
    public DetikTextView commentText;
    public LinearLayout commentLayout;
    public LinearLayout inputLayout;
    public EditText commentInput;
    public TextView sendText;
    public DetikTextView nameText;

    public CommentLayoutBinding(ViewGroup rootView, View a, View b, View c, View d, View e, View f, View g, Object h) {
        this.rootView = rootView;
        if (h instanceof ToolbarBinding) {
            coordinatorLayout = (CoordinatorLayout) rootView;
            adHead = (LinearLayout) a;
            btnBackFragment = (AppCompatImageView) b;
            commentOutputView = (NestedScrollView) c;
            contentRecyclerView = (RecyclerView) e;
            detailPageTitleView = (DetikTextView) f;
            detailPageUpdatedDateTextView = (DetikTextView) g;
            innerAppBar = (ToolbarBinding) h;
        } else {
            avatarImage = (CircleImageView) a;
            countText = (DetikTextView) b;
            commentText = (DetikTextView) c;
            commentLayout = (LinearLayout) d;
            inputLayout = (LinearLayout) e;
            commentInput = (EditText) f;
            sendText = (TextView) g;
            nameText = (DetikTextView) h;
        }
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
