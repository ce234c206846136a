/*
 * Shows the explore feed as a swipe-to-refresh list and passes loading and click handling to an
 * ExplorePresenter. The presenter pushes rows back through showExploreItems and
 * onExplorePageClick. The adapter asks loadExploreBox to fill boxes that are still loading, and
 * its listener objects open search, index lists, article pagers, shorts or feature screens, then
 * send panel and classic tracking events. The lifecycle order matters: onAttach checks the host,
 * onCreate builds the presenter, onCreateView builds the binding, onViewCreated attaches presenter
 * and adapter and may start a load, and onDestroyView detaches both.
 */
package explore

import android.annotation.SuppressLint
import android.content.Context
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
import app.base.BaseActivity
import app.click.ViewHelpers
import app.databinding.SwipeListBinding
import app.services.ui.ServicesAdapter
import app.shorts.ShortsFragment
import app.util3.ItemListener
import app.util3.ServiceItemListener
import app.util3.ShortsListener
import kotlinx.coroutines.launch
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.ChannelItem
import org.pelsatra.rss.data.model.item.LayananItem
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.data.model.item.explore.EventService
import org.pelsatra.rss.data.model.item.explore.ExplorePage
import org.pelsatra.rss.data.model.item.video.Shorts
import org.pelsatra.rss.data.model.pojo.DataEvent
import org.pelsatra.rss.data.model.pojo.DataShorts
import org.pelsatra.rss.ui.detik_feature.detail_feature.DetikFeatureDetailActivity
import org.pelsatra.rss.ui.login.LinkDispatcher
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity
import org.pelsatra.rss.ui.news_list.list_item.list_index.IndexListActivity
import org.pelsatra.rss.ui.search.SearchActivity
import androidx.viewbinding.ViewBindings
import app.component.AppComponent
import dagger.internal.Preconditions
import java.util.Locale

class ExploreFragment : Fragment(), ExploreView {

    /**
     * Set in onCreateView and cleared in onDestroyView; the !! reads elsewhere assume they run
     * between those two calls.
     */
    @JvmField var binding: SwipeListBinding? = null
    /**
     * Plain instance state that is not saved in the Bundle, so each new fragment instance loads on
     * its first onViewCreated whatever the stored timestamp says.
     */
    private var loaded: Boolean = false
    lateinit var presenter: ExplorePresenter
    private var listener: ExploreFragmentListener? = null
    /**
     * Starts with an empty list so size checks such as the one in onExplorePageClick work before
     * the first data arrives.
     */
    val adapter: ExploreAdapter = ExploreAdapter().apply {
        items = ArrayList()
    }

    /**
     * A null list is ignored and the previous rows stay; a non-null list replaces all rows and
     * redraws every one.
     */
    override fun showExploreItems(items: MutableList<ExplorePage>?) {
        if (items != null) {
            adapter.items = items
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Replaces one box after its content is loaded; an index past the current list is dropped,
     * e.g. with 5 rows position 5 does nothing, which covers a result arriving after a refresh
     * shrank the list.
     */
    override fun onExplorePageClick(item: ExplorePage, position: Int) {
        if (position < adapter.items.size) {
            adapter.items[position] = item
            adapter.notifyItemChanged(position)
        }
    }

    /**
     * Stops the pull-to-refresh spinner; needs a live binding.
     */
    override fun hideLoading() {
        binding!!.refreshLayout.isRefreshing = false
    }

    override fun showLoading() {
        binding!!.refreshLayout.isRefreshing = true
    }

    /**
     * The host must implement ExploreFragmentListener or attaching fails with a RuntimeException
     * naming the context.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ExploreFragmentListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement ExploreFragmentListener")
        }
    }

    /**
     * presenter is assigned only when the host is a BaseActivity whose getAdLoader() returns a
     * value; every later lifecycle method reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as BaseActivity?)?.getAdLoader()?.let { appComponent ->
            val component = appComponent.primary as AppComponent
            val recommendationRepository = component.getRecommendationRepository()
            val fileStore = component.getFileStore()
            val second = appComponent.buildSecond()
            val preferenceStore = component.getUserPrefs()
            // Dagger's check throws NullPointerException if the component gave no preference
            // store, before the presenter is built.
            Preconditions.checkNotNullFromComponent(preferenceStore)
            val accountRepository = component.getCommentRepository()
            presenter = ExplorePresenter(second, preferenceStore, accountRepository, recommendationRepository, fileStore)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.swipe_list, container, false)
        // id of the first required child that could not be found
        var missingId = R.id.list_view
        val listView = ViewBindings.findChildViewById<View>(view, R.id.list_view) as RecyclerView?
        if (listView != null) {
            missingId = R.id.refresh_layout
            val refreshLayout = ViewBindings.findChildViewById<View>(view, R.id.refresh_layout) as SwipeRefreshLayout?
            if (refreshLayout != null) {
                // The layout root must be a ConstraintLayout, otherwise this cast throws
                // ClassCastException.
                val root = view as ConstraintLayout
                binding = SwipeListBinding(root, listView, refreshLayout, 0)
                return root
            }
        }
        // Reports whichever of list_view or refresh_layout was missing first.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Detaches this view from the presenter and then drops the binding, so binding stays null
     * until the next onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.view = null
        binding = null
    }

    /**
     * Runs on every resume, so the page view and panel tracking are sent each time the fragment
     * becomes visible, not only when data loads.
     */
    override fun onResume() {
        super.onResume()

        presenter.analytics.trackPageView("explore", "other")
        presenter.accountRepository.apply {
            ViewHelpers.sendPanelTracking(this, getNgtmdc(), 6, "examplenews/explore")
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached before any load is launched so that results from refreshExplore can reach this
        // view.
        presenter.view = this
        binding!!.listView.layoutManager =
            LinearLayoutManager(requireContext())
        binding!!.listView.adapter = adapter

        adapter.onVideoListener = shortsListener
        adapter.onExploreListener = exploreListener
        adapter.onEventListener = eventListener
        adapter.onClickServiceListener = promoListener
        adapter.onArticleListener = articleListener
        // Boxes the adapter shows as loading call back here with their id, kind, position and
        // page.
        adapter.itemClickCallback = this::loadExploreBox
        adapter.videoOrigin = 1

        // Pulling re-binds the current rows and asks the presenter for new data.
        binding!!.refreshLayout.setOnRefreshListener {
            adapter.notifyDataSetChanged()
            presenter.scope.launch {
                presenter.refreshExplore()
            }
        }
        // The stored value defaults to 0, so with no earlier load the elapsed time is huge and a
        // load runs. With loaded already true and a last load at T, a view rebuilt at T+120000
        // skips loading, while one rebuilt at T+200000 reloads.
        val lastLoad = presenter.prefs.prefs.getLong("last_load_explore", 0L)
        val currentTimeMillis = System.currentTimeMillis()
        // load on first show, later only when the last load is at least 3 minutes old
        if (!loaded || currentTimeMillis - lastLoad >= 180000L) {
            val explorePresenter = presenter
            explorePresenter.scope.launch {
                explorePresenter.refreshExplore()
            }
            val now = System.currentTimeMillis()
            // The timestamp is written when the load is launched, not when it finishes, so a
            // failed load still delays the next automatic one.
            presenter.prefs.putLong(now, "last_load_explore")
            loaded = true
        }
    }

    /**
     * A box the adapter shows as loading fetches its content: the services box through GraphQL,
     * every other box from its dynamic channel box (the box id, the box kind as the query type).
     */
    private fun loadExploreBox(boxId: String, boxType: Int, position: Int, page: ExplorePage) {
        // Event service pages load through the presenter directly; every other page is loaded by a
        // coroutine in the presenter's scope.
        if (page is EventService) {
            presenter.getEventServiceContent(page, position)
        } else {
            presenter.scope.launch { GetExploreContentCoroutine(presenter, boxId, boxType, page, position)() }
        }
    }

    /**
     * Opens the article pager over the whole list starting at position, so the user can swipe to
     * neighbouring articles; callers may pass the same channel for both channel arguments.
     */
    private fun openNewsDetail(
        list: ArrayList<RssDaoItem>,
        channel: ChannelItem?,
        channelParent: ChannelItem?,
        position: Int
    ) {
        val intent = Intent(requireContext(), NewsDetailPagerActivity::class.java)
        intent.putExtra("ARG_CHANNEL", channel)
        intent.putExtra("ARG_PARENT_CHANNEL", channelParent)
        intent.putExtra("ARG_SOURCE_ARTICLE", 1)
        intent.putExtra(
            "ARG_SELECTED_POSITION", position
        )
        intent.putExtra("ARG_IS_FIRST_OPEN", true)
        intent.putParcelableArrayListExtra(
            "ARG_ARTICLE_LIST", list
        )
        requireContext().startActivity(intent)
    }

    /**
     * Handles the search bar and the see-more links of the explore boxes, sending a panel event
     * and a classic event for each.
     */
    private val exploreListener = object : ExploreAdapter.ExploreListener {

        // Despite its name, this opens SearchActivity and tracks a search bar click.
        override fun onReload() {
            startActivity(Intent(requireContext(), SearchActivity::class.java))
            presenter.trackPanelEvent("search", "search", "search")
            presenter.trackEvent("wp examplenews", "klik search bar", "explore", null)
        }

        // Opens the index list for id 9996 with the given items, or with an empty list when none
        // are given, and tracks the click as the promo box.
        override fun onShortsClicked(
            listArticle: ArrayList<LayananItem>?,
            type: String,
            title: String
        ) {
            IndexListActivity.IntentLauncher.start(
                requireContext(), "9996", title, listArticle ?: ArrayList()
            )

            presenter.trackPanelEvent(
                "lihat selengkapnya",
                "box promo", "promo selengkapnya"
            )
            presenter.trackEvent(
                "wp examplenews",
                "klik lihat selengkapnya",
                "box promo",
                null
            )
        }

        // Resolves the same channel by id for both the channel and the parent. Channel 9994 is
        // tracked as the column box; any other channel is tracked as the popular box, with "box
        // terpopuler" for the panel event and "box populer" for the classic one. Positions are
        // tracked 1-based, so position 2 becomes "artikel 3".
        override fun onPopularClicked(
            position: Int,
            channelId: String,
            listArticle: List<RssDaoItem>,
            title: String
        ) {
            openNewsDetail(
                ArrayList(listArticle),
                presenter.categoryRepository.getChannelById(
                    channelId
                ),
                presenter.categoryRepository.getChannelById(
                    channelId
                ),
                position
            )
            val box = if (channelId.equals("9994")) {
                "box kolom"
            } else {
                "box terpopuler"
            }
            presenter.trackPanelEvent(
                "artikel ${position + 1}", box, title
            )

            val label = "klik artikel ${position + 1}"
            presenter.trackEvent(
                "wp examplenews", label, if (channelId.equals(
                        "9994"
                    )
                ) {
                    "box kolom"
                } else {
                    "box populer"
                }, title
            )
        }

        // Type 1 opens index 999, type 2 opens index 9994, and type 3 opens index 9995 with the
        // event list. Any other type opens nothing. For type 3 and for any other type the labels
        // are empty strings, and both events are still sent with them.
        override fun onEventClicked(
            type: Int,
            titleBox: String,
            listEvent: ArrayList<DataEvent>?
        ) {
            val box: String
            val boxBrand: String
            val classicBox: String
            when (type) {
                1 -> {
                    IndexListActivity.IntentLauncher.start(
                        requireContext(), "999", titleBox
                    )
                    box = "box terpopuler"
                    boxBrand = "wp populer"
                    classicBox = "box populer"
                }

                2 -> {
                    IndexListActivity.IntentLauncher.start(
                        requireContext(), "9994", titleBox
                    )
                    box = "box kolom"
                    boxBrand = "kolom selengkapnya"
                    classicBox = "box kolom"
                }

                else -> {
                    if (type == 3) {
                        IndexListActivity.IntentLauncher.start(
                            requireContext(), "9995", titleBox,
                            listEvent = listEvent ?: ArrayList()
                        )
                    }
                    box = ""
                    boxBrand = ""
                    classicBox = ""
                }
            }
            presenter.trackPanelEvent(
                "lihat selengkapnya",
                box, boxBrand
            )
            presenter.trackEvent(
                "wp examplenews",
                "klik lihat selengkapnya",
                classicBox,
                null
            )
        }
    }

    /**
     * Routes a promo tap by typeId. With -1, a non-empty package name opens that app or its store
     * page, and otherwise the item's URL opens outside the app. With 0 the feature detail screen
     * opens. Any other value opens the URL.
     */
    private val promoListener = object : ServicesAdapter.ServiceClickListener {
        override fun onServiceClick(
            item: LayananItem,
            layoutType: String,
            layoutName: String,
            position: Int
        ) {
            if (item != null) {
                when (item.typeId) {
                    -1 -> {
                        if (item.appPackageName != "") {
                            LinkDispatcher.openAppOrStore(
                                requireContext(), item.appPackageName
                            )
                        } else {
                            //open external url.
                            LinkDispatcher.openExternalUrl(item.url, requireContext(), null)
                        }
                    }

                    0 -> {
                        DetikFeatureDetailActivity.Launcher.start(
                            requireContext(), item, layoutType, layoutName
                        )
                    }

                    else -> {
                        LinkDispatcher.openExternalUrl(item.url, requireContext(), null)
                    }
                }
            }
            // Tracking uses a 1-based position and falls back to an empty title for the panel
            // event.
            presenter.trackPanelEvent(
                "promo ${position + 1}", "box promo", item?.title
                    .orEmpty()
            )
            val label = "klik promo ${position + 1}"
            presenter.trackEvent(
                "wp examplenews", label, "box promo", item?.title
            )
        }

        override fun onChannelClick(item: ChannelItem, boxTitle: String, position: Int) {
        }
    }

    /**
     * Only onShortsPage acts; it opens the tapped shorts item in a full-screen player.
     */
    private val shortsListener = object : ShortsListener {
        override fun onShortsLoaded(listShorts: ArrayList<DataShorts>) {

        }

        override fun onShortsError(errorCode: Int, channelId: String, url: String) {

        }

        override fun onShortsPage(
            urlShorts: String,
            items: List<DataShorts>,
            positionShorts: Int,
            fromSwipe: Boolean
        ) {
            // The items are wrapped in a Shorts parcelable so the whole list and the start
            // position travel in the fragment arguments.
            val shorts = Shorts(items)
            val mFragment = ShortsFragment()
            val bundle = Bundle()
            bundle.putParcelable("arg_list_shorts", shorts)
            bundle.putInt("arg_position_shorts", positionShorts)
            bundle.putBoolean("arg_source_shorts", true)
            bundle.putBoolean("arg_is_from_home", false)
            bundle.putBoolean("arg_is_from_index_shorts", false)
            mFragment.arguments = bundle
            // Replacing R.id.container and adding to the back stack lets Back return to this
            // explore screen.
            requireActivity().supportFragmentManager.beginTransaction().replace(
                R.id.container, mFragment,
                null
            )
                .addToBackStack(null)
                .commit()
            presenter.trackPanelEvent(
                "Shorts".lowercase(Locale.ROOT),
                "box ${"Shorts".lowercase(Locale.ROOT)}", urlShorts
            )
            val label = "klik artikel video ${positionShorts + 1}"
            presenter.trackEvent(
                "wp examplenews",
                label, "box shorts", urlShorts
            )
        }
    }

    /**
     * Opens the feature detail screen for an event box item and tracks it with a 1-based position.
     */
    private val eventListener = object : ServiceItemListener {
        override fun onServiceItemSelected(
            layananItem: LayananItem, type: String,
            layoutName: String,
            listTitle: String,
            position: Int
        ) {
            DetikFeatureDetailActivity.Launcher.start(
                requireContext(), layananItem, type, layoutName
            )
            presenter.trackPanelEvent(
                "artikel ${position + 1}",
                "box event", listTitle
            )
            val label = "klik event ${position + 1}"
            presenter.trackEvent(
                "wp examplenews", label,
                "box event", listTitle
            )

        }
    }
    private val articleListener = object : ItemListener {
        override fun onItemSelected(position: Int, url: String, title: String) {
        }

        // The parent channel is found by the name in the selected article's kanalParent, or by an
        // empty name when that is null. list[position] throws if position is outside the list.
        override fun onListLoaded(
            list: ArrayList<RssDaoItem>,
            position: Int,
            title: String,
            positionBox: Int,
            titleBox: String
        ) {
            val category = list[position].kanalParent.orEmpty()
            val parentChannel = presenter.categoryRepository.getChannelByName(
                category
            )
            openNewsDetail(list, parentChannel, parentChannel, position)
            val label = "klik artikel ${position + 1}"
            // The box title is lowercased into the label, so a box titled "Top" is tracked as "box
            // berita utama top".
            presenter.trackEvent(
                "wp examplenews",
                label,
                "box berita utama ${titleBox.lowercase(Locale.ROOT)}", title
            )
        }

        override fun onRetry() {
        }
    }

    /**
     * Declares no members; onAttach only checks that the host implements it.
     */
    interface ExploreFragmentListener
}
