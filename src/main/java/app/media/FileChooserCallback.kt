/*
 * Hands a WebView file-chooser request to the fragment, storing the result callback and camera
 * photo path on it before the chooser intent starts.
 */
package app.media

import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import webview.ChromeClient

/** File chooser — stores filePath callback + camera path, launches intent */
class FileChooserCallback(val fragment: NewsDetailFragment) : ChromeClient.FileChooserLauncher {
    override fun launchFileChooser(intent: Intent, filePathCallback: ValueCallback<Array<Uri>>?, cameraPhotoPath: String?) {
        fragment.cameraPath = cameraPhotoPath
        fragment.filePathCallback = filePathCallback
        // The fragment's activity-result handling gets 777 back as the request code for this
        // launch.
        fragment.startActivityForResult(intent, 777)
    }
}
