/*
 * Shows the popular-articles list in a swipe-to-refresh RecyclerView, while a PopularListPresenter
 * loads the data and calls back through the PopularListView methods. onCreate builds the presenter
 * from the hosting BaseActivity's component, and onCreateView binds the layout. onViewCreated then
 * attaches the presenter's view, wires the adapter and starts loadPopular. Every later lifecycle
 * method reaches the presenter through getPresenter, which throws if onCreate created none. The
 * presenter's ad views follow the fragment's pause, resume and destroy, onResume sends screen and
 * tab analytics, and tapping an article opens the detail pager over the presenter's items and logs
 * two click events.
 */
package app.newslist.popular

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
import androidx.viewbinding.ViewBindings
import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsTracker3
import app.analytics.AnalyticsTracker2
import app.analytics.dispatch.BundleBuilder
import app.article.adapter.SwitchCallback
import app.base.BaseActivity
import app.click.ImageUtils
import app.click.ViewHelpers
import app.component.AppComponent
import app.databinding.SwipeListScreenBinding
import app.dispatch.TaskDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.popular.PopularPage
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity

internal class PopularFragment : Fragment(), PopularListView {

    /**
     * Created along with the fragment, so it outlives each view; onViewCreated attaches it to
     * every new RecyclerView.
     */
    val adapter = PopularAdapter().apply {
        items = ArrayList()
    }

    /**
     * Stays null when there is no activity or the activity has no ad loader, and in that case
     * getPresenter throws later.
     */
    private var presenter: PopularListPresenter? = null
    /**
     * Non-null only between onCreateView and onDestroyView, and the !! reads elsewhere assume that
     * window.
     */
    private var binding: SwipeListScreenBinding? = null

    private val itemClickListener = object : PopularAdapter.ItemClickListener {
        override fun onItemClick(index: Int, title: String) {
            // Copies the presenter's items, so the intent carries a snapshot and not the live
            // list.
            val articles = ArrayList(getPresenter().items)

            // Both channel extras are looked up with the same id.
            val subChannel =
                getPresenter().pageLoader.getChannelById("999")

            val parentChannel =
                getPresenter().pageLoader.getChannelById("999")

            val intent = Intent(
                requireContext(),
                NewsDetailPagerActivity::class.java
            ).apply {
                putExtra("ARG_CHANNEL", subChannel)
                putExtra("ARG_PARENT_CHANNEL", parentChannel)
                putExtra(
                    "ARG_SOURCE_ARTICLE",
                    1
                )
                putExtra(
                    "ARG_SELECTED_POSITION",
                    index
                )
                putExtra(
                    "ARG_IS_FIRST_OPEN",
                    true
                )
                putParcelableArrayListExtra(
                    "ARG_ARTICLE_LIST",
                    articles
                )
            }

            requireContext().startActivity(intent)

            // Analytics numbering is one-based: tapping index 2 reports "artikel 3".
            val articlePosition = index + 1

            val eventAction = "artikel $articlePosition"
            val bundle = BundleBuilder.newBundle(
                getPresenter().cacheHelper,
                "gaEventCategory",
                "panel_tracking"
            )
            // The action and the title are cut to 100 characters before they are logged.
            bundle.putString("gaEventAction", eventAction.take(100))
            bundle.putString("gaEventLabel", "newsfeed")
            bundle.putString("detikPtOriginPageType", "wppopuler")
            bundle.putString("detikPtOriginPageKanal", "2")
            bundle.putString("detikPtDestinationPageTitle", title.take(100))
            AnalyticsTracker2.logEvent(bundle, "panel_tracking")

            // A second event goes through AnalyticsEvents with values read from the presenter's
            // configStore.
            val action = "klik artikel $articlePosition"
            getPresenter().configStore.run {
                AnalyticsEvents.trackEvent(
                    "wp newsportal",
                    action,
                    "newsfeed",
                    AnalyticsEvents.buildDefaultWpParams(
                        title,
                        this.getNgtmdc(),
                        this.getCompletedDc()
                    )
                )
            }
        }
    }

    override fun showLoading() {
        binding!!.refreshLayout.isRefreshing = true
    }

    override fun hideLoading() {
        binding!!.refreshLayout.isRefreshing = false
    }

    /**
     * Keeps only the PopularPage elements, drops anything else and redraws the whole list.
     */
    override fun showPopularList(list: ArrayList<Any>) {
        adapter.items = list.filterIsInstance<PopularPage>().toMutableList()
        adapter.notifyDataSetChanged()
    }

    /**
     * Out-of-range positions are ignored: position 5 on a 5-item list changes nothing.
     */
    override fun showPopularItem(item: PopularPage, position: Int) {
        if (position < adapter.items.size) {
            adapter.items[position] = item
            adapter.notifyItemChanged(position)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The nullable cast tolerates only a missing activity; a host that is not a BaseActivity
        // throws ClassCastException.
        val activity = getActivity() as BaseActivity?
        if (activity != null) {
            val holder = activity.getAdLoader()
            if (holder != null) {
                val component = holder.primary as AppComponent
                val recommendationRepository =
                    component.getRecommendationRepository()
                val pageLoader = component.getFileStore()
                val pushManager = component.getPushManager()
                ImageUtils.checkComponentNonNull(
                    pushManager
                )

                val adManager = component.getAdManager()
                ImageUtils.checkComponentNonNull(
                    adManager
                )

                val articleScreenComponent = holder.buildSecond()
                val session = component.getCommentRepository()
                presenter = PopularListPresenter(
                    recommendationRepository,
                    pageLoader,
                    pushManager,
                    adManager,
                    articleScreenComponent,
                    session
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Views are bound by hand, and viewId records which lookup failed so the exception can
        // name the missing view.
        val rootView = inflater.inflate(R.layout.swipe_list_screen, container, false)
        var viewId = R.id.recyclerView

        val listView = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.recyclerView)
        if (listView != null) {
            // If the RecyclerView is found but the refresh layout is not, the exception names
            // refreshLayout.
            viewId = R.id.refreshLayout
            val swipeRefreshLayout =
                ViewBindings.findChildViewById<SwipeRefreshLayout>(rootView, R.id.refreshLayout)
            if (swipeRefreshLayout != null) {
                val root = rootView as ConstraintLayout
                binding = SwipeListScreenBinding(root, listView, swipeRefreshLayout, 0)
                return root
            }
        }

        val resName = rootView.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $resName")
    }

    /**
     * Destroys whichever of the two ad views exist before the fragment itself is destroyed.
     */
    override fun onDestroy() {
        val popularListPresenter = getPresenter()
        val adManager = popularListPresenter.topAdView
        if (adManager != null) {
            adManager.destroy()
        }

        val adManagerBottom = popularListPresenter.bottomAdView
        if (adManagerBottom != null) {
            adManagerBottom.destroy()
        }

        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is detached and the scope's running work cancelled before binding is cleared,
        // so running work no longer reports to this fragment.
        getPresenter().view = null
        val popularListPresenter = getPresenter()
        // cancelChildren keeps the scope itself active, so loads can be launched again once a new
        // view is created.
        popularListPresenter.scope.coroutineContext.cancelChildren()
        binding = null
    }

    /**
     * Pauses the ad views before super.onPause, mirroring onResume, which resumes them after
     * super.onResume.
     */
    override fun onPause() {
        val popularListPresenter = getPresenter()
        val adManager = popularListPresenter.topAdView
        if (adManager != null) {
            adManager.pause()
        }

        val adManagerBottom = popularListPresenter.bottomAdView
        if (adManagerBottom != null) {
            adManagerBottom.pause()
        }

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        val presenter = getPresenter()

        val topAdView = presenter.topAdView
        if (topAdView != null) {
            topAdView.resume()
        }

        val bottomAdView = presenter.bottomAdView
        if (bottomAdView != null) {
            bottomAdView.resume()
        }

        val presenter2 = getPresenter()

        val activity = requireActivity()

        val analyticsTracker = presenter2.tracker

        // Reports the screen view under the populer screen name, then the web view and tab-click
        // events.
        analyticsTracker.sendScreenView(
            activity,
            "newsportal_wp/Populer"
        )

        getPresenter().cacheHelper.trackWebView("wp populer", "wp populer")

        getPresenter().configStore.run {

            AnalyticsEvents.trackEvent(
                "wp newsportal",
                "klik tab populer",
                "header",
                AnalyticsEvents.buildDefaultWpParams(
                    null,
                    this.getNgtmdc(),
                    this.getCompletedDc()
                )
            )
        }

        // Panel tracking uses the same configStore values as the tab-click event above.
        getPresenter().configStore.run {
            ViewHelpers.sendPanelTracking(
                this,
                this.getNgtmdc(),
                1,
                "newsportal/populer"
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Start and stop reporting are tied to the fragment's onStart and onStop, not to the
        // activity's own.
        AnalyticsTracker3.reportActivityStart2(requireActivity())
    }

    override fun onStop() {
        super.onStop()
        getPresenter()
        AnalyticsTracker3.reportActivityStop2(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter's view and context are set before loadPopular is called at the end of this
        // method.
        getPresenter().view = this
        val presenter = getPresenter()
        presenter.context = requireContext()
        binding!!.listView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.listView.adapter = adapter
        // The adapter's channel and listeners are assigned before loading starts, because bound
        // rows read them.
        adapter.channel = getPresenter().pageLoader.getChannelById("999")
        adapter.listener = itemClickListener
        adapter.refreshListener = TaskDispatcher(this, 10)
        binding!!.refreshLayout.setOnRefreshListener(SwitchCallback(this, 4))
        getPresenter().loadPopular()
    }

    /**
     * Throws UninitializedPropertyAccessException, as a lateinit read would, when onCreate built
     * no presenter.
     */
    fun getPresenter(): PopularListPresenter {
        return presenter
            ?: throw UninitializedPropertyAccessException("lateinit property presenter has not been initialized")
    }
}
