/*
 * Hosts the keyword list screen. onCreate builds the adapter and a KeywordPresenter from the
 * activity's AppComponent, then reads the channel and parent channel from the arguments and sets
 * the breadcrumb. onViewCreated wires the swipe-to-refresh list, and the presenter calls back
 * through KeywordView to toggle the spinner and hand over new keywords. Loading starts on each
 * onStart and on pull-to-refresh, and a refresh first deletes the channel's rows from the Keyword
 * table. onResume requests an interstitial keyed by the parent channel id and reports analytics,
 * and binding is non-null only between onCreateView and onDestroyView.
 */
package app.ui.keyword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter2.ListenerAdapter
import app.ads.DfpAdLoader
import app.analytics.AnalyticsTracker3
import app.base.BaseActivity
import app.base.BaseFragment
import app.callback.PresenterCallback
import app.component.AppComponent
import app.dao.NewsRepository
import app.databinding.FragmentKeywordBinding
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.ChannelItem
import org.pelsatra.rss.data.model.item.LipsusKeyword

class KeywordFragment : BaseFragment(), KeywordView, SwipeRefreshLayout.OnRefreshListener {

    lateinit var mAdapter: KeywordAdapter
    lateinit var mPresenter: KeywordPresenter

    var binding: FragmentKeywordBinding? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_keyword
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only the primary field of this result is used, cast to AppComponent below.
        val component = (activity as BaseActivity).getAdLoader()

        // Starting with an empty list lets getItemCount run before the first load finishes.
        mAdapter = KeywordAdapter().apply { keywords = ArrayList<LipsusKeyword>() }

        val appComponent = component.primary as AppComponent
        val session: NewsRepository = appComponent.session
        val adLoader: DfpAdLoader = appComponent.pushManager
        val adManager: AnalyticsTracker3 = appComponent.adManager

        // Dependencies come from the app component, and the view is attached at once so the load
        // started in onStart can report back.
        mPresenter = KeywordPresenter(7, '\u0000').apply {
            repository = session
            this.channelRepository = adLoader
            this.tracker = adManager
            keywords = ArrayList<LipsusKeyword>()
        }.also {
            it.view = this
        }

        // Without arguments the presenter keeps a null channel, so loadKeywords sends no request,
        // and context stays unassigned.
        val bundle = arguments ?: return
        mPresenter.apply {
            context = requireContext()
            // These keys must match the ones used by whoever supplies the fragment's arguments.
            channel = bundle.getParcelable<ChannelItem>("myChannel")
            val parent = bundle.getParcelable<ChannelItem>("myChannelParent")
            parentChannel = parent

            if (parent != null) {
                val current = channel
                if (current != null) {
                    // For example, parent "News" and channel "Sports" give "News/Sports".
                    // Otherwise breadcrumb stays null for the screen view.
                    breadcrumb = "${parent.title}/${current.title}"
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(getLayoutResId(), container, false)
        FragmentKeywordBinding.bind(view).also {
            binding = it
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // binding is non-null here because onCreateView has just set it.
        binding!!.swipeRefresh.isEnabled = true
        binding!!.swipeRefresh.setOnRefreshListener(this)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding!!.recyclerView.setHasFixedSize(true)
        binding!!.recyclerView.adapter = mAdapter

        // The adapter gets the channel references once, so later reassignments on the presenter
        // are not seen by it.
        mAdapter.channel = mPresenter.channel
        mAdapter.parentChannel = mPresenter.parentChannel
        // This ListenerAdapter is what satisfies the cast in KeywordAdapter.onBindViewHolder.
        mAdapter.clickListener = ListenerAdapter(this, 1)
    }

    override fun showLoading() {
        binding!!.swipeRefresh.isRefreshing = true
    }

    override fun hideLoading() {
        binding!!.swipeRefresh.isRefreshing = false
    }

    override fun onRefresh() {
        // Drop the cached keywords of this channel, then reload them
        val selectionArgs = arrayOfNulls<String>(1)
        val presenter = mPresenter
        val databaseHelper = presenter.repository.keywordStore
        val channel = presenter.channel
        // Requires a channel; with none, the !! throws NullPointerException before anything is
        // deleted.
        selectionArgs[0] = channel!!.id
        // Deleting before loadKeywords means the list read in onComplete holds only rows written
        // after this point.
        databaseHelper.database.delete("Keyword", "kanalId=?", selectionArgs)
        mPresenter.loadKeywords()
    }

    override fun showAd(mPublisherInterstitialAd: AdManagerInterstitialAd) {
        // The ad is shown only while the fragment is attached and visible, and is dropped
        // otherwise.
        if (activity != null && isVisible) {
            mPublisherInterstitialAd.show(requireActivity())
        }
    }

    override fun showKeywords(keywords: ArrayList<LipsusKeyword>) {
        // Replaces the adapter's list reference, and notifyDataSetChanged rebinds all rows,
        // including their numbers.
        mAdapter.keywords = keywords
        mAdapter.notifyDataSetChanged()
    }

    override fun initViews() {
        mPresenter.view = this
    }

    override fun releaseViews() {
        mPresenter.view = null
    }

    override fun onStart() {
        super.onStart()
        mPresenter.loadKeywords()
    }

    override fun onResume() {
        super.onResume()
        val presenter = mPresenter
        val hostActivity = activity
        val parent = presenter.parentChannel
        val id: String = if (parent != null) parent.id else ""
        // The interstitial is keyed by the parent channel rather than the current one, and
        // PresenterCallback hands the result back to the presenter.
        presenter.channelRepository.loadInterstitialAd(hostActivity, id, PresenterCallback(presenter))

        val trackingPresenter = mPresenter
        val tracker = trackingPresenter.tracker
        // Started on resume and stopped on stop, so every resume reports the start before the
        // screen view.
        AnalyticsTracker3.reportActivityStart2(hostActivity)
        // breadcrumb is null unless both channel and parent channel were supplied.
        tracker.sendScreenView(hostActivity, trackingPresenter.breadcrumb)
    }

    override fun onStop() {
        super.onStop()
        // Pairs with reportActivityStart2 in onResume.
        AnalyticsTracker3.reportActivityStop2(activity)
    }

    override fun onDestroyView() {
        // Detaching before super lets later presenter callbacks skip the view instead of reaching
        // a cleared binding.
        mPresenter.view = null
        super.onDestroyView()
        // After this, any binding!! call in this fragment throws until onCreateView runs again.
        binding = null
    }
}
