/*
 * Starts the chooser intent that the chrome client builds. The camera output path and the file
 * callback are stored on the activity first, then the intent starts with request code 777, so the
 * activity's result handling can reach both.
 */
package app.inappbrowser;

import android.content.Intent;
import android.webkit.ValueCallback;

import org.pelsatra.rss.ui.in_app_browser.InAppBrowserDetikActivity;

import webview.ChromeClient;

public final class FileChooserLauncher implements ChromeClient.FileChooserLauncher {
    public final InAppBrowserDetikActivity activity;

    public FileChooserLauncher(InAppBrowserDetikActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void launchFileChooser(Intent intent, ValueCallback callback, String cameraUrl) {
        // The web view passes this value in cameraUrl, and it is stored unchanged.
        activity.pendingCameraPath = cameraUrl;
        activity.filePathCallback = callback;
        // Request code checked when the chooser result comes back.
        activity.startActivityForResult(intent, 777);
    }
}
