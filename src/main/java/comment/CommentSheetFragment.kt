/*
 * Shows a comments page inside a bottom-sheet dialog. The page is either built from an article
 * passed in the arguments or taken from a ready-made TV comment URL. onCreate builds the presenter
 * from the activity's component and reads the arguments, and onCreateView binds the layout.
 * onViewCreated creates the WebView, registers the fragment as the presenter's view and wires up
 * the sheet behavior; onResume builds the URL and hands it to loadUrl, which configures the
 * WebView and installs the clients that later call hideLoading. The webView field is shared with
 * the show listener and the sheet callback, which resize it, and onDestroyView detaches and
 * destroys it.
 */
package comment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.RssDaoItem
import app.analytics.dispatch.BundleBuilder
import app.base.BaseActivity
import app.click.ClickDispatchListener
import app.click.ImageUtils
import app.component.AppComponent
import app.databinding.ScreenBinding2
import app.util3.AppUtils
import app.view.ViewFinder
import util.MiscUtils

class CommentSheetFragment: BottomSheetDialogFragment(), CommentView {
    
    
    /**
     * Assigned in onCreate only when the hosting activity exposes an adLoader; onViewCreated, the
     * resume, pause and stop callbacks, onDestroyView and loadUrl all read it.
     */
    lateinit var presenter: CommentPresenter
    /**
     * Null until onViewCreated, after onDestroyView, or when WebView construction fails;
     * SheetShowListener and SheetStateCallback resize it through this field.
     */
    var webView: WebView? = null
    private var binding: ScreenBinding2? = null
    private lateinit var dialog: BottomSheetDialog
    /**
     * Notified from onDismiss, after the base class has handled the dismissal.
     */
    var dismissListener: DismissListener? = null

    private var article: RssDaoItem? = null
    private var fromShorts: Boolean = false
    /**
     * When true, onResume loads url with its night flag adjusted instead of building an article
     * URL.
     */
    private var fromTv: Boolean = false
    /**
     * Only read when fromTv is set.
     */
    private var url = ""
    /**
     * Shown in the title bar; the value "Chat" also sets extraView to a fixed height and hides
     * footerView.
     */
    private var title = "Komentar"

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (activity as BaseActivity?)?.adLoader?.let {
            // The loader's primary must be an AppComponent or the cast throws; none of this block
            // runs when the activity isn't a BaseActivity or has no adLoader.
            val appComponent = it.primary as AppComponent
            val preferences = appComponent.getSession().apply { ImageUtils.checkComponentNonNull(this) }
            val tracker = appComponent.adManager.apply { ImageUtils.checkComponentNonNull(this) }
            val repository = appComponent.commentRepository
            presenter = CommentPresenter(preferences = preferences, tracker = tracker, config = repository)
        }

        arguments?.let {
            // From API 33 the article is read through BundleBuilder; older releases use the
            // deprecated getParcelable, and the safe cast yields null for anything that isn't an
            // RssDaoItem.
            article = if (Build.VERSION.SDK_INT >= 33) {
                BundleBuilder.getArticleKey(it) as RssDaoItem?
            } else {
                it.getParcelable<Parcelable>("key_data_article") as? RssDaoItem
            }
            fromShorts = it.getBoolean("key_is_from_shorts")
            // Missing strings fall back to an empty URL and the default title.
            url = it.getString("key_data_url_comment_tv") ?: ""
            fromTv = it.getBoolean("key_is_from_tv")
            title = it.getString("key_title") ?: "Komentar"
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Kept in a field so onViewCreated can find the Material bottom sheet inside it and attach
        // the show listener.
        dialog = BottomSheetDialog(requireContext(), R.style.Theme_Dialog_Bottom_Comment)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.screen, container, false)
        // Remembers which child was looked up last, for the error message
        var missingId = R.id.btn_close
        // Each lookup runs only if the previous one succeeded, so the first missing child ends the
        // chain; with no drag_handle, for example, missingId is R.id.drag_handle and the exception
        // names that resource.
        val closeButton = ViewFinder.findChildViewById(R.id.btn_close, view) as AppCompatImageButton?
        if (closeButton != null) {
            val root = view as LinearLayout
            missingId = R.id.divider
            val divider = ViewFinder.findChildViewById(R.id.divider, view)
            if (divider != null) {
                missingId = R.id.drag_handle
                val dragHandle = ViewFinder.findChildViewById(R.id.drag_handle, view) as LinearLayout?
                if (dragHandle != null) {
                    missingId = R.id.progress_bar
                    val progressBar = ViewFinder.findChildViewById(R.id.progress_bar, view) as ProgressBar?
                    if (progressBar != null) {
                        missingId = R.id.title
                        val titleText = ViewFinder.findChildViewById(R.id.title, view) as TextView?
                        if (titleText != null) {
                            missingId = R.id.title_bar
                            val titleBar = ViewFinder.findChildViewById(R.id.title_bar, view) as LinearLayout?
                            if (titleBar != null) {
                                missingId = R.id.web_container
                                val webContainer = ViewFinder.findChildViewById(R.id.web_container, view) as RelativeLayout?
                                if (webContainer != null) {
                                    // The root LinearLayout fills two slots of the binding.
                                    binding = ScreenBinding2(root, closeButton, root, divider, dragHandle, progressBar, titleText, titleBar, webContainer)
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing mvpView first turns the WebView clients' later hideLoading calls into no-ops,
        // since they go through mvpView?.; the WebView is then destroyed and the binding dropped.
        presenter.mvpView = null
        webView?.destroy()
        webView = null
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismissed()
    }

    override fun onPause() {
        val commentPresenter = presenter
        // Skip saving the cookie when CookieManager can't be obtained
        try {
            CookieManager.getInstance()
        } catch (_: Exception) {
            super.onPause()
            return
        }
        // On every pause where CookieManager is available, the cookie string for the portal host
        // is stored as reviveCookie; super.onPause runs on both paths.
        val cookies = CookieManager.getInstance().getCookie("revive.portal.example")
        commentPresenter.preferences.prefs.putString("reviveCookie", cookies)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        if (fromTv) {
            val isNight = AppUtils.isDarkMode(resources)
            val darkMode = if (isNight) "night=1" else  "night=0"
            // Only the substring night=1 is replaced: in light mode a URL with night=1 becomes
            // night=0, while a URL with night=0 or no flag is left as it is.
            val urlLink = url.replace("night=1", darkMode)
            // Loading depends on the presenter reporting an attached view, which onViewCreated
            // sets before onResume runs.
            if (presenter.isViewAttached()) {
                presenter.mvpView?.loadUrl(urlLink)
            }
        } else {
            article?.let {
                val isNight = AppUtils.isDarkMode(resources)
                if (presenter.isViewAttached()) {
                    val commentView = presenter.mvpView
                    if (commentView != null) {
                        val isProkontra = it.isProkontra
                        // For a pro/contra article with both labels empty the pieces are
                        // &prokontra=1&label1=Pro&label2=Kontra; with isProkontra 0 all three stay
                        // empty.
                        val linkProkontra = if (isProkontra == 0) "" else "&prokontra=1"
                        var label1 = ""
                        var label2 = ""
                        var json: String?
                        try {
                            if (isProkontra != 0) {
                                val temp = it.prokontra_label1
                                label1 = if (!temp.isNullOrEmpty()) "&label1=" + URLEncoder.encode(it.prokontra_label1, "utf-8") else "&label1=Pro"
                                val temp2 = it.prokontra_label2
                                label2 = if (!temp2.isNullOrEmpty()) "&label2=" + URLEncoder.encode(it.prokontra_label2, "utf-8") else "&label2=Kontra"
                            }
                            // Without an article URL the query starts with a bare ?, so the next
                            // parameter follows as ?&idArtikel=...
                            var url1 = "?"
                            if (!it.URL.isNullOrEmpty()) {
                                url1 = "?url=" + URLEncoder.encode(it.URL, "utf-8")
                            }
                            var kanalParent = ""
                            if (!it.kanalParent.isNullOrEmpty()) {
                                kanalParent = "&kanalName=" + URLEncoder.encode(it.kanalParent, "utf-8")
                            }
                            var title = ""
                            if (!it.title.isNullOrEmpty()) {
                                title = "&title=" + URLEncoder.encode(it.title, "utf-8")
                            }
                            // An empty intro adds no parameter; otherwise it is URL-encoded like
                            // the other text fields.
                            var pembukaDiskusi = it.comment_intro ?: ""
                            pembukaDiskusi = if (pembukaDiskusi != "") "&pembukaDiskusi=" + URLEncoder.encode(pembukaDiskusi, "utf-8") else ""
                            // Fields are joined in a fixed order ending in night= so the flag can
                            // be appended; prefix becomes dtktv only when the parent channel name
                            // matches one literal, with both sides lowercased.
                            json = "https://comment.portal.example/v2/frontend_webview/$url1&idArtikel=${it.news_id}&kanal=${it.kanalId}" +
                                    "$kanalParent&kanalParent=${it.kanalParentId}&timestamp=${it.pubTimestamp}" +
                                    "$title&clientId=10000&prefix=${if ((it.kanalParent ?: "").lowercase(Locale.ROOT) == "20detik".lowercase(Locale.ROOT)) "dtktv" else "dtk"}$linkProkontra$label1$label2$pembukaDiskusi&night="
                            // Shorts always request night mode 1; otherwise the flag follows the
                            // device's dark mode.
                            json = if (fromShorts) "${json}1" else "${json}${if (isNight) "1" else "0"}"
                        } catch (e: UnsupportedEncodingException) {
                            e.printStackTrace()
                            // On an encoding failure a null URL is passed on, which loadUrl turns
                            // into an empty string.
                            json = null
                        }
                        commentView.loadUrl(json)
                    }
                }
            }
        }

        // Tracking starts on every resume and is paired with the stop call in onStop.
        presenter.tracker.start(requireActivity())
        val activity = requireActivity()
        article?.let {
            // A screen view is sent only for articles with id "1" whose parent channel and channel
            // are both non-empty, labelled parent/channel/news id/title/Komentar.
            if (it.id == "1") {
                val kanalParent = it.kanalParent
                val kanal = it.kanal
                if (!kanalParent.isNullOrEmpty() && !kanal.isNullOrEmpty()) {
                    val label = it.kanalParent + "/" + it.kanal + "/" + it.news_id + "/" + it.title + "/Komentar"
                    presenter.tracker.sendScreenView(activity, label)
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        presenter.tracker.stop(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment becomes the presenter's view before anything loads, so onResume and the
        // WebView clients can reach it.
        presenter.mvpView = this
        // If the WebView can't be created, listView is hidden and webView stays null, so the later
        // webView?. blocks and loadUrl do nothing.
        try {
            webView = WebView(requireContext())
        } catch (e: Exception) {
            webView = null
            binding!!.listView.visibility = View.GONE
        }

        if (title == "Chat") {
            // Sets extraView to 20 dp; at density 2.5 that is 50 px.
            val scale = resources.displayMetrics.density
            val params = binding!!.extraView.layoutParams
            params.height = (20 * scale).toInt()
            binding!!.extraView.layoutParams = params
        }

        binding!!.footerView.visibility = if (title != "Chat") View.VISIBLE else View.GONE
        (binding!!.titleView as TextView).text = title
        if (fromShorts) {
            binding!!.actionView.setBackgroundResource(R.drawable.bottom_sheet_background)
            (binding!!.titleView as TextView).setTextColor(ContextCompat.getColor(requireContext(), R.color.shorts_bg_color))
            val colorHead = ContextCompat.getColor(requireContext(), R.color.shorts_bg_color)
            (binding!!.secondaryView as AppCompatImageButton).setColorFilter(colorHead)
        }

        // The WebView replaces whatever bottomView holds and gets RelativeLayout params, which
        // SheetShowListener and SheetStateCallback cast back when resizing it.
        webView?.let {
            it.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            (binding!!.bottomView as ViewGroup).removeAllViews()
            (binding!!.bottomView as ViewGroup).addView(it)
        }

        // Resize mode shrinks the window when the soft keyboard opens.
        requireDialog().window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        (binding!!.secondaryView as AppCompatImageButton).setOnClickListener(ClickDispatchListener(this, 25))
        // Runs only if the dialog contains the Material bottom sheet view; the same behavior is
        // passed to both touch listeners and to the state callback.
        dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let { sheet ->
            val behavior = BottomSheetBehavior.from<View>(sheet).apply {
                setHideable(true)
            }
            (binding!!.extraView as LinearLayout).setOnTouchListener(ContentTouchListener(behavior, 0))
            webView?.setOnTouchListener(WebTouchListener(behavior))
            behavior.addBottomSheetCallback(SheetStateCallback(this))
        }
        presenter.preferences.apply {
            // Counts how often the comment sheet is opened: a stored 4 becomes 5, and a missing
            // value starts at 1.
            val count = prefs.prefs.getInt("RATING_COMMENT_COUNT", 0) + 1
            prefs.putInt(count, "RATING_COMMENT_COUNT")
        }

        // Peek height and the WebView's first height are set once the dialog shows, when the
        // sheet's parent view exists.
        dialog.setOnShowListener(SheetShowListener(view, this))
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun loadUrl(url: String?) {
        // Each call reapplies cookies, settings and both clients to the current WebView; with no
        // WebView nothing happens.
        webView?.apply {
            MiscUtils.syncCookies(this, presenter.preferences)
            settings.apply {
                javaScriptEnabled = true
                allowFileAccess = false
                // Comments always come from the network.
                cacheMode = WebSettings.LOAD_NO_CACHE
                domStorageEnabled = true
                loadWithOverviewMode = true
                builtInZoomControls = true
                displayZoomControls = false
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                // Appends to the current user agent once per WebView.
                val agentSuffix = String.format("/portalnetwork/portalapp/android %s", AppUtils.getVersionName(requireContext()))
                if (!userAgentString.endsWith(agentSuffix)) {
                    userAgentString += agentSuffix
                }
            }
            // Both clients reach the fragment's view through presenter.mvpView, so they stop
            // hiding the loader after onDestroyView.
            webViewClient = CommentWebViewClient(this@CommentSheetFragment)
            webChromeClient = CommentChromeClient(this@CommentSheetFragment)
            // A null URL is loaded as an empty string.
            loadUrl(url ?: "")
        }
    }

    override fun hideLoading() {
        // Called by both WebView clients when loading ends; INVISIBLE keeps listView's space in
        // the layout.
        binding!!.listView.visibility = View.INVISIBLE
    }

    /**
     * Implemented by the caller to learn when the sheet has been dismissed.
     */
    interface DismissListener {
        fun onDismissed()
    }
}
