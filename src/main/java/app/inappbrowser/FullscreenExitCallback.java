/*
 * When the chrome client leaves fullscreen, this runs a JavaScript URL in the activity's web view.
 * The script calls webkitExitFullscreen only if the page's document defines it.
 */
package app.inappbrowser;

import org.pelsatra.rss.ui.in_app_browser.InAppBrowserDetikActivity;

import webview.ChromeClient;

public final class FullscreenExitCallback implements ChromeClient.FullscreenExitListener {
    public final InAppBrowserDetikActivity activity;

    public FullscreenExitCallback(InAppBrowserDetikActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExitFullscreen() {
        activity.webView.loadUrl("javascript:if (document.webkitExitFullscreen) {document.webkitExitFullscreen();}");
    }
}
