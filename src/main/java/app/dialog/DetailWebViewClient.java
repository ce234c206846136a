/*
 * Hides the headline holder's list item view once the WebView finishes loading a page. The holder
 * is fixed at construction, so every later page load on the same WebView hides the same view.
 */
package app.dialog;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.pelsatra.rss.ui.custom.CropImageViewForeground;

public final class DetailWebViewClient extends WebViewClient {

    public final HeadlineViewHolder holder;

    public DetailWebViewClient(HeadlineViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        ((CropImageViewForeground) holder.binding.listItem).setVisibility(View.GONE);
    }
}
