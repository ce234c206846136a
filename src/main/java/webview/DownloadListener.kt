package webview

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.util3.ImageDownloader
import download.WebViewDownloadListenerModel

/**
 * Downloads what a page offers. Where the storage permission is needed and missing (before
 * Android 10), the download is handed to the chrome client's pending-result listener and the
 * permission asked under request code 6; the screen starts it from onRequestPermissionsResult.
 */
class DownloadListener(
    val chromeClient: ChromeClient,
    val webView: WebView?,
    val activity: Activity?,
    val fragmentManager: FragmentManager?,
    val fragment: Fragment?
) : android.webkit.DownloadListener {

    override fun onDownloadStart(
        url: String,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        val context = activity ?: fragment?.activity ?: return
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        ) {
            ImageDownloader(context).downloadImage(url, contentDisposition, mimetype)
            return
        }
        chromeClient.pendingResultCallback?.setPendingResult(WebViewDownloadListenerModel(url, contentDisposition, mimetype))
        if (fragment != null) fragment.requestPermissions(arrayOf(permission), 6)
        else context.requestPermissions(arrayOf(permission), 6)
    }
}
