/*
 * Shows short videos in a vertical pager with an ad page after every second short, and records
 * analytics as the user pages, goes back or returns. The list comes either from fragment arguments
 * or from ShortsPresenter, which loads it off the main thread and hands it back through showVideo;
 * both routes end in showShorts, which builds the pager. The presenter is built in onCreate from
 * the host activity's adLoader, attached in onViewCreated and detached in onDestroyView, so the
 * host must implement ShortsContainerListener and supply adLoader. Child pages can lock swiping
 * through onShortsChanged, which also changes what back does.
 */
package app.shorts

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import androidx.activity.addCallback
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.analytics.AnalyticsEvents
import app.article.adapter.DetailExtras
import app.base.BaseActivity
import app.component.AppComponent
import app.util3.AppUtils
import viewmodel.ViewModelProviderHolder
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.adsshort.AdsShort
import org.pelsatra.rss.data.model.item.adsshort.ShortVideoInterface
import org.pelsatra.rss.data.model.item.explore.VerticalVideo
import org.pelsatra.rss.data.model.item.video.Shorts
import org.pelsatra.rss.data.model.pojo.DataShorts

/**
 * Serves both as the screen the presenter drives, through ArticleFragment, and as the listener the
 * pager's pages report to.
 */
class ShortsFragment : Fragment(), ArticleFragment,
    ShortsFragment2.ShortsNavigateListener {

    private lateinit var presenter: ShortsPresenter
    /**
     * Non-null only between onCreateView and onDestroyView; every !! use assumes the view exists.
     */
    private var binding: ViewModelProviderHolder? = null
    private var listener: ShortsContainerListener? = null
    private lateinit var shortsPagerAdapter: ShortsPagerAdapter
    /**
     * Index into the short list without ads, not a pager page.
     */
    private var position: Int = 0
    private var sourceShorts: Boolean = false
    private var isFromHome = false
    private var isFromIndexShorts: Boolean = false
    private var shorts: Shorts? = null


    /**
     * Last short whose page was selected; it is the short being left in click tracking, and the
     * one tracked again on resume and on back.
     */
    private var currentShort: DataShorts? = null
    /**
     * Starts at 0, because position is still 0 when fields initialize; after onViewCreated it
     * holds the pager page of the last selected short.
     */
    private var lastPosition = position
    /**
     * True until the first short page is selected; that selection records no direction.
     */
    private var firstPage = true
    /**
     * Consumed by the first onResume after creation, which then records nothing.
     */
    private var skipNextResume = true
    /**
     * Mirrors whether swiping is allowed; false makes back reload the visible child page instead
     * of leaving.
     */
    private var userInputEnabled = true



    /**
     * Throws when the host does not implement ShortsContainerListener, so an attached instance
     * always has listener set.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ShortsContainerListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement ShortsContainerFragmentListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // inject component
        (activity as BaseActivity?)?.adLoader?.let {
            // Built only when the host is a BaseActivity with a non-null adLoader; otherwise
            // presenter stays uninitialized and its first use in onViewCreated throws. The four
            // arguments fill the presenter's repository, analytics, preferences and shortsInfo
            // slots in that order.
            val appComponent = it.primary as AppComponent
            val videoRepository = appComponent.newsRepository
            val adsInfo = it.buildSecond()
            val shortsInfo = appComponent.userPrefs
            val shortsRepository = appComponent.commentRepository
            presenter = ShortsPresenter(videoRepository, adsInfo, shortsInfo, shortsRepository)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_shorts, container, false)

        // Both lookups throw with the resource name when the layout lacks the view, so a missing
        // id fails here rather than at the later casts of binding fields.
        val backButton = ViewBindings.findChildViewById<AppCompatImageButton>(rootView, R.id.imgBack)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(
                R.id.imgBack)}")
        val viewPager = ViewBindings.findChildViewById<ViewPager2>(rootView, R.id.viewPager)
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(
                R.id.viewPager)}")

        val constraintLayout = rootView as ConstraintLayout
        // Kind 2: a ConstraintLayout root; the back button and the pager in the two view slots.
        binding = ViewModelProviderHolder(constraintLayout, 2, backButton, viewPager)
        // Applies the shorts bar styling; onDestroyView reverses it by passing false.
        setSystemBarsVisible(true)
        listener?.onShortsLoaded()
        listener?.onShortsPrepared()

        return binding!!.holder as View
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, a load that finishes late is dropped, because the presenter delivers through
        // value?.showVideo.
        presenter.value = null
        // The breaking-news flag is reset and the host told of the pause only when the screen was
        // not opened from the shorts index.
        if (!isFromIndexShorts) {
            presenter.preferences.putBoolean("IS_BREAKING_NEWS_HIDE_ON_RESUME", false)
            listener?.onFragmentPaused()
        }
        // Restores the bars before the host is told about the back and the bar change.
        setSystemBarsVisible(false)
        listener?.onBackClicked()
        listener?.onSystemBarsChanged(isFromHome)
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Later resumes, such as returning from another screen, record a view again for
        // currentShort, which is still null if no short page was ever selected.
        if (skipNextResume) {
            skipNextResume = false
            return
        }
        presenter.trackVideoView(currentShort)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached before any load starts, so the result of getShortsVideo below has a screen to
        // reach.
        presenter.value = this
        // Tied to viewLifecycleOwner, so the callback goes away with the view; system back and the
        // on-screen button share handleBackClick.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            handleBackClick()
        }

        (binding!!.factory as AppCompatImageButton).setOnClickListener {
            handleBackClick()

        }

        // Without arguments, position stays 0 and all flags false, which sends control to the
        // presenter load below.
        arguments?.let {
            position = it.getInt("arg_position_shorts")
            sourceShorts = it.getBoolean("arg_source_shorts")
            isFromHome = it.getBoolean("arg_is_from_home")
            isFromIndexShorts = it.getBoolean("arg_is_from_index_shorts")
            // On API 33 and later the list comes from DetailExtras.getShortsList, earlier from the
            // untyped getParcelable; a value of any other type leaves shorts null.
            shorts = (if (Build.VERSION.SDK_INT >= 33) {
                DetailExtras.getShortsList(it)
            } else {
                it.getParcelable<Parcelable>("arg_list_shorts") as? Shorts
            }) as? Shorts
        }

        lastPosition = position

        // With sourceShorts false the list is fetched asynchronously and arrives through
        // showVideo; otherwise the argument list is shown at once, or nothing if it was null.
        if (sourceShorts.not()) {
            presenter.getShortsVideo(null)
        } else {
            shorts?.let { showShorts(VerticalVideo(items = it.items.toMutableList())) }

        }
    }

    /**
     * Entry point for the presenter's load, called on the main thread.
     */
    override fun showVideo(video: VerticalVideo) {
        showShorts(video)
    }

    /**
     * Interleaves ads, installs a new adapter and page callback, and then jumps to the short
     * chosen by position.
     */
    fun showShorts(video: VerticalVideo) {
        var index = 0
        val items = video.items

        val merged = ArrayList<ShortVideoInterface>()

        // An ad page follows every second short.
        items.forEach { item ->
            index++

            merged.add(item)

            // Example: shorts A, B, C, D, E become A, B, ad, C, D, ad, E; index counts shorts
            // only, so the short at 0-based index i lands on page i + i/2.
            if(index % 2 == 0) {
                merged.add(AdsShort())
            }
        }

        // Each call replaces the pager's adapter with one over the new merged list.
        shortsPagerAdapter = ShortsPagerAdapter(
            fragment = this,
            shortsList = merged,
            listener = this
        )
        (binding!!.extras as ViewPager2).adapter = shortsPagerAdapter
        (binding!!.extras as ViewPager2).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Ad pages fail the DataShorts check, so they record nothing and leave lastPosition
            // and currentShort on the last short.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                val currentItem = merged[position]

                if (currentItem is DataShorts) {
                    // Every selected short records a screen view, the first one included.
                    presenter.trackVideoView(currentItem)
                    if (firstPage) {
                        currentShort = currentItem
                        lastPosition = position
                        firstPage = false

                    } else {
                        // Direction compares pager pages and skips ads: from B on page 1, through
                        // the ad on page 2, to C on page 3 gives 3 > 1, forward; going back to B
                        // gives 1 < 3, backward.
                        val direction = if (position > lastPosition) "forward" else "backward"
                        lastPosition = position
                        val clickLabel = if (direction == "forward") "klik next" else "klik prev"
                        if (direction == "forward" ) {
                            // The panel event names the newly selected short, while the click
                            // event below names the one being left, so currentShort is replaced
                            // only after both.
                            presenter.trackShortsEvent("next", currentItem.programId ?: "", currentItem.title)

                        } else {
                            presenter.trackShortsEvent("prev", currentItem.programId ?: "", currentItem.title)

                        }
                        trackShortsEvent(
                            _currentShort = currentShort,
                            clickLabel = clickLabel
                        )
                        currentShort = currentItem

                    }
                }
            }
        })

        // position indexes the list without ads and must be below items.size; indexOfFirst maps it
        // to its merged page by equality, taking the first equal short.
        val selectedShort = items[position]
        val initialPosition = merged.indexOfFirst { it is DataShorts && it == selectedShort }

        // Jumps without animation; when no page matches, the pager stays on page 0.
        if (initialPosition in 0 until merged.size) {
            (binding!!.extras as ViewPager2).setCurrentItem(initialPosition, false)
        }
    }

    /**
     * Sends the click event for the given short, with params built from it and two values read
     * from presenter.shortsInfo.
     */
    private fun trackShortsEvent(
        _currentShort: DataShorts ?= null,
        clickLabel: String
        )
    {
        val shortsInfo = presenter.shortsInfo
        val shortContentInfo = AnalyticsEvents.buildShortsParams(_currentShort, shortsInfo.ngtmdc, shortsInfo.completedDc)
        AnalyticsEvents.trackEvent(
            "detikvideo vod vertikal",
            clickLabel,
            "video vertikal",
            shortContentInfo
        )
    }

    /**
     * Called by a child page to allow or block swiping; the same flag decides what back does.
     */
    override fun onShortsChanged(boolean: Boolean) {
        userInputEnabled = boolean
        if (boolean) {
            (binding!!.extras as ViewPager2).setUserInputEnabled(true)
        } else {
            (binding!!.extras as ViewPager2).setUserInputEnabled(false)
        }
    }


    /**
     * With swiping allowed, records a tap-back panel event and pops the parent back stack. With
     * swiping blocked, back reloads the visible ShortsFragment2 through loadShorts(true, its
     * currentShorts), and this screen stays.
     */
    fun handleBackClick() {
        if(userInputEnabled) {
            currentShort?.let {
                presenter.trackShortsEvent(
                    "tap back",
                    it.programId ?: "",
                    null
                )
            }
            val fm = parentFragmentManager
            fm.popBackStack()
        }else {
            // Any exception while searching child fragments counts as no visible page, so back
            // then only sends the event below.
            val viewPager2Fragment = try {
                childFragmentManager
                    .fragments.firstOrNull {
                        it is ShortsFragment2 && it.isVisible
                    } as? ShortsFragment2
            } catch (e: Exception) {
                null
            }

            viewPager2Fragment?.let {
                val clearSelection = true
                val selectedItemId = it.currentShorts
                it.loadShorts(clearSelection, selectedItemId)
            }

        }
        // The back-button event is sent in both branches and names currentShort.
        AnalyticsEvents.trackEvent(
            "detikvideo vod vertikal",
            "klik button back",
            "video vertikal",
            params = AnalyticsEvents.buildShortsParams(currentShort, presenter.shortsInfo.ngtmdc, presenter.shortsInfo.completedDc))
    }

    /**
     * Acts only in light mode: true paints both bars in the surface color and clears their
     * light-appearance flags; false paints them black100 and sets the flags. In dark mode nothing
     * changes.
     */
    fun setSystemBarsVisible(visible: Boolean) {
        if (!AppUtils.isDarkMode(requireContext().resources)) {
            activity?.window?.let { window ->

                window.statusBarColor = ContextCompat.getColor(
                    requireContext(),
                    if (visible) R.color.shapes_surface_primary else R.color.black100
                )
                window.navigationBarColor = ContextCompat.getColor(
                    requireContext(),
                    if (visible) R.color.shapes_surface_primary else R.color.black100
                )
                when {
                    Build.VERSION.SDK_INT >= 30 -> {
                        window.decorView.windowInsetsController?.let { controller ->
                            val appearance = if (visible) {
                                0
                            } else {
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                            }
                            // The mask limits the call to the light-status-bars flag, so other
                            // appearance flags keep their values; passing 0 clears it.
                            controller.setSystemBarsAppearance(
                                appearance,
                                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
                        }
                        window.decorView.windowInsetsController?.let { controller ->
                            val appearance = if (visible) {
                                0
                            } else {
                                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                            }
                            controller.setSystemBarsAppearance(
                                appearance,
                                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS)

                        }

                    }

                    else -> {
                        // Below API 30 the compat controller sets the same two flags to !visible.
                        val decorView = window.decorView
                        val controller = WindowInsetsControllerCompat(
                            window,
                            decorView)
                        controller.isAppearanceLightStatusBars = !visible
                        controller.isAppearanceLightNavigationBars = !visible
                    }
                }
            }
        }
    }


    /**
     * Contract the host activity must meet, enforced in onAttach.
     */
    interface ShortsContainerListener {
        fun onBackClicked()
        fun onSystemBarsChanged(isFromHome: Boolean)
        fun onShortsLoaded()
        fun onFragmentPaused()
        fun onShortsPrepared()

    }
}
