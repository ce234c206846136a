/*
 * Shows one scrolling index screen whose content, whether popular articles, kolom articles, promos
 * or events, is chosen by a list type string from the launching intent. onCreate builds the view
 * binding by hand, creates an IndexListPresenter, reads the extras and calls loadData, which picks
 * a fetch for the list type. The presenter answers through the IndexListView callbacks, and these
 * fill the single IndexListAdapter. Adapter click listeners open detail screens and send tracking
 * through the presenter, and onResume reports a panel view path that also depends on the list
 * type.
 */
package org.pelsatra.rss.ui.news_list.list_item.list_index

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.progressindicator.LinearProgressIndicator
import kotlinx.coroutines.launch
import org.pelsatra.rss.data.model.item.LayananItem
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.data.model.item.explore.EventService
import org.pelsatra.rss.data.model.item.explore.TitlePage
import org.pelsatra.rss.ui.detik_feature.detail_feature.DetikFeatureDetailActivity
import org.pelsatra.rss.ui.login.LinkDispatcher
import app.base.BaseActivity
import app.util3.ServiceItemListener
import app.article.adapter.ChannelExtras
import app.article.adapter.ExtraReaders
import app.component.AppComponent
import app.databinding.FooterBinding
import app.listing.IndexListPresenter
import app.listing.IndexListView
import app.listing.IndexScrollListener
import navigation.IntentHelper
import dagger.internal.Preconditions
import app.click.ViewHelpers
import androidx.viewbinding.ViewBindings

class IndexListActivity : BaseActivity(), IndexListView {

    lateinit var binding: FooterBinding
    lateinit var presenter: IndexListPresenter
    /**
     * One adapter serves every list type; showItems either replaces or appends to its items,
     * depending on the list type.
     */
    private val adapter = IndexListAdapter()

    /**
     * Set from the intent in onCreate. The values "999", "9994", "9995" and "9996" select branches
     * in loadData, onResume and showItems, and any other value falls back to the kolom behaviour.
     */
    var listType: String? = ""
    var titleIndex: String? = ""
    /**
     * Both lists come from intent extras in onCreate and become empty lists when the extra is
     * absent.
     */
    var listEventPromo: ArrayList<LayananItem> = ArrayList()
    var listEventWorkshop: ArrayList<Parcelable> = ArrayList()

    private val eventItemListener = object : ServiceItemListener {
        override fun onServiceItemSelected(layananItem: LayananItem, layoutType: String, layoutName: String, title: String, index: Int) {
            DetikFeatureDetailActivity.Launcher.start(this@IndexListActivity, layananItem, layoutType, layoutName)
            // The index is zero-based, so the tracking label adds one; a click at index 0 is
            // tracked as "artikel 1".
            presenter.trackPanelEvent("artikel ${index + 1}", "indeks event", "event", "-", title)
        }
    }

    private val indexItemListener = object : IndexListAdapter.OnIndexListListener {
        override fun onIndexClicked(index: Int, title: String) {
            // Passes a copy of the presenter's popular items and the clicked index, so the detail
            // screen opens at that article; channel "999" is given for both channel arguments.
            IntentHelper.openDetail(this@IndexListActivity, ArrayList(presenter.popularItems), presenter.dataManager.getChannelById("999"), presenter.dataManager.getChannelById("999"), index)
            presenter.trackPanelEvent("artikel ${index + 1}", "indeks populer", "populer", "-", title)
            presenter.trackEvent("wp pelsatra", "klik artikel ${index + 1}", "index populer", title)
        }

        override fun onItemClicked(item: RssDaoItem?, index: Int) {
            // Same flow as onIndexClicked, but it uses the presenter's event items and channel
            // "9994".
            IntentHelper.openDetail(this@IndexListActivity, ArrayList(presenter.eventItems), presenter.dataManager.getChannelById("9994"), presenter.dataManager.getChannelById("9994"), index)
            presenter.trackPanelEvent("artikel ${index + 1}", "indeks kolom", "", "", item?.title ?: "")
            presenter.trackEvent("index kolom", "klik artikel ${index + 1}", "list artikel", item?.title)
        }

        override fun onEventClick(item: LayananItem?, layoutType: String, layoutName: String, index: Int) {
            // A null item does nothing: no navigation and no tracking.
            item?.apply {
                // A typeId of -1 opens the app package when one is set and otherwise the URL, 0
                // opens the in-app feature detail, and any other value opens the URL. Tracking
                // runs after whichever branch is taken.
                when (typeId) {
                    -1 -> {
                        if (appPackageName != "") {
                            LinkDispatcher.openAppOrStore(this@IndexListActivity, appPackageName)
                        } else {
                            LinkDispatcher.openExternalUrl(url, this@IndexListActivity, null)
                        }
                    }
                    0 -> {
                        DetikFeatureDetailActivity.Launcher.start(this@IndexListActivity, this, layoutType, layoutName)
                    }
                    else -> {
                        LinkDispatcher.openExternalUrl(url, this@IndexListActivity, null)
                    }
                }
                presenter.trackPanelEvent("artikel ${index + 1}", "indeks promo brandcom", "promo brandcom", "", title ?: "")
                presenter.trackEvent("wp pelsatra", "klik artikel ${index + 1}", "index promo", title)
            }
        }

    }

    companion object IntentLauncher {
        const val DEFAULT_INDEX = 0

        /**
         * The extra keys must match the ones read in onCreate. The empty-list defaults mean both
         * list extras are always present.
         */
        fun start(context: Context, listType: String?, titleIndex: String, listPromo: ArrayList<LayananItem> = ArrayList(), listEvent: ArrayList<out Parcelable> = ArrayList()) {
            val intent = Intent(context, IndexListActivity::class.java).apply {
                putExtra("list_type", listType)
                putExtra("title_index", titleIndex)
                putParcelableArrayListExtra("data_event_promo", listPromo)
                putParcelableArrayListExtra("data_event_workshop", listEvent)
            }
            context.startActivity(intent)
        }

    }

    /**
     * List type "9995" loads in pages, so new items are appended. If the adapter held 10 items and
     * 5 arrive, the size is 15 after addAll and the insert is reported at position 10 with a count
     * of 5. Every other type replaces the whole list.
     */
    override fun showItems(items: ArrayList<Any>) {
        val isEvent = listType == "9995"
        if (isEvent) {
            adapter.items.apply {
                addAll(items)
            }
            adapter.notifyItemRangeInserted(adapter.items.size - items.size, items.size)
        } else {
            adapter.items = items
            adapter.notifyDataSetChanged()
        }
    }

    override fun showError() {
        (binding.middleBar as LinearProgressIndicator).visibility = View.VISIBLE
    }

    override fun showLoading() {
        (binding.overlay as SwipeRefreshLayout).isRefreshing = true
    }

    override fun hideLoading() {
        (binding.overlay as SwipeRefreshLayout).isRefreshing = false
    }

    override fun showEmptyState() {
        (binding.middleBar as LinearProgressIndicator).visibility = View.GONE
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Each required child is looked up by id, and any missing one throws a
        // NullPointerException naming the resource, so the inflated layout must contain all four
        // views.
        val root = layoutInflater.inflate(2131558446, null, false)
        val backButton = ViewBindings.findChildViewById<View>(root, 2131361929) as AppCompatImageButton?
            ?: throw missingViewError(root, 2131361929)
        val progressIndicator = ViewBindings.findChildViewById<View>(root, 2131362968) as LinearProgressIndicator?
            ?: throw missingViewError(root, 2131362968)
        val recyclerView = ViewBindings.findChildViewById<View>(root, 2131363044) as RecyclerView?
            ?: throw missingViewError(root, 2131363044)
        val swipeRefreshLayout = ViewBindings.findChildViewById<View>(root, 2131363212) as SwipeRefreshLayout?
            ?: throw missingViewError(root, 2131363212)
        val rootLayout = root as ConstraintLayout
        // The casts later in onCreate treat topBar as the back button, middleBar as the progress
        // indicator, bottomBar as the list and overlay as the refresh layout, so the positional
        // arguments must stay in this order.
        binding = FooterBinding(rootLayout, backButton, progressIndicator, recyclerView, swipeRefreshLayout, 0)
        setContentView(rootLayout)

        val component = getAdLoader()
        val appComponent = component.primary as AppComponent
        val settings = appComponent.pushManager
        // Throws if the component supplied no pushManager, before it is stored as the ad manager.
        Preconditions.checkNotNullFromComponent(settings)
        adManager = settings
        (this as BaseActivity).presenter = component.toPair()
        presenter = IndexListPresenter(appComponent.recommendationRepository, appComponent.fileStore, component.buildSecond(), appComponent.commentRepository)
        // The view must be attached before loadData runs, because the "9996" branch reads
        // presenter.view and the fetches report back through it.
        presenter.view = this

        listType = intent.getStringExtra("list_type")
        titleIndex = intent.getStringExtra("title_index")
        // From API 33 the typed helper readers are used, and older versions use the untyped
        // getter. A null result on either path becomes an empty list.
        listEventPromo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            @Suppress("UNCHECKED_CAST")
            ExtraReaders.getEventPromoList(intent) as ArrayList<LayananItem>?
        } else {
            intent.getParcelableArrayListExtra("data_event_promo")
        } ?: arrayListOf()
        listEventWorkshop = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            @Suppress("UNCHECKED_CAST")
            ChannelExtras.getWorkshopEvents(intent) as ArrayList<Parcelable>?
        } else {
            intent.getParcelableArrayListExtra("data_event_workshop")
        } ?: arrayListOf()

        with(binding) {
            val linearLayoutManager = LinearLayoutManager(this@IndexListActivity)
            (bottomBar as RecyclerView).layoutManager = linearLayoutManager
            bottomBar.adapter = adapter.apply {
                onEventListener = eventItemListener
                onIndexListListener = indexItemListener
                sourceName = titleIndex ?: ""
            }
            // Called after the adapter and its listeners are attached, so the first results
            // already have somewhere to go.
            loadData()
            (topBar as AppCompatImageButton).setOnClickListener { finish() }
            bottomBar.addOnScrollListener(IndexScrollListener(this@IndexListActivity))
            (overlay as SwipeRefreshLayout).apply {
                // The "9996" list comes only from intent data, so pull-to-refresh is turned off
                // for it.
                isEnabled = listType != "9996"
                setOnRefreshListener { loadData() }
            }
        }
    }

    private fun missingViewError(root: View, id: Int): NullPointerException {
        return NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    override fun onResume() {
        super.onResume()
        // Only the kolom list sends this page view. The panel tracking below is sent for every
        // type, and unknown types report the kolom path.
        if (listType == "9994") {
            presenter.analyticsHelper.trackPageView("indeks kolom", "index")
        }
        val dcs = when (listType) {
            "9994" -> "pelsatra/index-kolom"
            "999" -> "pelsatra/index-terpopuler"
            "9995" -> "pelsatra/index-event-entertainment"
            "9996" -> "pelsatra/index-promo"
            else -> "pelsatra/index-kolom"
        }
        val trackingManager = presenter.trackingManager
        ViewHelpers.sendPanelTracking(trackingManager, trackingManager.getNgtmdc(), 5, dcs)
    }

    fun loadData() {
        // Paging restarts at page 1 on every load, including pull-to-refresh.
        presenter.currentPage = 1
        presenter.loadedPage = 1
        when (listType) {
            "999" -> {
                presenter.scope.launch { presenter.fetchPopularItems(titleIndex) }
            }
            "9994" -> {
                presenter.scope.launch { presenter.fetchKolomItems(titleIndex) }
            }
            "9996" -> {
                // Promo entries come from the intent, so they are listed without a request
                val title = titleIndex
                // With no promos in the intent, nothing is passed to the adapter and its items are
                // left as they were.
                if (listEventPromo.isNotEmpty()) {
                    val view = presenter.view as IndexListView?
                    if (view != null) {
                        val list = ArrayList<Any>()
                        // A title row comes first, followed by one EventService per promo carrying
                        // its index; 3 promos give 4 rows. The header falls back to "Promo", while
                        // the entries fall back to an empty title.
                        list.add(0, TitlePage(title ?: "Promo"))
                        listEventPromo.forEachIndexed { index, item ->
                            list.add(
                                EventService(
                                    title = title ?: "",
                                    type = "list",
                                    itemEventPromo = item,
                                    position = index
                                )
                            )
                        }
                        // The list type here is not "9995", so showItems replaces the adapter
                        // contents instead of appending.
                        view.showItems(list)
                    }
                }
            }
            "9995" -> {
                // showItems appends for this type, so the adapter is emptied first; without this,
                // each reload would add the earlier rows a second time.
                adapter.items.clear()
                adapter.notifyDataSetChanged()
                presenter.scope.launch { presenter.fetchEventWorkshop(titleIndex, listEventWorkshop) }
            }
            else -> {
                // Unrecognised list types use the same kolom fetch as "9994".
                presenter.scope.launch { presenter.fetchKolomItems(titleIndex) }
            }
        }
    }

    override fun releaseResources() {
        // Clears the presenter's reference so it no longer points at this activity.
        presenter.view = null
    }
}
