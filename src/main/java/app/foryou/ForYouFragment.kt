/*
 * Hosts the for-you list and implements ForYouView so the presenter can push pages, single-item
 * updates and refresh state. onCreate builds a ForYouPresenter from the activity's loader, and
 * onCreateView creates the swipe-list binding by hand. onViewCreated attaches the fragment to the
 * presenter, wires the adapter and its listeners, hooks pull-to-refresh to askServiceForItems, and
 * launches loadCachedItems. The listener objects turn adapter callbacks into screen navigation and
 * analytics calls, mostly through the presenter's tracker and session.
 */
package app.foryou

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import dagger.internal.Preconditions
import kotlinx.coroutines.launch
import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsTracker
import app.analytics.TrackingEvent
import app.base.BaseActivity
import app.click.ViewHelpers
import app.component.AppComponent
import app.databinding.SwipeListScreenBinding
import app.util3.ItemListener
import app.util3.LinkStore
import app.util3.RssItemListener
import app.util3.ServiceItemListener
import explore.ExploreAdapter
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.LayananItem
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.data.model.item.explore.Event
import org.pelsatra.rss.data.model.item.for_you.ForYouPage
import org.pelsatra.rss.data.model.pojo.DataEvent
import org.pelsatra.rss.ui.bookmark.BookmarkActivity
import org.pelsatra.rss.ui.login.LinkDispatcher
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity

class ForYouFragment : Fragment(), ForYouView {

    private lateinit var presenter: ForYouPresenter
    private var binding: SwipeListScreenBinding? = null
    /**
     * Starts with an empty list so getItemCount works before the presenter's first showItems call.
     */
    private val adapter: ForYouAdapter = ForYouAdapter().apply {
        pages = ArrayList()
    }
    /**
     * Reports each shown article once. Null or empty ids are ignored, and an id already in
     * presenter.loadedAdIds returns early. Otherwise the id is recorded there and in LinkStore
     * before tracking. The position arrives as listSize and is made one-based, so item position 4
     * is tracked as 5.
     */
    private val showingListener = object : RssItemListener {
        override fun onItemSelected(
            event: TrackingEvent?,
            rssFeedItem: RssDaoItem?,
            listSize: Int?,
            listTitle: String?,
            channelTitle: String?,
            newsId: String?
        ) {
            if (newsId.isNullOrEmpty() || presenter.loadedAdIds.contains(newsId)) return
            presenter.loadedAdIds.add(newsId)
            LinkStore.addItem(newsId)
            if (event != null) {
                presenter.tracker.trackArticleEvent(
                    event,
                    rssFeedItem,
                    listSize?.plus(1),
                    null,
                    listTitle,
                    channelTitle
                )
            }
        }
    }
    private val exploreListener = ExploreListener()
    private val forYouListener = object : ForYouAdapter.ForYouListener {
        override fun onBookmarkClicked() {
            val context = requireContext()
            context.startActivity(Intent(context, BookmarkActivity::class.java))
            presenter.sendPanelTracking("lihat bookmark", "bookmark", "bookmark")
        }

        override fun onArticleClicked(
            position: Int,
            positionTitle: String,
            channelTitle: String?,
            article: RssDaoItem
        ) {

            // Passes a copy of presenter.listItem, so the pager receives the list as it stands at
            // click time.
            val articles = ArrayList(presenter.listItem)
            // The channel and the parent channel extras both come from the same "recommendation"
            // lookup.
            val channelItem = presenter.dataSource.getChannelById("recommendation")
            val parentChannelItem = presenter.dataSource.getChannelById("recommendation")
            Intent(requireContext(), NewsDetailPagerActivity::class.java).apply {
                putExtra("ARG_CHANNEL", channelItem)
                putExtra("ARG_PARENT_CHANNEL", parentChannelItem)
                putExtra("ARG_SOURCE_ARTICLE", 1)
                putExtra("ARG_SELECTED_POSITION", position)
                putExtra("ARG_IS_FIRST_OPEN", true)
                putParcelableArrayListExtra("ARG_ARTICLE_LIST", articles)
                requireContext().startActivity(this)
            }
            // Turns the zero-based position into a one-based counter: position 0 is reported as
            // "artikel 1" and "klik artikel 1".
            val counter = position + 1
            presenter.sendPanelTracking("artikel $counter", "newsfeed", positionTitle)
            presenter.tracker.trackArticleEvent(
                AnalyticsTracker.CLICK_ARTICLE_RECOMMENDATION,
                article,
                counter,
                null,
                null,
                channelTitle
            )
            val action = "klik artikel $counter"
            val session = presenter.session
            AnalyticsEvents.trackEvent("wp pelsatra", action, "newsfeed", AnalyticsEvents.buildDefaultWpParams(positionTitle, session.getNgtmdc(), session.getCompletedDc()))
        }
    }
    private val serviceListener = ServiceListener()
    /**
     * Handed to MpcLoginHolder. Only onRetry does anything: it opens the auth page and logs the
     * login box click twice, once via the panel tracker and once as a "klik cta mpc" event.
     */
    private val articleListener = object : ItemListener {
        override fun onItemSelected(position: Int, url: String, title: String) {
        }

        override fun onListLoaded(items: java.util.ArrayList<RssDaoItem>, listSize: Int, title: String, groupIndex: Int, titleBox: String) {
        }

        override fun onRetry() {
            LinkDispatcher.openAuthPage(requireContext(), 1)
            presenter.sendPanelTracking("login", "box mpc", "box mpc")
            val session = presenter.session
            AnalyticsEvents.trackEvent("wp pelsatra", "klik cta mpc", "box mpc", AnalyticsEvents.buildDefaultWpParams(null, session.getNgtmdc(), session.getCompletedDc()))
        }
    }

    /**
     * Takes over the presenter's list by reference instead of copying it, then redraws every row.
     */
    override fun showItems(pages: ArrayList<ForYouPage>) {
        adapter.pages = pages
        adapter.notifyDataSetChanged()
    }

    /**
     * Positions at or beyond the current size are ignored. With 3 pages, an update for position 3
     * is dropped.
     */
    override fun updateItem(page: ForYouPage, position: Int) {
        if (position < adapter.pages.size) {
            adapter.pages[position] = page
            adapter.notifyItemChanged(position)
        }
    }

    /**
     * Both loading toggles use binding!!, so they throw if called after onDestroyView has cleared
     * the binding.
     */
    override fun hideLoading() {
        binding!!.refreshLayout.isRefreshing = false
    }

    override fun showLoading() {
        binding!!.refreshLayout.isRefreshing = true
    }

    /**
     * The cast allows a null activity. If there is no activity or adLoader is null, no presenter
     * is built and the later presenter accesses throw UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as BaseActivity?)?.adLoader?.let { loader ->
            val component = loader.primary as AppComponent
            presenter = ForYouPresenter (
                component.recommendationRepository,
                component.fileStore,
                component.commentRepository,
                loader.buildFirst(),
                component.userPrefs.also { Preconditions.checkNotNullFromComponent(it) },
                loader.buildSecond(),
                component.pushManager.also { Preconditions.checkNotNullFromComponent(it) }
            )
        }
    }

    /**
     * Builds SwipeListScreenBinding by hand. Each required view is looked up by id, and the
     * resource name goes into the exception if one is missing.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.swipe_list_screen, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView) ?: run {
            val missingId = R.id.recyclerView
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
        }
        val refreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.refreshLayout) ?: run {
            val missingId = R.id.refreshLayout
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
        }
        binding = SwipeListScreenBinding(
            view as ConstraintLayout,
            recyclerView,
            refreshLayout,
            0
        )
        return view
    }

    /**
     * Detaches the fragment from the presenter and drops the binding, so the presenter does not
     * keep a reference to a view that no longer exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.view = null
        binding = null
    }

    /**
     * Runs on every resume, so returning to this tab again sends the page view, the tab-click
     * event and the panel tracking.
     */
    override fun onResume() {
        super.onResume()
        presenter.analyticsContext.trackWebView("wp for-you", "wp for-you")
        val session = presenter.session
        AnalyticsEvents.trackEvent("wp pelsatra", "klik tab rekomendasi", "header", AnalyticsEvents.buildDefaultWpParams(null, session.getNgtmdc(), session.getCompletedDc()))
        val pageSession = presenter.session
        ViewHelpers.sendPanelTracking(pageSession, pageSession.getNgtmdc(), 1, "pelsatra/rekomendasi")
    }

    /**
     * Order matters here: presenter.view and context are set, and all adapter listeners assigned,
     * before loadCachedItems is launched. That way cached results can reach showItems, and bound
     * holders find initialized listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.view = this
        presenter.context = requireContext()
        binding!!.listView.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@ForYouFragment.adapter
        }
        adapter.run {
            onForYouListener = this@ForYouFragment.forYouListener
            onEventListener = serviceListener
            onArticleListener = this@ForYouFragment.articleListener
            onExploreListener = this@ForYouFragment.exploreListener
            onShowingListener = this@ForYouFragment.showingListener
        }
        binding!!.refreshLayout.setOnRefreshListener {
            presenter.askServiceForItems()
        }
        presenter.scope.launch {
            presenter.loadCachedItems()
        }
    }

    /**
     * Every callback has an empty body, so event cards that report through this listener trigger
     * no action.
     */
    class ExploreListener : ExploreAdapter.ExploreListener {
        override fun onShortsClicked(
            source: ArrayList<LayananItem>?,
            type: String,
            title: String
        ) {
        }

        override fun onReload() {
        }

        override fun onEventClicked(
            position: Int,
            titleBox: String,
            listEvent: ArrayList<DataEvent>?
        ) {
        }

        override fun onPopularClicked(position: Int, identifier: String, listArticle: List<RssDaoItem>, title: String) {
        }
    }

    /**
     * The single callback has an empty body, so service selections from event holders have no
     * effect.
     */
    class ServiceListener : ServiceItemListener {
        override fun onServiceItemSelected(layananItem: LayananItem, listTitle: String, layoutName: String, code: String, itemsSize: Int) {
        }
    }

}
