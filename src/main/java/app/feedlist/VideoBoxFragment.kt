/*
 * Shows a swipe-refresh list of video items with banner and interstitial ads, keeping its state in
 * a VideoBoxPresenter built in onCreate. onCreateView calls initViews, which attaches this
 * fragment as the presenter's view and copies the arguments into the presenter. onViewCreated then
 * either shows the passed landing items at once or asks the network for the video list, and
 * onRefresh resets ad state and asks again. The lifecycle callbacks pass resume, pause and destroy
 * on to both banner views. releaseViews detaches the view, so presenter calls that go through
 * view?. do nothing after onDestroyView.
 */
package app.feedlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.R
import app.adapter2.ListenerAdapter
import app.analytics.AnalyticsTracker2
import app.base.BaseActivity
import app.base.BaseFragment
import app.click.ImageUtils
import app.component.AppComponent
import app.dao.FallbackCallback
import app.databinding.FragmentKeywordBinding
import app.net.ApiFactory
import app.decoration.SpacingItemDecoration
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import org.pelsatra.rss.data.model.item.NewsFeedVideoItem
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.ui.custom.CustomLinearLayoutManager
import org.pelsatra.rss.data.model.pojo.VideoResponse
import retrofit2.Callback

class VideoBoxFragment : BaseFragment(), VideoBoxView, SwipeRefreshLayout.OnRefreshListener {

    private var _binding: FragmentKeywordBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    
    lateinit var presenter: VideoBoxPresenter
    lateinit var adapter: FeedAdapter
    
    private val categoryIndex = 1

    override fun getLayoutResId() = R.layout.fragment_keyword

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        val baseActivity = activity as BaseActivity
        val adLoader = baseActivity.adLoader
        // The activity must be a BaseActivity whose loader's primary is an AppComponent, or these
        // casts throw ClassCastException.
        val component = adLoader.primary as AppComponent
        
        val session = component.session
        ImageUtils.checkComponentNonNull(session)
        
        val adManager = component.adManager
        ImageUtils.checkComponentNonNull(adManager)
        
        val pushManager = component.pushManager
        ImageUtils.checkComponentNonNull(pushManager)
        
        val videoRequest = adLoader.buildSecond()
        
        // Arguments bind by position: session becomes dataSource, adManager becomes configStore
        // and pushManager becomes the presenter's adManager.
        presenter = VideoBoxPresenter(session, adManager, pushManager, videoRequest)
        
        // Created once per fragment instance, so it outlives each view and is reattached to the
        // new RecyclerView in onViewCreated.
        adapter = FeedAdapter().apply {
            items = ArrayList<Any>()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(getLayoutResId(), container, false)
        
        // A layout without recycler_view fails here with the resource name in the message.
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.recycler_view)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.recycler_view)}")
            
        _binding = FragmentKeywordBinding(
            rootView as SwipeRefreshLayout,
            recyclerView,
            rootView,
            1
        )
        
        // Runs before onViewCreated, so presenter.view, isLanding and videoItems are already set
        // when onViewCreated reads them.
        initViews()
        
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        with(binding) {
            // The spinner stays on until stopRefreshing is called.
            swipeRefresh.isRefreshing = true
            swipeRefresh.setOnRefreshListener(this@VideoBoxFragment)
            
            val layoutManager = CustomLinearLayoutManager(context, RecyclerView.VERTICAL, false)
            recyclerView.layoutManager = layoutManager
            recyclerView.setHasFixedSize(true)
            
            val spaceDecoration = SpacingItemDecoration(context!!, R.dimen.activity_horizontal_margin_2)
            recyclerView.addItemDecoration(spaceDecoration)
            recyclerView.adapter = adapter
            
            adapter.listener = MultiCallbackDispatcher(this@VideoBoxFragment, 0)
            
            val currentPresenter = presenter
            
            // Landing mode shows the items passed in the arguments without a network request, and
            // disabling swipe stops refresh gestures from reaching onRefresh.
            if (currentPresenter.isLanding) {
                adapter.compactLayout = true
                val list = ArrayList<Any>()
                list.addAll(currentPresenter.videoItems)
                currentPresenter.view?.showItems(list)
                stopRefreshing()
                swipeRefresh.isEnabled = false
            } else {
                val request = AnalyticsTracker2(currentPresenter, 8)
                val source = currentPresenter.dataSource
                val api = ApiFactory.create(source.baseUrl, source.userAgent, null)
                // This is the same category request that onRefresh sends.
                api.getVideo(categoryIndex).enqueue(FallbackCallback(source, request, 1) as Callback<VideoResponse>)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val currentPresenter = presenter
        val bookmarks = currentPresenter.dataSource.bookmarks
        // If channel "2" is not bookmarked, a null id is passed to loadInterstitialAd.
        val item = bookmarks.getChannel("2")
        val id = item?.id
        val listener = ListenerAdapter(currentPresenter, 20)
        // Runs on every onStart, so each return to the foreground asks for an interstitial again.
        currentPresenter.adManager.loadInterstitialAd(activity, id, listener)
    }

    override fun onResume() {
        super.onResume()
        val currentPresenter = presenter
        currentPresenter.firstBannerView?.resume()
        currentPresenter.secondBannerView?.resume()
    }

    override fun onPause() {
        val currentPresenter = presenter
        currentPresenter.firstBannerView?.pause()
        currentPresenter.secondBannerView?.pause()
        super.onPause()
    }

    override fun onDestroy() {
        val currentPresenter = presenter
        currentPresenter.firstBannerView?.destroy()
        currentPresenter.secondBannerView?.destroy()
        // onRefresh resets the same four flags after destroying the banners.
        currentPresenter.bannerReady = false
        currentPresenter.bannerLoaded = false
        currentPresenter.bannerRequested = false
        currentPresenter.interstitialShown = false
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Detaching the presenter before super means later presenter callbacks that go through
        // view?. reach nothing.
        releaseViews()
        super.onDestroyView()
        // Cleared last, after super, so releaseViews and super still see a live binding.
        _binding = null
    }

    // Drops the current banners and reloads the video list.
    override fun onRefresh() {
        val currentPresenter = presenter
        currentPresenter.firstBannerView?.destroy()
        currentPresenter.secondBannerView?.destroy()
        currentPresenter.bannerReady = false
        currentPresenter.bannerLoaded = false
        currentPresenter.bannerRequested = false
        currentPresenter.interstitialShown = false
        
        // The same request as in non-landing onViewCreated; its callback receives the presenter
        // and the source.
        val request = AnalyticsTracker2(currentPresenter, 8)
        val source = currentPresenter.dataSource
        val api = ApiFactory.create(source.baseUrl, source.userAgent, null)
        api.getVideo(categoryIndex).enqueue(FallbackCallback(source, request, 1) as Callback<VideoResponse>)
    }

    override fun initViews() {
        val currentPresenter = presenter
        currentPresenter.view = this
        val args = arguments
        currentPresenter.activity = activity
        
        // With no or empty arguments the presenter keeps its defaults; a missing boolean key reads
        // false, and a missing list or title leaves the previous value.
        if (args != null && !args.isEmpty) {
            currentPresenter.isLanding = args.getBoolean("IS_VIDEO_BOX_LIST_LANDING")
            args.getParcelableArrayList<NewsFeedVideoItem>("VIDEO_BOX_LIST")?.let {
                currentPresenter.videoItems = it
            }
            args.getString("VIDEO_BOX_TITLE")?.let {
                currentPresenter.title = it
            }
        }
    }

    override fun releaseViews() {
        presenter.view = null
    }

    override fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun stopRefreshing() {
        binding.swipeRefresh.isRefreshing = false
    }

    override fun updateItem(position: Int, item: Any) {
        val currentAdapter = adapter
        val rssDaoItem = item as RssDaoItem
        // Out-of-range positions are ignored; with 5 items, position 5 does nothing. A
        // non-RssDaoItem fails the cast above.
        if (position < currentAdapter.items.size) {
            currentAdapter.items[position] = rssDaoItem
            currentAdapter.notifyItemChanged(position)
        }
    }

    override fun showItems(items: java.util.ArrayList<Any>) {
        val currentAdapter = adapter
        // The adapter keeps its own copy; the old list is cleared before being replaced, so anyone
        // still holding it sees it empty.
        val newList = ArrayList<Any>(items)
        currentAdapter.items.clear()
        currentAdapter.items = newList
        currentAdapter.notifyDataSetChanged()
    }

    override fun onAdapterReady() {
        val currentAdapter = adapter
    }

    override fun showInterstitialAd(interstitialAd: AdManagerInterstitialAd) {
        // Skipped when detached, since requireActivity would throw.
        if (activity != null) {
            interstitialAd.show(requireActivity())
        }
    }

}
