package app.media

import webview.ChromeClient

/** Fullscreen exit — runs JavaScript to exit fullscreen video */
class FullscreenExitCallback(val fragment: NewsDetailFragment) : ChromeClient.FullscreenExitListener {
    override fun onExitFullscreen() {
        // The script checks for webkitExitFullscreen first, so pages without it skip the call.
        fragment.webView?.loadUrl("javascript:if (document.webkitExitFullscreen) {document.webkitExitFullscreen();}")
    }
}
