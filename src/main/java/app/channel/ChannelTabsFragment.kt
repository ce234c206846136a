/*
 * Builds the tab strip and page set for the channel that MainActivity reports as current, and
 * reports tab changes to analytics. onViewCreated reads that channel's sub-channels from the
 * presenter's bookmarks repository, or a fixed list for channel "2". It stores them in channels
 * and adds one page per entry to ChannelPagerAdapter, so channels and the adapter's pages share
 * indices. Page selection then runs through onPageSelected, which uses fromTopMenu and
 * ignoreNextSlide to pick a screen-tracking label, updateChannelTitle and trackChannelTab to send
 * events, and MainActivity's presenter to show or hide floating UI. onCreate must run before the
 * view is built, because every later step uses presenter and mainActivity.
 */
package app.channel

import app.analytics.AnalyticsEvents
import app.analytics.EventParams
import app.analytics.ScreenTracker
import app.base.BaseActivity
import app.base.BaseFragment
import app.base.MvpView
import app.click.ImageUtils
import app.component.AppComponent
import app.dao.NewsRepository
import app.ads.AdsLayoutBinding
import app.feed.ChannelFragment
import app.foryou.ForYouFragment
import app.newslist.popular.PopularFragment
import app.presenter.ChannelPresenter
import app.repository.ArticleRepository
import app.ui.keyword.KeywordFragment
import app.util.ChannelIdUtils
import app.view.ViewFinder
import discussion.ArticleDiscussionFragment
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.room.Room
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import org.pelsatra.rss.R
import org.pelsatra.rss.data.ContentDatabase
import org.pelsatra.rss.data.model.item.ChannelItem
import org.pelsatra.rss.data.model.pojo.ProgramResponse
import org.pelsatra.rss.ui.main.MainActivity
import org.pelsatra.rss.ui.news_list.list_item.list_article_landing.NewsListLandingActivity
import org.pelsatra.rss.util.CustomButton

class ChannelTabsFragment : BaseFragment(), MvpView, ViewPager.OnPageChangeListener {

  /**
   * Set in onCreateView and cleared in onDestroyView; the code between them dereferences it with
   * !!, so it is only usable while the view exists.
   */
  @JvmField var binding: AdsLayoutBinding? = null
  lateinit var presenter: ChannelPresenter
  lateinit var mainActivity: MainActivity
  /**
   * Assigned in onAttach by a cast, so a host that is not a MainActivity throws ClassCastException
   * there; onPageSelected checks it for null before touching the activity's UI.
   */
  private var attachedActivity: MainActivity? = null
  lateinit var adapter: ChannelPagerAdapter
  /**
   * Set to true by the tab click listeners installed in onViewCreated and cleared by the next
   * onPageSelected, which then uses the top-menu tracking label instead of the slide label.
   */
  var fromTopMenu = false
  /**
   * When true, the next page change that did not come from a tab tap skips the "Slide Page" screen
   * event and resets this flag; a tap takes priority and leaves it set.
   */
  @JvmField var ignoreNextSlide = false
  /**
   * Filled in onViewCreated with one entry per adapter page, in the same order, so channels[i]
   * describes page i; it stays null when no active channel existed at that point.
   */
  var channels: ArrayList<ChannelItem>? = null
  /**
   * Written by updateChannelTitle and by each ChannelFragment's integer callback, where a null
   * position becomes 0; onResume re-sends tracking for this index.
   */
  var currentPosition = 0
  @JvmField var pageListener: PageSelectedCallback? = null
  @JvmField var flagListener: FlagCallback? = null
  private val homeTabIndex = 4

  // Trending programs shown above the tabs of channel "2"
  val newsListHotAdapter = ProgramAdapter(object : ProgramAdapter.ProgramClickListener {
    // A null response is ignored. Otherwise it opens the landing list for the program's keyword
    // and sends two analytics events; the action lowercases the title, so "Piala Dunia" gives
    // "klik hashtag piala dunia", and a null title gives "klik hashtag ".
    override fun onProgramClick(response: ProgramResponse?) {
      response ?: return
      val context = requireContext()
      val intent = Intent(context, NewsListLandingActivity::class.java)
      intent.putExtra("keyword", response.keyword)
      intent.putExtra("trending", response.title)
      intent.putExtra("LIST_LANDING_TYPE", 4)
      context.startActivity(intent)

      presenter.trackEvent("trending hashtag", "trending hashtag", "wp", response.title)
      val action = "klik hashtag ${response.title.orEmpty().lowercase()}"
      val account = presenter.account
      AnalyticsEvents.trackEvent("wp examplenews", action, "header", AnalyticsEvents.buildDefaultWpParams(response.title, account.getNgtmdc(), account.getCompletedDc()))
    }
  })

  override fun getLayoutResId(): Int = R.layout.channel_tab

  /**
   * Read from mainActivity on every access, so it follows whatever MainActivity holds now;
   * touching it before onCreate throws because mainActivity is lateinit.
   */
  val activeChannel: ChannelItem?
    get() = mainActivity.currentChannel

  /**
   * Looks only at page 0 and returns null when that page is not a ChannelFragment; adapter is
   * lateinit, so this must not run before onViewCreated.
   */
  fun getCurrentChannelFragment(): ChannelFragment? {
    var fragment: ChannelFragment? = null
    if (adapter.getItem(0) is ChannelFragment) {
      fragment = adapter.getItem(0) as ChannelFragment
    }
    return fragment
  }

  /**
   * Sends a screen event named from entry 0 (the parent) and the selected entry, lowercased:
   * channels [News, Sport] at position 1 give "news/sport", and position 0 gives "news". It does
   * nothing when channels is null or empty, and channel "2" is skipped here because
   * updateChannelTitle sends its tab event.
   */
  private fun trackChannelTab(position: Int) {
    val activeChannel = this.activeChannel
    if (channels?.isEmpty() == false) {
      val parentChannelId = channels!![0].id
      val activeChannelId = channels!![position].id
      val parentChannelTitle = channels!![0].title
      val selectedChannelTitle: String
      if (position > 0) {
        selectedChannelTitle = "$parentChannelTitle/${channels!![position].title}".lowercase()
      } else {
        selectedChannelTitle = parentChannelTitle!!.lowercase()
      }

      // channels is only filled when activeChannel was non-null in onViewCreated, which is what
      // the !! relies on; position must also be a valid index into channels.
      if (activeChannel!!.id != "2") {
        val channelId = ChannelIdUtils.combine(parentChannelId, activeChannelId)
        val channelName = parentChannelTitle!!.lowercase()
        val account = presenter.account
        val userId = account.getNgtmdc()
        val userStatus = account.getCompletedDc()
        val params = EventParams()
        params.sectionKey = channelId
        params.channelName = channelName
        params.contentType = "wp"
        params.clientId = userId
        params.clientVersion = userStatus
        AnalyticsEvents.trackScreen(selectedChannelTitle, params.build())
      }
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    attachedActivity = context as MainActivity
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The component comes from the host activity's ad loader, and the casts assume the host is a
    // BaseActivity whose loader's primary object is an AppComponent.
    mainActivity = activity as MainActivity
    val adLoader = (activity as BaseActivity).getAdLoader()
    val component = adLoader.primary as AppComponent

    val permissionHelper = component.permissionHelper
    val session = component.session
    ImageUtils.checkComponentNonNull(session)
    val pushManager = component.pushManager
    ImageUtils.checkComponentNonNull(pushManager)
    val adManager = component.adManager
    ImageUtils.checkComponentNonNull(adManager)
    val userPrefs = component.userPrefs
    ImageUtils.checkComponentNonNull(userPrefs)
    presenter = ChannelPresenter(permissionHelper, session, pushManager, adManager, userPrefs, adLoader.buildFirst(), component.recommendationRepository, adLoader.buildSecond(), component.commentRepository)

    context?.let {
      val builder = Room.databaseBuilder(it, ContentDatabase::class.java, "content_database")
      // The migrations form a chain from version 1 to 7, so an older content_database file can be
      // upgraded one step at a time when Room opens it.
      builder.addMigrations(ContentDatabase.MIGRATION_1_2, ContentDatabase.MIGRATION_2_3, ContentDatabase.MIGRATION_3_4, ContentDatabase.MIGRATION_4_5, ContentDatabase.MIGRATION_5_6, ContentDatabase.MIGRATION_6_7)
      val db = builder.build()
    }
  }

  /**
   * Checks the three required children in order, and missingId always holds the ID currently being
   * looked for; if tabs is absent, for example, the exception names R.id.tabs. The root view must
   * be a LinearLayout.
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view = inflater.inflate(R.layout.channel_tab, container, false)
    var missingId = R.id.tab_news
    val tabNews = ViewFinder.findChildViewById(R.id.tab_news, view) as RecyclerView?
    if (tabNews != null) {
      missingId = R.id.tabs
      val tabs = ViewFinder.findChildViewById(R.id.tabs, view) as TabLayout?
      if (tabs != null) {
        missingId = R.id.view_pager
        val viewPager = ViewFinder.findChildViewById(R.id.view_pager, view) as ViewPager?
        if (viewPager != null) {
          val root = view as LinearLayout
          binding = AdsLayoutBinding(root, tabNews, tabs, viewPager, 2)
          return root
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun onDestroyView() {
    // The presenter's view reference is dropped before the superclass tears the view down, and
    // binding is cleared last.
    releaseViews()
    super.onDestroyView()
    binding = null
  }

  override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

  }

  /**
   * Tracking and the title update run first for every page change. Then exactly one screen label
   * is chosen: a preceding tab tap gives "Click Top Menu" with a parent/sub-channel label,
   * otherwise a swipe gives "Slide Page" unless ignoreNextSlide consumes it.
   */
  override fun onPageSelected(position: Int) {
    trackChannelTab(position)
    updateChannelTitle(position)

    if (fromTopMenu) {
      val activeChannel = this.activeChannel
      if (activeChannel != null) {
        val activity = activity
        // The sub-channel name is the adapter's title at this position, which matches
        // channels[position].title because both come from the same list.
        val subChannel = adapter.getPageTitle(position).toString()
        val screenName = "Open_Kanal/" + presenter.getChannelLabel(activeChannel)
        val label = "${presenter.getChannelLabel(activeChannel)}/$subChannel"
        (presenter.screenTracker as ScreenTracker).trackScreen(activity, screenName, "Click Top Menu", label)
      }

      fromTopMenu = false
    } else {
      if (ignoreNextSlide) {
        ignoreNextSlide = false
      } else {
        val activeChannel = this.activeChannel
        if (activeChannel != null) {
          val screenName = "Open_Kanal/" + presenter.getChannelLabel(activeChannel)
          (presenter.screenTracker as ScreenTracker).trackScreen(activity, screenName, "Slide Page", null)
        }
      }
    }

    if (attachedActivity != null && channels != null) {
      val channel = channels!![position]
    }

    if (attachedActivity != null) {
      // The "diskusi" page hides the action button and the tab through mainPresenter, and every
      // other page restores defaultButtonVisibility and shows it.
      if (channels?.getOrNull(position)?.id == "diskusi") {
        (attachedActivity!!.binding.floatingButton as CustomButton).visibility = View.GONE
        attachedActivity!!.mainPresenter.hideBeltaLix(attachedActivity!!.supportFragmentManager, attachedActivity!!.binding.breakingNewsContainer as FrameLayout, false)
      } else {
        (attachedActivity!!.binding.floatingButton as CustomButton).visibility = attachedActivity!!.defaultButtonVisibility
        attachedActivity!!.mainPresenter.showBeltaLix(attachedActivity!!.binding.breakingNewsContainer, attachedActivity!!.supportFragmentManager)
      }
    }
  }

  override fun onPageScrollStateChanged(state: Int) {}

  /**
   * On first resume channels was already filled in onViewCreated, so this reports page
   * currentPosition, which starts at 0.
   */
  override fun onResume() {
    super.onResume()
    updateChannelTitle(currentPosition)
    trackChannelTab(currentPosition)
  }

  /**
   * initViews must run first so the presenter has its view before any repository calls, and the
   * adapter is created before pages are added to it. When no active channel exists, the pager gets
   * no adapter but the tab setup below still runs.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    initViews()
    adapter = ChannelPagerAdapter(childFragmentManager)

    val activeChannel = this.activeChannel
    if (activeChannel != null) {
      val viewPager = binding!!.viewPager as ViewPager
      val channelId = activeChannel.id
      (binding!!.tabs as TabLayout).tabMode = TabLayout.MODE_SCROLLABLE
      var channelTabs: ArrayList<ChannelItem> = ArrayList()
      val newsRepository = presenter.newsRepository
      // For channel "2" the final order becomes Terupdate (the parent, retitled below),
      // Rekomendasi, Populer, the lifestyle channel if the repository has it, then Komentar.
      if (channelId == "2") {
        val channelItem1 = ChannelItem()
        channelItem1.id = "for_you"
        channelItem1.title = "Rekomendasi"
        channelTabs.add(channelItem1)

        val channelItem2 = ChannelItem()
        channelItem2.id = "popular"
        channelItem2.title = "Populer"
        channelTabs.add(channelItem2)

        val cData = newsRepository.bookmarks.getChannel("lifestyle")
        if (cData != null) {
          channelTabs.add(cData)
        }
        val editorialChannelItem = ChannelItem()
        editorialChannelItem.id = "diskusi"
        editorialChannelItem.title = "Komentar"
        channelTabs.add(editorialChannelItem)
      } else {
        // Other channels use their stored sub-channels, with the parent prepended only if found;
        // without it, entry 0 is the first sub-channel and the tracking code treats its title as
        // the parent title.
        channelTabs = newsRepository.bookmarks.getSubChannels(channelId)
      }
      val parentItem = newsRepository.bookmarks.getChannel(channelId)
      if (parentItem != null) {
        if (channelId == "2") {
          parentItem.title = "Terupdate"
        }
        channelTabs.add(0, parentItem)
      }

      channels = channelTabs
      if (attachedActivity != null) {
        val firstChannel = channelTabs.firstOrNull()
      }

      // The type is tested before the id, so a "lipsus" or "program" entry gets its type's page
      // whatever its id. The for_you, diskusi and popular pages are added without arguments.
      for (item in channelTabs) {
        val bundle = Bundle()
        bundle.putParcelable("myChannel", item)
        bundle.putParcelable("myChannelParent", mainActivity.parentChannel)
        when {
          item.type == "lipsus" -> {
            val fragment = KeywordFragment()
            adapter.addPage(bundle, fragment, item.title)
          }
          item.type == "program" -> {
            // Program pages also receive their idProg as the search keyword, on top of the channel
            // and parent bundle every ChannelFragment gets.
            bundle.putString("searchKeyword", item.idProg)
            val newsListFragment = ChannelFragment()
            newsListFragment.integerCallback = object : ChannelFragment.IntegerCallback {
              override fun accept2(position: Int?) {
                currentPosition = position ?: 0
              }
            }
            newsListFragment.booleanCallback = object : ChannelFragment.BooleanCallback {
              override fun onChanged(flag: Boolean) {
                // This forwards to whatever flagListener holds at call time, and the change is
                // dropped when it is null.
                flagListener?.onFlagChanged(flag)
              }
            }
            adapter.addPage(bundle, newsListFragment, item.title)
          }
          item.id == "for_you" -> {
            val fragment = ForYouFragment()
            adapter.addPage(null, fragment, item.title)
          }
          item.id == "diskusi" -> {
            val fragment = ArticleDiscussionFragment()
            adapter.addPage(null, fragment, item.title)
          }
          item.id == "popular" -> {
            val fragment = PopularFragment()
            adapter.addPage(null, fragment, item.title)
          }
          else -> {
            val newsListFragment = ChannelFragment()
            newsListFragment.integerCallback = object : ChannelFragment.IntegerCallback {
              override fun accept2(position: Int?) {
                currentPosition = position ?: 0
              }
            }
            newsListFragment.booleanCallback = object : ChannelFragment.BooleanCallback {
              override fun onChanged(flag: Boolean) {
                flagListener?.onFlagChanged(flag)
              }
            }
            adapter.addPage(bundle, newsListFragment, item.title)
          }
        }
      }
      // The adapter is attached only after all pages are added, so the pager sees the full count
      // from the start.
      viewPager.adapter = adapter

      // The horizontal trending row is wired up only for channel "2"; for other channels tabNews
      // gets no adapter.
      if (activeChannel.id == "2") {
        val mLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        (binding!!.tabNews as RecyclerView).layoutManager = mLayoutManager
        (binding!!.tabNews as RecyclerView).adapter = newsListHotAdapter
      }
    }

    val viewPager = binding!!.viewPager as ViewPager

    val tabLayout = binding!!.tabs as TabLayout

    // This creates the tab views from the adapter's titles, and it must come before the font loop
    // and the click listeners below, which walk those tab views.
    tabLayout.setupWithViewPager(viewPager)

    val assets = requireActivity().assets
    // The TabLayout's first child holds one view per tab; every TextView inside each tab gets the
    // semibold font, loaded from assets for each TextView.
    val root = tabLayout.getChildAt(0) as ViewGroup
    val tabsCount = root.childCount
    for (i in 0 until tabsCount) {
      val vgTab = root.getChildAt(i) as ViewGroup
      val tabChildsCount = vgTab.childCount
      for (j in 0 until tabChildsCount) {
        val tabViewChild = vgTab.getChildAt(j)
        if (tabViewChild is TextView) {
          val typeface = Typeface.createFromAsset(assets, "montserrat_semibold.ttf")
          tabViewChild.setTypeface(typeface)
        }
      }
    }

    // The saved page is selected before this fragment registers as a listener, so the jump does
    // not run onPageSelected here; ViewPager clamps an index past the last page.
    viewPager.currentItem = mainActivity.pendingRequest
    viewPager.addOnPageChangeListener(this)
    val tabStrip = tabLayout.getChildAt(0) as LinearLayout
    for (i in 0 until tabStrip.childCount) {
      // A tapped tab marks the next page change as coming from the top menu
      tabStrip.getChildAt(i).setOnClickListener {
        fromTopMenu = true
      }
    }

    // Programs are loaded for every channel but only show where the row has this adapter, which is
    // channel "2".
    val multiplePrograms = presenter.articleRepository.getMultiplePrograms()
    newsListHotAdapter.programs = multiplePrograms
    newsListHotAdapter.notifyDataSetChanged()
  }

  /**
   * Paired with releaseViews, which onDestroyView calls, so the presenter only holds this fragment
   * while its view exists.
   */
  override fun initViews() {
    presenter.mvpView = this
  }

  override fun releaseViews() {
    presenter.mvpView = null
  }

  /**
   * currentPosition is updated even when channels is null or empty. For channel "2", position 1
   * titled "Rekomendasi" maps to "foryou", giving event "tap foryou", category "wpforyou" and
   * action "wp foryou". Other channels send the unlowered path, such as "News/Sport", to the page
   * tracker.
   */
  private fun updateChannelTitle(position: Int) {
    currentPosition = position

    val activeChannel = this.activeChannel
    if (channels?.isEmpty() == false) {
      val defaultChannelTitle = channels!![0].title

      val channelTitle: String
      if (position > 0) {
        channelTitle = "$defaultChannelTitle/${channels!![position].title}"
      } else {
        channelTitle = defaultChannelTitle
      }

      val selectedChannelTitle: String
      selectedChannelTitle = if (position > 0) {
        "$defaultChannelTitle/${channels!![position].title}"
      } else {
        defaultChannelTitle
      }

      val mapChannelTitle = when (channels!![position].title) {
        "Rekomendasi" -> "For You"
        "Komentar" -> "Diskusi"
        else -> channels!![position].title
      }

      // Spaces are removed before lowercasing, so "Berita Terkini" becomes "beritaterkini"; a null
      // title makes the !! throw.
      val titleSection = mapChannelTitle!!.replace(" ", "").lowercase()
      val event = "tap $titleSection"
      val category = "wp$titleSection"
      val action = "wp $titleSection"

      if (activeChannel!!.id == "2") {
        presenter.trackEvent(event, "tabbing", category, action)
      } else presenter.pageTracker.trackWebView(channelTitle, selectedChannelTitle)
    }
  }

  inner class ChannelPagerAdapter @SuppressLint("WrongConstant")
  /**
   * The fragments and titles lists are parallel and are only grown together by addPage, so the
   * count, items and titles always line up by index.
   */
  constructor(fm: FragmentManager) : FragmentPagerAdapter(fm, 1) {
    val fragments: MutableList<Fragment> = ArrayList()
    val titles: MutableList<CharSequence> = ArrayList()

    override fun getCount(): Int {
      return fragments.size
    }

    override fun getItem(position: Int): Fragment {
      return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
      return titles[position]
    }

    // Pages are always recreated when the data set changes
    override fun getItemPosition(`object`: Any): Int {
      return -2
    }

    fun addPage(bundle: Bundle?, fragment: Fragment, title: String) {
      // A null bundle leaves the fragment with no arguments; the title is appended at the same
      // index as the fragment.
      fragment.arguments = bundle
      fragments.add(fragment)
      titles.add(title)
    }
  }

  interface PageSelectedCallback {
    fun onPageIndexChanged(index: Int)
  }

  /**
   * flagListener receives, through this interface, each flag change that a ChannelFragment page
   * reports via its boolean callback.
   */
  interface FlagCallback {
    fun onFlagChanged(hidden: Boolean)
  }

  companion object {
    const val INITIAL_INDEX = 0
  }
}
