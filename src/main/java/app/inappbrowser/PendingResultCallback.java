package app.inappbrowser;

import viewmodel.ViewModelProviderHolder;

import org.pelsatra.rss.ui.in_app_browser.InAppBrowserDetikActivity;

import web.ChromeClient;

public final class PendingResultCallback implements ChromeClient.PendingResultListener {
    public final InAppBrowserDetikActivity activity;

    public PendingResultCallback(InAppBrowserDetikActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setPendingResult(ViewModelProviderHolder receiver) {
        // The receiver is kept on the activity so a later result can reach it.
        activity.permissionHelper = receiver;
    }
}
