package databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_tv_login_confirmation: the confirmation page's web view and the pull to
 * refresh around it. TVLoginConfirmationActivity looks the views up itself.
 */
public final class ActivityTvLoginConfirmationBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final SwipeRefreshLayout refreshLayout;
    public final WebView webView;
    /** The same two views under the names the screen reads them by. */
    public final SwipeRefreshLayout factory;
    public final WebView extras;

    public ActivityTvLoginConfirmationBinding(ConstraintLayout rootView, SwipeRefreshLayout refreshLayout, WebView webView) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.webView = webView;
        this.factory = refreshLayout;
        this.extras = webView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
