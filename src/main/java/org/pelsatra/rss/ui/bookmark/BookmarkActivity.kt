/*
 * Lists saved bookmarks with a keyword filter row above them. onCreate checks the layout and
 * builds a BookmarkPresenter from four app-component dependencies, with this activity as its view.
 * It then attaches the filter adapter and the bookmark adapter to the two RecyclerViews. The
 * presenter drives the screen through showItems, setLoading and clearItems. Tapping a row opens
 * the article through IntentHelper and logs two analytics events from the presenter's tracker and
 * account data. onResume and onBackPressed both reset the presenter's editing flag, and
 * releaseResources detaches the view.
 */
package org.pelsatra.rss.ui.bookmark

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import org.pelsatra.rss.data.model.item.RssDaoItem
import app.base.BaseActivity
import app.click.ClickDispatchListener
import app.click.ClickDispatcher2
import app.click.ImageUtils
import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsTracker2
import app.analytics.EventParams
import app.component.AppComponent
import app.databinding.ScreenBinding
import app.ui.panel.PanelActionHandler
import app.analytics.dispatch.BundleBuilder
import navigation.IntentHelper
import presentation.BookmarkPresenter
import app.click.ViewHelpers
import dagger.internal.Preconditions
import bookmark.BookmarkFilterAdapter
import bookmark.BookmarkView
import app.decoration.SpacingItemDecoration

/**
 * Activity for displaying the list of saved bookmarks.
 */
class BookmarkActivity : BaseActivity(), BookmarkView {
    /**
     * Assigned in onCreate; setLoading, clearItems and the list setup all reach their views
     * through it by casting each field.
     */
    lateinit var binding: ScreenBinding
    /**
     * Set while selecting; onBackPressed clears it, together with the presenter's editing flag,
     * instead of closing the screen.
     */
    @JvmField
    var selectionMode = false

    /**
     * Given an empty list at construction so that getItemCount, which reads the lateinit items,
     * works before the first showItems.
     */
    @JvmField
    val adapter = BookmarkAdapter().apply { items = ArrayList() }

    /**
     * Lazy, so the filter adapter is built on first access; its one keyword is "Artikel".
     */
    val adapterLazy = lazy { BookmarkFilterAdapter(listOf("Artikel"), FilterListener()) }
    /**
     * Assigned in onCreate and read by onResume, onBackPressed, the item listener and
     * releaseResources.
     */
    lateinit var presenter: BookmarkPresenter

    @JvmField
    val items = arrayListOf<RssDaoItem>()

    override fun onBackPressed() {
        if (selectionMode) {
            // Only resets flags; the adapter's own selectionMode changes when showItems runs
            // again.
            presenter.isEditing = false
            selectionMode = false
        } else
            super.onBackPressed()
    }

    /**
     * Called when bookmark items are loaded and should be displayed.
     *
     * @param items the list of bookmark items
     * @param selectionMode whether selection mode is active
     */
    override fun showItems(items: ArrayList<RssDaoItem>, selectionMode: Boolean) {
        // The list reference is swapped rather than copied, and notifyDataSetChanged rebinds every
        // row, so the new selection mode reaches each row.
        adapter.items = items
        adapter.selectionMode = selectionMode
        adapter.notifyDataSetChanged()

        // The filter adapter receives the same list, so both RecyclerViews reflect one load.
        val filterAdapter = adapterLazy.value
        filterAdapter.items = items
        filterAdapter.notifyDataSetChanged()
    }

    /**
     * Binds the views, sets up listeners, and configures the RecyclerViews.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binds the layout views; fails with the id of the first missing view
        val view = layoutInflater.inflate(2131558433, null, false)
        // Each step records the id it is about to check, so a null lookup falls through to the
        // throw with that id.
        var missingId = 2131361929
        val toolbar = ViewBindings.findChildViewById<AppCompatImageButton>(view, 2131361929)
        if (toolbar != null) {
            missingId = 2131362147
            val recyclerList = ViewBindings.findChildViewById<LinearLayout>(view, 2131362147)
            if (recyclerList != null) {
                missingId = 2131362155
                // This view is only checked for presence and is not kept in the binding.
                if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362155) != null) {
                    missingId = 2131362260
                    val divider = ViewBindings.findChildViewById<View>(view, 2131362260)
                    if (divider != null) {
                        missingId = 2131362285
                        val bottomBar = ViewBindings.findChildViewById<TextView>(view, 2131362285)
                        if (bottomBar != null) {
                            missingId = 2131363033
                            val firstList = ViewBindings.findChildViewById<RecyclerView>(view, 2131363033)
                            if (firstList != null) {
                                missingId = 2131363034
                                val secondList = ViewBindings.findChildViewById<RecyclerView>(view, 2131363034)
                                if (secondList != null) {
                                    val root = view as ConstraintLayout
                                    // The binding keeps all seven checked views except the one
                                    // checked only for presence; later code reaches them through
                                    // fields such as recyclerView, btnSend and editTextArea.
                                    binding = ScreenBinding(root, toolbar, recyclerList, divider, bottomBar, firstList, secondList, 0)
                                    setContentView(root)

                                    val activityComponent = getAdLoader()
                                    val appComponent = activityComponent.primary as AppComponent
                                    val dataManager = appComponent.pushManager
                                    // The component's push manager must be non-null before it
                                    // becomes adManager.
                                    Preconditions.checkNotNullFromComponent(dataManager)
                                    this.adManager = dataManager
                                    // super.presenter is the base-class field, separate from the
                                    // BookmarkPresenter held by this class.
                                    super.presenter = activityComponent.toPair()
                                    val bookmarkRepository = appComponent.recommendationRepository
                                    val categoryRepository = appComponent.fileStore
                                    val tracker = activityComponent.buildSecond()
                                    val accountRepository = appComponent.commentRepository
                                    // The presenter keeps these dependencies; the item listener
                                    // and onResume read them back as categoryRepository, tracker
                                    // and accountRepository.
                                    presenter = BookmarkPresenter(bookmarkRepository, categoryRepository, tracker, accountRepository)
                                    presenter.view = this

                                    // Spacing is added only when no decoration is present, so
                                    // running this setup again does not stack gaps.
                                    val contentDecoration = (binding.recyclerView as RecyclerView).getItemDecorationCount() == 0
                                    if (contentDecoration) {

                                        val spacing = SpacingItemDecoration(this, 2131165439)
                                        (binding.recyclerView as RecyclerView).addItemDecoration(spacing)
                                    }


                                    (binding.recyclerView as RecyclerView).adapter = adapterLazy.value
                                    (binding.btnSend as RecyclerView).layoutManager = LinearLayoutManager(this)

                                    (binding.btnSend as RecyclerView).adapter = adapter

                                    // Both must be set before the list creates any holder, because
                                    // onCreateViewHolder reads these lateinit fields.
                                    adapter.onBookmarkListener = itemListener
                                    adapter.onDelete = PanelActionHandler(this, 1)


                                    (binding.textAuthorName as AppCompatImageButton).setOnClickListener(ClickDispatchListener(this, 21))
                                    (binding.editTextArea as TextView).setOnClickListener(ClickDispatcher2(this, 19))
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; the message names the recorded id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Called when the view becomes visible. Sends analytics tracking data.
     */
    override fun onResume() {
        super.onResume()
        // Returning to the screen always leaves editing, then sends the "indeks bookmark" page
        // view and a panel event with the account's id.
        presenter.isEditing = false
        presenter.tracker.trackPageView("indeks bookmark", "index")
        presenter.accountRepository.let {
            ViewHelpers.sendPanelTracking(it, it.getNgtmdc(), 6, "pelsatra/profil/bookmark")
        }
    }

    /**
     * Shows the message text and the bookmark list and hides the category row, the reverse of
     * clearItems.
     */
    override fun setLoading(loading: Boolean) {
        (binding.editTextArea as TextView).visibility = View.VISIBLE
        // The loading flag picks which of two string resources is parsed as HTML;
        // FROM_HTML_MODE_LEGACY needs API 24 or higher.
        val html = if (loading) Html.fromHtml(getString(2131820749), Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(getString(2131820587), Html.FROM_HTML_MODE_LEGACY)
        (binding.editTextArea as TextView).text = html
        (binding.textCategory as LinearLayout).visibility = View.GONE
        (binding.btnSend as RecyclerView).visibility = View.VISIBLE
    }

    /**
     * Hides empty state views and shows content.
     */
    override fun clearItems() {
        (binding.editTextArea as TextView).visibility = View.GONE
        (binding.textCategory as LinearLayout).visibility = View.VISIBLE
        (binding.btnSend as RecyclerView).visibility = View.GONE
    }

    /**
     * Listener for when bookmark items are clicked.
     */
    val itemListener: BookmarkAdapter.OnBookmarkListener =
            object : BookmarkAdapter.OnBookmarkListener {
                override fun onBookmark(item: RssDaoItem, position: Int) {
                    // Passes the presenter's whole item list and the clicked position, so the
                    // article screen opens at that entry, with the "bookmark" channel as both
                    // channel and parent.
                    IntentHelper.openArticle(this@BookmarkActivity, presenter.items,
                            presenter.categoryRepository.getChannelById("bookmark"),
                            presenter.categoryRepository.getChannelById("bookmark"), position)
                    // track
                    val articleNumber = position + 1
                    val eventAction = BundleBuilder.withIndex(articleNumber, "artikel ")
                    val title = item.title
                    val bundle = BundleBuilder.createBundle(presenter.tracker, "gaEventCategory", "panel_tracking")
                    // take(100) keeps at most the first 100 characters; shorter values pass whole.
                    bundle.putString("gaEventAction", eventAction.take(100))
                    bundle.putString("gaEventLabel", "indeks bookmark")
                    bundle.putString("detikPtOriginPageType", "bookmark")
                    bundle.putString("detikPtOriginPageKanal", "")
                    // A null title leaves the destination title out of the bundle rather than
                    // sending an empty value.
                    if (title != null) {
                        bundle.putString("detikPtDestinationPageTitle", title.take(100))
                    }
                    AnalyticsTracker2.logEvent(bundle, "panel_tracking")

                    val clickAction = BundleBuilder.withIndex(articleNumber, "klik artikel ")
                    val articleTitle = item.title
                    val accountRepository = presenter.accountRepository
                    // The account id and completion value become the client id and version of the
                    // second event.
                    val accountId = accountRepository.getNgtmdc()
                    val accountType = accountRepository.getCompletedDc()
                    // The same fields as the list's edit event (ClickDispatcher2 kind 19).
                    val params = EventParams()
                    params.sectionKey = "2"
                    params.title = articleTitle
                    params.pageType = "index"
                    params.clientId = accountId
                    params.clientVersion = accountType
                    params.channelName = "pelsatra"
                    // The second event is logged apart from the panel event above, under category
                    // "index bookmark" with action from clickAction.
                    AnalyticsEvents.trackEvent("index bookmark", clickAction, "list artikel", params.build())
                }
            }

    /**
     * Detaches the view from the presenter.
     */
    override fun releaseResources() {
        // Dropping the view keeps the presenter from calling back into this activity after
        // release.
        presenter.view = null
    }

    /** Handed to the keyword chips of the filter row. */
    class FilterListener

    companion object {
        const val initialValue = 0
    }
}
