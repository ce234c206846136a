/*
 * Passes the web view's file-chooser request to the in-app browser activity. It stores the
 * callback on the activity before asking for permissions with request code 1, so the callback is
 * already there when the permission result arrives.
 */
package app.inappbrowser;

import android.net.Uri;
import android.webkit.ValueCallback;

import org.pelsatra.rss.ui.in_app_browser.InAppBrowserDetikActivity;

import app.util3.AppUtils;
import webview.ChromeClient;

public final class FileChooserCallback implements ChromeClient.FileChooserListener {
    public final InAppBrowserDetikActivity activity;

    public FileChooserCallback(InAppBrowserDetikActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowFileChooser(ValueCallback<Uri[]> callback) {
        // This must be set before the permission request, because the activity holds the only
        // reference to the callback.
        activity.filePathCallback = callback;
        AppUtils.requestPermissionsWithRationale(activity, null, 1, AppUtils.getPermissions(true), activity.getSupportFragmentManager());
    }
}
