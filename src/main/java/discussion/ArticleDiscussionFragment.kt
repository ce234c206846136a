/*
 * Shows one article's summary card above a WebView that loads that article's discussion page, with
 * a bottom sheet and a comment sheet around them. onAttach requires a host listener, onCreate
 * builds the presenter from the activity's component, onCreateView builds the view binding, and
 * onViewCreated attaches this fragment to the presenter, creates the WebView and starts
 * presenter.loadItems. showItems stores the list and binds its first item, and onItemClick rebinds
 * another one. bindArticle fills the card and loads the discussion URL through the presenter's
 * attached view into loadArticleUrl. The two web clients share presenter and binding with this
 * fragment, which onDestroyView detaches and clears.
 */
package discussion

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.card.MaterialCardView
import comment.CommentSheetFragment
import app.click.ImageUtils
import app.click.ViewHelpers
import app.component.AppComponent
import app.databinding.CardLayoutBinding
import app.ui.dialog.ArticleDiskusiSheet
import dialog.DialogClickListener
import app.viewutil.DimensionUtils
import images.ImageUrls
import navigation.IntentHelper
import kotlinx.coroutines.launch
import dagger.internal.Preconditions
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.ui.custom.CropImageView
import org.pelsatra.rss.ui.custom.DetikTextView
import app.util3.AppUtils
import app.util3.TextUtils2
import app.util3.TimeAgoFormatter
import app.view.ViewFinder

/**
 * The presenter drives this fragment as an ArticleFragment, and the sheet reports item clicks and
 * dismissal through Callback2.
 */
class ArticleDiscussionFragment() : Fragment(), ArticleFragment, ArticleDiskusiSheet.Callback2 {
    /**
     * Set only in onCreate, so any lifecycle method that runs after onCreate returned early reads
     * an uninitialized lateinit and throws.
     */
    lateinit var presenter : DiscussionPresenter

    val navigationBridge = ArticleDiskusiSheet()
    /**
     * One sheet instance is reused, and showCommentSheet shows it only while it is not already
     * added.
     */
    val commentSheet = CommentSheetFragment()

    /**
     * Null when WebView construction failed or after onDestroyView, and loadArticleUrl then does
     * nothing.
     */
    var webView : WebView? = null
    /**
     * Built in onCreateView and cleared in onDestroyView, so every binding!! use must fall between
     * those two calls.
     */
    var binding : CardLayoutBinding? = null
    var bottomSheet : BottomSheetBehavior<LinearLayout>? = null
    var arrowIcon : AppCompatImageView? = null
    var hostListener : DiscussionHostListener? = null

    /**
     * Holds presenter.filterItems output for the current item number, recomputed from allItems on
     * each bind.
     */
    var pendingItems : List<RssDaoItem> = emptyList()
    /**
     * Starts as the same empty list; showItems replaces it with the full list.
     */
    var allItems : List<RssDaoItem> = pendingItems
    var article : RssDaoItem? = null
    /**
     * Zero-based position derived from the item's number, so item number 3 gives 2, and
     * shareArticle adds 1 back for its labels.
     */
    var articleIndex : Int = 0
    val analyticsTracker = TimeAgoFormatter()

    /**
     * Recomputes pendingItems against the full list for the clicked number, rebinds the card and
     * URL, then sends two tracking calls.
     */
    override fun onItemClick(item : RssDaoItem, index : Int) {
        pendingItems = presenter.filterItems(item.itemNumber, allItems)
        bindArticle(item)
        presenter.trackEvent(
                "artikel ${item.itemNumber}", "list artikel diskusi",
                item.title
        )
        presenter.trackClick(
                "klik artikel ${item.itemNumber}",
                "komentar", item.title
        )
    }

    /**
     * Only records the collapse in tracking; no view state changes here.
     */
    override fun onDismissed() {
        presenter.trackEvent(
                "collapse", "most comment", null
        )
        presenter.trackClick("klik collapse", "komentar", null)
    }

    /**
     * Hands the current article to the sheet as a parcelable under "key_data_article".
     */
    fun showCommentSheet() {
        val sheetFragment = commentSheet
        val arg = Bundle()
        arg.putParcelable("key_data_article", article)
        if (!sheetFragment.isAdded()) {
            sheetFragment.setArguments(arg)
            sheetFragment.show(getChildFragmentManager(), "comment_bottom_sheet")
        }
    }

    /**
     * Applies every WebView setting on each call, installs both clients and then loads the URL.
     */
    override fun loadArticleUrl(url : String?) {
        if (webView == null) {
            return
        }
        // Each setting re-checks for null, so they apply either all together or not at all.
        val settings = webView?.getSettings()
        if (settings != null) {
            settings.setJavaScriptEnabled(true)
        }
        if (settings != null) {
            settings.setAllowFileAccess(true)
        }
        if (settings != null) {
            // The discussion page is fetched from the network
            // on each load.
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        }
        if (settings != null) {
            settings.setDomStorageEnabled(true)
        }
        if (settings != null) {
            settings.setLoadWithOverviewMode(true)
        }
        if (settings != null) {
            settings.setBuiltInZoomControls(true)
        }
        if (settings != null) {
            settings.setDisplayZoomControls(false)
        }
        if (settings != null) {
            // HTTP subresources are not loaded into a secure page.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW)
        }
        if (settings != null) {
            // Appends an app marker and the version name to whatever string the settings already
            // hold, unless that string already ends with them.
            val uaSuffix = String.format(
                    "/examplenetwork/examplenews/android %s",
                    AppUtils.getVersionName(
                            requireContext()
                    )
            )
            if (!settings.userAgentString.endsWith(uaSuffix)) {
                settings.setUserAgentString(
                        settings.userAgentString + uaSuffix
                )
            }
        }
        // Both clients keep this fragment so they can reach the presenter and the progress bar.
        webView?.setWebViewClient(DiscussionWebViewClient(this))
        webView?.setWebChromeClient(DiscussionChromeClient(this))
        // A null URL is loaded as an empty string.
        webView?.loadUrl(url ?: "")
    }

    /**
     * Fills the summary card from one item, wires the comment-count button and requests the
     * discussion page for that item.
     */
    fun bindArticle(item : RssDaoItem) {
        this.article = item
        articleIndex = item.itemNumber - 1
        val kanalParent = item.kanalParent
        // 1 when a channel name is present, so the separator dot is shown
        val startedWithSection = (if (kanalParent != null && !kanalParent.isBlank()) 0 else 1) xor 1
        // For kanalParent "Berita" the flag is 0 xor 1 = 1 and the dot string is passed on, and
        // for null or blank it is 1 xor 1 = 0 and titleText gets null.
        DimensionUtils.setTextOrHide(binding!!.summaryText, kanalParent)
        DimensionUtils.setTextOrHide(
                binding!!.titleText,
                if (startedWithSection != 0) " • " else null
        )
        binding!!.articleTitle.text = item.title
        // authorText shows the item's number, not an author.
        binding!!.authorText.setText(item.itemNumber.toString())
        var publishedDate : String? = item.pubDate
        // A null or empty pubDate clears dateText.
        if (publishedDate != null && publishedDate.length != 0) {
            // Converts pubDate from the long weekday-and-zone pattern to a day-month-year form
            // before it is used below.
            publishedDate = TextUtils2.reformatDate(
                    item.pubDate,
                    "EEEE, dd MMM yyyy HH:mm z", "dd MMMM yyyy"
            )
            val timestamp = item.pubTimestamp
            val dateText = binding!!.dateText
            // With a timestamp, formatRelativeTime gets the reformatted date and the timestamp
            // parsed as a Long, and parseLong throws on non-numeric text.
            if (timestamp != null && timestamp.length != 0) {
                dateText.setText(
                        analyticsTracker.formatRelativeTime(
                                publishedDate,
                                if (item.pubTimestamp != null) java.lang.Long.valueOf(
                                        java.lang.Long.parseLong(
                                                item.pubTimestamp
                                        )
                                ) else null
                        )
                )
            } else {
                // With no timestamp, the reformatted date is shown as it is.
                dateText.text = publishedDate
            }
        } else {
            binding!!.dateText.text = ""
        }
        val context = requireContext()
        val cover = item.cover
        // The cover is passed through ImageUrls.resize, with the default big thumbnail as
        // placeholder.
        ImageUtils.loadImageWithPlaceholder(
                context, binding!!.commentText as CropImageView,
                ImageUrls.resize(
                        cover, "480"
                ), R.drawable.default_thumbnail_big
        )
        // Markup in the resource around the count is
        // rendered.
        val spanned = Html.fromHtml(
                String.format(
                        getString(R.string.comment_support_count),
                        item.count.toString()
                ), Html.FROM_HTML_MODE_LEGACY
        )
        // The count button shows the formatted comment count and opens its click handler.
        val progress = binding!!.progress as AppCompatButton
        progress.setText(spanned)
        progress.setOnClickListener(ClickListener(this, 0))
        val stub = presenter
        // Becomes the night query parameter, 1 in dark mode and 0 otherwise, so the page can match
        // the theme.
        val night = if (AppUtils.isDarkMode(resources)) 1 else 0
        // The URL goes through the presenter's attached view, so nothing loads once onDestroyView
        // has set that view to null.
        if (stub.isViewAttached()) {
            val ui = stub.view as ArticleFragment?
            ui?.loadArticleUrl(
                    "https://comment.news.example/v2/frontend_discussion_webview/?articleId=${item.news_id}" +
                            "&channelId=${item.kanalId}&site=dtk&night=$night"
            )
        }
    }

    /**
     * Throws IndexOutOfBoundsException on an empty list, because the first item is bound
     * unconditionally.
     */
    override fun showItems(items : List<RssDaoItem>) {
        allItems = items
        // Filters with number 1, matching the first item that is bound next.
        pendingItems = presenter.filterItems(1, items)
        bindArticle(items[0])
    }

    /**
     * The host context must implement DiscussionHostListener, or attaching throws.
     */
    override fun onAttach(context : Context) {
        super.onAttach(context)
        if (context !is DiscussionHostListener) {
            throw RuntimeException(context.toString() + " must implement DiskusiFragmentListener")
        } else {
            hostListener = context
        }
    }

    /**
     * Builds the presenter from the hosting BaseActivity's component graph.
     */
    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        // A host that is not a BaseActivity fails the cast, and a null activity or a null ad
        // loader returns early with no presenter set.
        val state = getActivity() as BaseActivity?
                ?: return
        val loader = state.getAdLoader() ?: return
        val dfp = loader.primary as AppComponent
        val recommendationRepository = dfp.getRecommendationRepository()
        val commentRepository = dfp.getCommentRepository()
        val fileStore = dfp.getFileStore()
        val second = loader.buildSecond()
        val userPrefs = dfp.getUserPrefs()
        // Dagger's check throws if the component returned null user preferences.
        Preconditions.checkNotNullFromComponent(userPrefs)
        presenter = DiscussionPresenter(
                second,
                userPrefs, commentRepository,
                recommendationRepository, fileStore
        )
    }

    /**
     * Looks up each required view by hand and builds the binding, throwing with the name of the
     * first missing view.
     */
    override fun onCreateView(
        inflater : LayoutInflater,
        container : ViewGroup?,
        savedInstanceState : Bundle?
    ) : View {
        val view = inflater.inflate(R.layout.fragment_article_diskusi, container, false)
        // id always holds the view looked up last, so the error below names the one that failed.
        var id = R.id.bottomSheetLayout
        val bLayout = ViewFinder.findChild<View>(R.id.bottomSheetLayout, view)
        if (bLayout != null) {
            var innerId = R.id.floatingControl
            // floatingControl and rvDiscussion are searched inside the sheet layout and tracked in
            // innerId, not id.
            var ibFloatingControl = ViewFinder.findChild(R.id.floatingControl, bLayout) as AppCompatImageView?
            if (ibFloatingControl != null) {
                innerId = R.id.rvDiscussion
                val rvDiscussion = ViewFinder.findChild(R.id.rvDiscussion, bLayout) as RecyclerView?
                if (rvDiscussion != null) {
                    id = R.id.btnBottomSheetScrollToTop
                    var btnBottomSheetScrollToTop = ViewFinder.findChild(R.id.btnBottomSheetScrollToTop, view) as AppCompatButton?
                    if (btnBottomSheetScrollToTop != null) {
                        id = R.id.commentFooter
                        var commentFooter = ViewFinder.findChild(R.id.commentFooter, view) as TextView?
                        if (commentFooter != null) {
                            id = R.id.commentHeader
                            var commentHeader = ViewFinder.findChild(R.id.commentHeader, view) as LinearLayout?
                            if (commentHeader != null) {
                                id = R.id.commentList
                                var commentList = ViewFinder.findChild(R.id.commentList, view) as LinearLayout?
                                if (commentList != null) {
                                    id = R.id.commentSummary
                                    var commentSummary = ViewFinder.findChild(R.id.commentSummary, view) as DetikTextView?
                                    if (commentSummary != null) {
                                        id = R.id.commentText
                                        var commentText = ViewFinder.findChild(R.id.commentText, view) as DetikTextView?
                                        if (commentText != null) {
                                            id = R.id.commentTitleText
                                            var commentTitle = ViewFinder.findChild(R.id.commentTitleText, view) as CropImageView?
                                            if (commentTitle != null) {
                                                id = R.id.content
                                                var content = ViewFinder.findChild(R.id.content, view) as MaterialCardView?
                                                if (content != null) {
                                                    id = R.id.dateText
                                                    var dateText = ViewFinder.findChild(R.id.dateText, view) as TextView?
                                                    if (dateText != null) {
                                                        id = R.id.detailArticleTitle
                                                        var detailArticleTitle = ViewFinder.findChild(R.id.detailArticleTitle, view) as DetikTextView?
                                                        if (detailArticleTitle != null) {
                                                            id = R.id.introArticleLayout
                                                            var introArticleLayout = ViewFinder.findChild(R.id.introArticleLayout, view) as RelativeLayout?
                                                            if (introArticleLayout != null) {
                                                                id = R.id.progressBar
                                                                var progressBar = ViewFinder.findChild(R.id.progressBar, view) as ProgressBar?
                                                                if (progressBar != null) {
                                                                    id = R.id.row_list_article_diskusi
                                                                    // Some lookups, such as introArticleLayout and
                                                                    // swipeRefreshLayout, only check that the view
                                                                    // exists and are not passed to the binding.
                                                                    var rootLayout = ViewFinder.findChild<View>(R.id.row_list_article_diskusi, view)
                                                                    if (rootLayout != null) {
                                                                        id = R.id.swipeRefreshLayout
                                                                        var swipeRefreshLayout = ViewFinder.findChild(R.id.swipeRefreshLayout, view) as ConstraintLayout?
                                                                        if (swipeRefreshLayout != null) {
                                                                            id = R.id.webViewContainer
                                                                            var webViewContainer = ViewFinder.findChild(R.id.webViewContainer, view) as RelativeLayout?
                                                                            if (webViewContainer != null) {
                                                                                // The inflated root must be a ConstraintLayout, or
                                                                                // this cast throws.
                                                                                val root = view as ConstraintLayout
                                                                                binding = CardLayoutBinding(root, btnBottomSheetScrollToTop, commentFooter, commentHeader, commentList, commentSummary, commentText, commentTitle, content, dateText, detailArticleTitle, progressBar, rootLayout, webViewContainer)
                                                                                return root
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached when any lookup after rvDiscussion fails, with id holding that
                    // view's id.
                    val resourceName = view.resources.getResourceName(id)
                    throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                }
            }
            // Reached when floatingControl or rvDiscussion is missing from the sheet layout.
            val resourceName = bLayout.resources.getResourceName(innerId)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        // Reached when bottomSheetLayout itself is missing, while id still holds its id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }


    /**
     * Detaches the presenter first, so client callbacks that check isViewAttached stop touching
     * the binding cleared below.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.view = null
        val oldWebView = webView
        if (oldWebView != null) {
            (oldWebView.parent as? ViewGroup)?.removeView(oldWebView)
            oldWebView.destroy()
        }
        webView = null
        binding = null
    }

    /**
     * Stores false under the breaking-news flag and tells the host that this fragment paused.
     */
    override fun onPause() {
        super.onPause()
        presenter.preferences.putBoolean(
                "IS_BREAKING_NEWS_HIDE_ON_RESUME",
                false
        )
        val listener = hostListener
        listener?.onFragmentPaused()
    }

    /**
     * Records the page view and the tab click, stores true under the breaking-news flag and sends
     * panel tracking.
     */
    override fun onResume() {
        super.onResume()
        presenter.analytics.trackPageView("wp diskusi", "wp diskusi")
        presenter.preferences.putBoolean(
                "IS_BREAKING_NEWS_HIDE_ON_RESUME",
                true
        )
        presenter.trackClick(
                "klik tab komentar", "header", null
        )
        val repository = presenter.accountRepository
        ViewHelpers.sendPanelTracking(
                repository, repository.getNgtmdc(), 1,
                "examplenews/komentar"
        )
    }

    /**
     * Attaches this fragment before loadItems starts, so bindArticle's isViewAttached check can
     * pass when items arrive.
     */
    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.view = this
        // WebView construction can throw. The progress bar is then hidden and
        // webView stays null, which makes loadArticleUrl return at once.
        val saveWebView = try {
            WebView(requireContext())
        } catch (ignored : Exception) {
            webView = null
            (binding!!.progressBar as ProgressBar).visibility = View.GONE
            null
        }
        if (saveWebView != null) {
            webView = saveWebView
            webView?.setLayoutParams(
                    RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT
                    )
            )
            // The new WebView replaces whatever the container held.
            binding!!.container.removeAllViews()
            binding!!.container.addView(webView)
        }
        val vp = presenter
        // Items load in the presenter's coroutine scope, so showItems runs later, not before this
        // method returns.
        vp.scope.launch { vp.loadItems() }
        // onCreateView has already checked that the sheet layout exists, so the !! holds.
        val bottomSheetView = requireView().findViewById<LinearLayout>(R.id.bottomSheetLayout)!!
        arrowIcon = bottomSheetView.findViewById(R.id.floatingControl)
        bottomSheet = BottomSheetBehavior.from(bottomSheetView)
        val typedValue = TypedValue()
        // The peek height becomes the theme's action bar height, and the behavior's own peek stays
        // when the attribute does not resolve.
        if (requireActivity().getTheme().resolveAttribute(
                        R.attr.actionBarSize,
                        typedValue, true
                )
        ) {
            val actionBarSize = TypedValue.complexToDimensionPixelSize(
                    typedValue.data, resources.displayMetrics
            )
            bottomSheet?.setPeekHeight(actionBarSize)
        }
        val icon = arrowIcon
        if (icon != null) {
            // A zero-duration animation turns the arrow to 180 degrees at once.
            val an = icon.animate()
            if (an != null) {
                val st = an.setDuration(0)
                if (st != null) {
                    st.rotation(180.0f)
                }
            }
        }
        val bottomSheet = bottomSheet
        // The user cannot drag the sheet.
        bottomSheet?.setDraggable(false)
        val bottomSheet2 = bottomSheet
        // The sheet starts at its peek height.
        bottomSheet2?.setState(BottomSheetBehavior.STATE_COLLAPSED)
        bottomSheetView.setOnClickListener(DetailRelatedTopicFragment(this, 0))
        binding!!.header.setOnClickListener(
                DialogClickListener(
                        this, 4
                )
        )
        binding!!.footer.setOnClickListener(ClickListener(this, 1))
        (binding!!.body as MaterialCardView).setOnClickListener(
                DetailRelatedTopicFragment(
                        this, 1
                )
        )
    }

    /**
     * Opens the article list screen with a copy of all items, passing the "most_comment" channel
     * twice and the current index, then tracks the position as 1-based.
     */
    fun shareArticle() {
        IntentHelper.openArticleList(requireContext(), ArrayList(allItems), presenter.remoteConfig.getChannelById("most_comment"), presenter.remoteConfig.getChannelById("most_comment"), articleIndex)
        presenter.trackEvent(
                "artikel ${articleIndex + 1}", "diskusi",
                article?.title ?: ""
        )
        presenter.trackClick(
                "klik artikel ${articleIndex + 1}",
                "newsfeed", article?.title
        )
    }

    /**
     * The host activity must implement this, and onPause calls it on every pause.
     */
    interface DiscussionHostListener {
        fun onFragmentPaused()
    }

}
