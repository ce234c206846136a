/*
 * Receives the download listener model from the chrome client and stores it in the activity's
 * permissionHelper field. Each call replaces the previous one, so the activity holds only the
 * latest.
 */
package app.inappbrowser;

import download.WebViewDownloadListenerModel;

import org.pelsatra.rss.ui.in_app_browser.InAppBrowserDetikActivity;

import webview.ChromeClient;

public final class PendingResultCallback implements ChromeClient.PendingResultListener {
    public final InAppBrowserDetikActivity activity;

    public PendingResultCallback(InAppBrowserDetikActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setPendingResult(WebViewDownloadListenerModel receiver) {
        activity.permissionHelper = receiver;
    }
}
