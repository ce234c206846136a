/*
 * Shows a vertical list of short videos for the indeks flash page, built by IndexShortPresenter
 * and rendered through ShortsAdapter. The host activity must implement IndexShortFragmentListener,
 * and its adLoader supplies the dependencies for the presenter. In onViewCreated the fragment
 * attaches itself as the presenter's view, hands over the featured shorts from its arguments, and
 * either shows them at once or asks the presenter to fetch the current tab. A tapped item opens
 * ShortsFragment on the activity's back stack and logs a tracking event. The shortsOpened flag and
 * a shared preference flag keep the host informed across pause and resume.
 */
package app.ui.panel

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.recyclerview.widget.LinearLayoutManager

import app.analytics.AnalyticsTracker2
import app.article.adapter.ExtraReaders
import app.base.BaseActivity
import app.component.AppComponent
import app.databinding.IndexShortBinding
import app.shorts.ShortsFragment
import app.util3.ShortsListener

import org.pelsatra.rss.data.model.item.video.Shorts
import org.pelsatra.rss.data.model.pojo.DataShorts

/** Displays vertical indeks video for a given indeks flash page. */
class IndexShortFragment : Fragment(), IndexShortView {

    /**
     * Callbacks to the host activity, which onAttach requires it to implement.
     */
    interface IndexShortFragmentListener {
        fun onViewBound()
        fun onViewUnbound()
        fun onFragmentPaused()
        fun onShortsClosed()
    }

    /**
     * Assigned in onCreate only when the activity is a BaseActivity with a non-null adLoader;
     * later lifecycle methods read it unguarded.
     */
    lateinit var presenter: IndexShortPresenter
    private var listener: IndexShortFragmentListener? = null
    /**
     * Created with the fragment, so it survives view destruction; showShorts replaces its items
     * wholesale.
     */
    private val adapter = ShortsAdapter().apply { items = arrayListOf() }

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: IndexShortBinding? = null
    val binding: IndexShortBinding get() = _binding!!

    /**
     * Starts empty and stays empty when the arguments carry no featured list.
     */
    private var featuredShorts = ArrayList<DataShorts>()
    /**
     * Set after ShortsFragment is pushed and cleared in onResume, so onPause can tell that opening
     * a short caused the pause.
     */
    private var shortsOpened = false

    /**
     * Every update swaps the whole list, so a full refresh is signalled rather than item ranges.
     */
    override fun showShorts(shorts: ArrayList<Any>) {
        adapter.items = shorts
        adapter.notifyDataSetChanged()
    }

    override fun hideLoading() {
        binding.swipeRefresh.isRefreshing = false
    }

    override fun showLoading() {
        binding.swipeRefresh.isRefreshing = true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host without the listener throws here, so the fragment never attaches to it.
        if (context is IndexShortFragmentListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement IndexShortFragmentListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? BaseActivity)?.adLoader?.let {
            // Assumes primary is an AppComponent; any other type fails the cast.
            val appComponent = it.primary as AppComponent
            presenter = IndexShortPresenter(
                appComponent.newsRepository,
                appComponent.userPrefs,
                appComponent.searchRepository,
                it.buildSecond()
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The root is not attached to the container here, because the fragment manager adds it.
        return IndexShortBinding.inflate(inflater, container, false).also {
            _binding = it
            listener?.onViewBound()
            listener?.onShortsClosed()
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the presenter's view first means results from a running fetch find no view and
        // are dropped.
        presenter.view = null
        listener?.onViewUnbound()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // A pause caused by opening a short keeps the flag set and does not notify the host.
        if (!shortsOpened) {
            presenter.preferences.putBoolean("IS_BREAKING_NEWS_HIDE_ON_RESUME", false)
            listener?.onFragmentPaused()
        }
    }

    override fun onResume() {
        super.onResume()
        shortsOpened = false
        // Marks the fragment as showing again; onPause writes false unless a short was just
        // opened.
        presenter.preferences.putBoolean("IS_BREAKING_NEWS_HIDE_ON_RESUME", true)
    }

    /**
     * Only page taps act; the loaded and error events are ignored here.
     */
    private val eventHandler = object : ShortsListener {
        override fun onShortsLoaded(shorts: ArrayList<DataShorts>) = Unit

        override fun onShortsError(code: Int, message: String, url: String) = Unit

        override fun onShortsPage(
            pagerName: String,
            items: List<DataShorts>,
            position: Int,
            isFromSafeArgs: Boolean,
        ) {
            // Wraps the list so it can travel in the arguments Bundle as a Parcelable.
            val shorts = Shorts(items)
            listener?.onShortsClosed()
            presenter.preferences.putBoolean("IS_BREAKING_NEWS_HIDE_ON_RESUME", true)
            val fragment = ShortsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("arg_list_shorts", shorts)
                    putInt("arg_position_shorts", position)
                    putBoolean("arg_source_shorts", true)
                    putBoolean("arg_is_from_home", false)
                    putBoolean("arg_is_from_index_shorts", true)
                }
            }
            // add keeps this fragment in place underneath, and the back-stack entry lets back
            // return to it.
            requireActivity().supportFragmentManager.commit {
                add(2131362176, fragment)
                addToBackStack(null)
            }

            shortsOpened = true

            // For example, currentTab "Terbaru" gives the action "tab terbaru".
            val eventAction = "tab ${presenter.currentTab.lowercase()}"
            // Requires position to be a valid index into items.
            val programId = items[position].programId
            val title = items[position].title
            val trackingBundle = Bundle().apply {
                putString("gaEventCategory", "panel_tracking")
                // take(100) caps values at 100 characters, so longer text is cut.
                putString("gaEventAction", eventAction.take(100))
                putString("gaEventLabel", "tabbing")
                putString("detikPtOriginPageType", "indeks flash")
                putString("detikPtOriginPageKanal", programId)
                // A null title leaves the destination title key out of the bundle.
                if (title != null) {
                    putString("detikPtDestinationPageTitle", title.take(100))
                }
            }
            AnalyticsTracker2.logEvent(trackingBundle, "panel_tracking")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.view = this

        // From API 33 the read goes through ExtraReaders, and older releases use the deprecated
        // getParcelableArrayList with the same key.
        arguments?.let { argument ->
            val shorts = if (Build.VERSION.SDK_INT >= 33) {
                @Suppress("UNCHECKED_CAST")
                ExtraReaders.getShortsFeatured(argument) as ArrayList<DataShorts>?
            } else {
                @Suppress("DEPRECATION")
                argument.getParcelableArrayList<DataShorts>("data_shorts_featured")
            }
            // A missing or null list becomes empty, so the presenter never gets null.
            featuredShorts = shorts ?: ArrayList()
        }
        // Must run before the Featured branch below, which builds the list from this field.
        presenter.featuredShorts = featuredShorts

        with(binding) {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapter.apply {
                // Routes item taps to eventHandler, which opens ShortsFragment.
                listener = eventHandler
            }
            // Logged each time the view is created, with no origin channel.
            val eventAction = "tap tab ${presenter.currentTab.lowercase()}"
            val trackingBundle = Bundle().apply {
                putString("gaEventCategory", "panel_tracking")
                putString("gaEventAction", eventAction.take(100))
                putString("gaEventLabel", "tabbing")
                putString("detikPtOriginPageType", "indeks flash")
                putString("detikPtOriginPageKanal", null)
            }
            AnalyticsTracker2.logEvent(trackingBundle, "panel_tracking")
            // Item clicks through this handler do nothing.
            adapter.actionHandler = object : ActionListEventHandler {
                override fun onClickItem(positionPager: String, url: String) = Unit
            }
            // A tapped tab reloads the list for that tab.
            adapter.onFilterSelected = PanelActionHandler(this@IndexShortFragment, 0)
        }

        binding.button.setOnClickListener {
            // Hands the close button to the activity's back handling, which pops ShortsFragment if
            // it is on top.
            activity?.onBackPressed()
        }

        // Featured data comes from the arguments, so pull-to-refresh is disabled for that tab
        // only.
        binding.swipeRefresh.isEnabled = presenter.currentTab != "Featured"
        presenter.apply {
            // Featured is built on the spot with no video response, while any other tab starts an
            // asynchronous fetch.
            if (currentTab == "Featured") {
                (this.view as IndexShortView?)?.showShorts(buildShortsList(null, selectedFilter))
            } else {
                getShorts(selectedFilter)
            }
        }

        binding.swipeRefresh.setOnRefreshListener {
        }
    }
}
