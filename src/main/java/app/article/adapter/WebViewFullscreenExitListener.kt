/*
 * When a page leaves fullscreen, runs a script in the detail fragment's WebView that calls
 * document.webkitExitFullscreen if present. Nothing happens without a holder or WebView.
 */
package app.article.adapter

import webview.ChromeClient

class WebViewFullscreenExitListener(val fragment: ArticleDetailFragment) : ChromeClient.FullscreenExitListener {

    override fun onExitFullscreen() {
        val viewHolder = fragment.adapter.webViewHolder
        if (viewHolder != null) {
            val webView = viewHolder.webView
            if (webView != null) {
                webView.loadUrl("javascript:if (document.webkitExitFullscreen) {document.webkitExitFullscreen();}")
            }
        }
    }
}
