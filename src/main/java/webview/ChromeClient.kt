package webview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import app.util3.ImageDownloader
import download.WebViewDownloadListenerModel

/**
 * Chrome client of the app's web screens: the page's file chooser (permission first, then the
 * system chooser through the screen, which answers in onActivityResult), fullscreen video, and the
 * downloads that waited for the storage permission. The screen plugs in its parts through the
 * listener fields.
 */
open class ChromeClient(val activity: Activity) : WebChromeClient() {

    /** Told first when a page opens its file chooser; it keeps the callback and asks for the permission. */
    interface FileChooserListener {
        fun onShowFileChooser(callback: ValueCallback<Array<Uri>>?)
    }

    /** Starts the chooser Intent; the result comes back to the screen under request code 777. */
    interface FileChooserLauncher {
        fun launchFileChooser(intent: Intent, callback: ValueCallback<Array<Uri>>?, cameraUrl: String?)
    }

    /** Told when fullscreen video ends, so the page leaves its fullscreen mode too. */
    interface FullscreenExitListener {
        fun onExitFullscreen()
    }

    /** Keeps a download that waits for the storage permission. */
    interface PendingResultListener {
        fun setPendingResult(receiver: WebViewDownloadListenerModel)
    }

    /** Answers a page's request for the camera or microphone, and its withdrawal. */
    interface PermissionListener {
        fun onPermissionRequest(request: PermissionRequest)
        fun dismissPermissionDialog(request: PermissionRequest)
    }

    @JvmField var permissionHandler: PermissionListener? = null
    @JvmField var fileChooserCallback: FileChooserListener? = null
    @JvmField var fileChooserLauncher: FileChooserLauncher? = null
    @JvmField var pendingResultCallback: PendingResultListener? = null
    private var fullscreenExitCallback: FullscreenExitListener? = null
    private var fileChooserParams: FileChooserParams? = null
    @JvmField var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null

    fun setFullscreenExitCallback(listener: FullscreenExitListener?) {
        fullscreenExitCallback = listener
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        val listener = fileChooserCallback ?: return false
        this.fileChooserParams = fileChooserParams
        listener.onShowFileChooser(filePathCallback)
        return true
    }

    /** After the permission answer: opens the chooser for the waiting callback. */
    fun handleFilePathCallback(callback: ValueCallback<Array<Uri>>?) {
        val content = fileChooserParams?.createIntent() ?: Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
        }
        val chooser = Intent.createChooser(content, fileChooserParams?.title ?: "Pilih file")
        fileChooserLauncher?.launchFileChooser(chooser, callback, null)
    }

    /** After the storage permission was granted: starts the download that waited for it. */
    fun handlePermissionGranted(pending: WebViewDownloadListenerModel?, downloader: ImageDownloader?) {
        if (pending != null && downloader != null) {
            downloader.downloadImage(pending.url, pending.contentDisposition, pending.mimeType)
        }
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        val handler = permissionHandler ?: return super.onPermissionRequest(request)
        handler.onPermissionRequest(request)
    }

    override fun onPermissionRequestCanceled(request: PermissionRequest) {
        permissionHandler?.dismissPermissionDialog(request)
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        if (customView != null) {
            callback?.onCustomViewHidden()
            return
        }
        customView = view
        customViewCallback = callback
        (activity.window.decorView as ViewGroup).addView(
            view,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    override fun onHideCustomView() {
        val view = customView ?: return
        (activity.window.decorView as ViewGroup).removeView(view)
        customView = null
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
        fullscreenExitCallback?.onExitFullscreen()
    }
}
