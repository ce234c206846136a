package app.download

import app.media.NewsDetailFragment
import download.WebViewDownloadListenerModel
import webview.ChromeClient

/**
 * Keeps the download a page asked for while the storage permission was missing in the article
 * page (kind 1: NewsDetailFragment.cameraHelper); the page starts it once the permission is
 * granted (request code 6).
 */
class DownloadHandler(val fragment: NewsDetailFragment, val kind: Int) : ChromeClient.PendingResultListener {
    override fun setPendingResult(receiver: WebViewDownloadListenerModel) {
        fragment.cameraHelper = receiver
    }
}
