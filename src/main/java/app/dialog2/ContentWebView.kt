package app.dialog2

import android.content.Context
import android.webkit.WebView

/**
 * The WebView that an article body or a poll is drawn in; each holder builds a fresh one on bind.
 */
class ContentWebView(context: Context) : WebView(context)
