/*
 * Shows one web page in a WebView. onCreate reads the URL from the arguments under KEY_URL,
 * onCreateView inflates the layout and keeps a binding to the WebView, and onViewCreated
 * configures the settings and loads the page. The binding lives from onCreateView until
 * onDestroyView, and the non-null assertions in onViewCreated depend on that order.
 */
package webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import app.repository.ItemBinding
import app.util3.AppUtils
import app.view.ViewFinder

class WebViewFragment : Fragment() {

  var url: String? = null
  var binding: ItemBinding? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Without arguments, url stays null and no page is loaded.
    arguments?.let {
      url = it.getString(KEY_URL)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(2131558583, container, false)
    val webView = ViewFinder.findChildViewById(2131363456, view) as WebView?
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363456))
    val root = view as FrameLayout
    binding = ItemBinding(root, webView, 3)
    return root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropping the binding releases the destroyed views while the fragment itself may live on.
    binding = null
  }

  @SuppressLint("SetJavaScriptEnabled")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    (binding!!.spec as WebView).settings.apply {
      javaScriptEnabled = true
      allowFileAccess = true
      // Every load skips the cache and goes to the network.
      cacheMode = WebSettings.LOAD_NO_CACHE
      domStorageEnabled = true
      loadWithOverviewMode = true
      builtInZoomControls = true
      displayZoomControls = false
      // Appends a fixed suffix ending in the app's version name to the default user agent.
      userAgentString = "$userAgentString${
        String.format(
          "/acmenetwork/acmenews/android %s",
          AppUtils.getVersionName(requireContext())
        )
      }"
    }
    (binding!!.spec as WebView).webViewClient = WebViewClient()
    (binding!!.spec as WebView).webChromeClient = WebChromeClient()
    url?.let {
      (binding!!.spec as WebView).loadUrl(it)
    }
  }

  companion object {
    private const val KEY_URL = "url"
  }
}
