/*
 * Runs the search screen: it builds a SearchPresenter from the activity's component, registers
 * itself as the presenter's view, and wires the input field, the back button, the sort tabs and
 * two RecyclerViews to listeners. The keyword list shows a trending page and a history page, and
 * tapping a keyword fills the input, resets the result list and asks the presenter to search. The
 * presenter reports back through showSearchResults, showError and showEmpty, which add result
 * pages to resultAdapter and switch the visible panel between keyword suggestions and results.
 * State shared across these paths includes query, hasSearched and the presenter's page counter and
 * keyword set, and mPresenter must be assigned in onCreate before any listener fires.
 */
package org.pelsatra.rss.ui.search

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import app.analytics.AnalyticsTracker
import app.analytics.TrackingEvent
import app.base.BaseActivity
import app.adapter2.ListenerAdapter
import app.click.ClickDispatchListener
import app.component.AppComponent
import databinding.ActivitySearchBinding
import model.room.SearchHistory
import search.HistoryClickListener
import search.SearchEditorActionListener
import search.SearchFocusChangeListener
import app.search.SearchHistoryAdapter
import app.search.SearchPresenter
import app.search.SearchScrollListener
import app.search.SearchTextWatcher
import app.search.SearchView
import search.TrendingClickListener
import state.LoadState
import app.util3.AppUtils
import app.util3.ResultListener
import app.util3.RssItemListener
import app.media.TouchActionListener

import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.data.model.item.search.SearchHistoryData
import org.pelsatra.rss.data.model.item.search.SearchHistoryPage
import org.pelsatra.rss.data.model.item.search.TopKeywordSearchData
import org.pelsatra.rss.data.model.pojo.NewsFeedMetaData
import org.pelsatra.rss.data.model.pojo.TrendingTopKeywordSearch
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity

class SearchActivity : BaseActivity(), SearchView {

    lateinit var binding: ActivitySearchBinding
    lateinit var mPresenter: SearchPresenter

    /**
     * Set to true only by showSearchResults and showError; handleBack reads it to decide whether
     * Back returns to the results panel or closes the screen.
     */
    var hasSearched = false
    var clearIcon: Drawable? = null

    val resultAdapter = SearchResultAdapter()

    val keywordAdapter = SearchHistoryAdapter()
    val historyData = SearchHistoryData()
    val trendingData = TopKeywordSearchData()
    /**
     * The order fixes adapter positions: trending is page 0 and history is page 1, matching
     * notifyItemChanged(0) in showTrendingKeywords and notifyItemChanged(1) in showSearchHistory.
     */
    val historyKeywords = arrayListOf<SearchHistoryPage>(trendingData, historyData)

    /**
     * The keyword last submitted; result tracking, page views and screen tracking all read it.
     */
    var query = ""

    /**
     * Handles taps on suggestion keywords: it copies the keyword into query and the input, hides
     * the keyword list through resetSearch, then starts a page-1 search.
     */
    val keywordClickListener = object : ResultListener {
        override fun onResult(position: Int, keyword: String, isPopular: Boolean) {
            query = keyword
            binding.inputSearch.setText(keyword)
            AppUtils.hideKeyboard(this@SearchActivity)
            resetSearch()
            SearchPresenter.searchKeyword(mPresenter, query)
            // When isPopular is false the keyword is also saved to history and tracked with a
            // 1-based number, so a tap at position 0 is reported as "tag 1" and "klik trending
            // search 1".
            if (!isPopular) {
                saveHistory(query)
                val number = position + 1
                mPresenter.trackPanelClick(
                    "tag $number",
                    "trending search",
                    keyword
                )
                SearchPresenter.sendSearchTracking(
                    "wp pelsatra",
                    "klik trending search $number",
                    "explore",
                    keyword,
                    null
                )
            }
        }

        // Deletes the history entry at the adapter position the error refers to.
        override fun onError(position: Int) {
            mPresenter.deleteSearchHistory(position)
        }
    }

    /**
     * Opens the tapped result in the detail pager with the whole loaded result list, so the user
     * can page through neighbouring results, then tracks the click.
     */
    val resultClickListener = object : SearchResultAdapter.OnSearchListener {
        override fun onSearch(position: Int, page: Int, list: List<Any?>) {
            @Suppress("UNCHECKED_CAST")
            val listArticle = list as List<RssDaoItem>
            // putParcelableArrayListExtra takes an ArrayList, so the cast list is copied into one.
            val articles = ArrayList(listArticle)
            val navChannel = mPresenter.keywordRepository.getChannelById("SEARCH")
            val navParentChannel = mPresenter.keywordRepository.getChannelById("SEARCH")
            val pagerIntent = Intent(this@SearchActivity, NewsDetailPagerActivity::class.java).apply {
                putExtra("ARG_CHANNEL", navChannel)
                putExtra("ARG_PARENT_CHANNEL", navParentChannel)
                putExtra("ARG_SOURCE_ARTICLE", 1)
                putExtra("ARG_SELECTED_POSITION", position)
                putExtra("ARG_IS_FIRST_OPEN", true)
                putParcelableArrayListExtra("ARG_ARTICLE_LIST", articles)
            }
            startActivity(pagerIntent)
            // Tracking uses 1-based numbering, so position 4 is sent as "artikel 5".
            val number = position + 1
            mPresenter.trackPanelClick(
                "artikel $number",
                "hasil pencarian",
                query
            )

            mPresenter.analytics.trackArticleEvent(
                AnalyticsTracker.CLICK_SEARCH,
                listArticle[position],
                number,
                null,
                query,
                mPresenter.getPageTitle(page)
            )

            SearchPresenter.sendSearchTracking(
                "search",
                "klik search result $number",
                "search result",
                query,
                listArticle[position].title
            )
        }
    }

    /**
     * Receives item-shown callbacks from resultAdapter and tracks each id at most once per search.
     */
    val historyListener = object : RssItemListener {
        override fun onItemSelected(
            event: TrackingEvent?,
            article: RssDaoItem?,
            position: Int?,
            extra: String?,
            keyword: String?,
            id: String?
        ) {
            // The id set is cleared in resetSearch, so an article shown again after scrolling is
            // not re-tracked until a new search starts.
            if (!id.isNullOrEmpty() && !mPresenter.keywords.contains(id)) {
                mPresenter.keywords.add(id)
                if (event != null) {
                    // A missing position gives a null number rather than a fabricated one.
                    val number = if (position != null) position + 1 else null
                    mPresenter.analytics.trackArticleEvent(
                        event,
                        article,
                        number,
                        null,
                        query,
                        mPresenter.getPageTitle(mPresenter.page)
                    )
                }
            }
        }
    }

    override fun releaseResources() {
        // Detaches this activity from the presenter by clearing its view reference.
        mPresenter.view = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val activityComponent = getAdLoader()
        val appComponent = activityComponent.primary as AppComponent
        adManager = appComponent.getPushManager()
        presenter = activityComponent.toPair()
        mPresenter = SearchPresenter(
            appComponent.getAdManager(),
            activityComponent.buildFirst(),
            appComponent.getUserPrefs(),
            appComponent.getRecommendationRepository(),
            appComponent.getVideoRepository(),
            appComponent.getFileStore(),
            activityComponent.buildSecond(),
            appComponent.getCommentRepository()
        )
        // Set before loadSuggestions at the end of onCreate, so the presenter has a view when its
        // first results arrive.
        mPresenter.view = this

        clearIcon = ContextCompat.getDrawable(this, R.drawable.ic_cancel)
        // Run once here so the clear icon matches the input's initial empty text.
        updateClearIcon()

        binding.inputSearch.requestFocus()

        val layoutManager = LinearLayoutManager(this)
        binding.listResult.layoutManager = layoutManager
        binding.listResult.setHasFixedSize(true)
        binding.listResult.adapter = resultAdapter

        resultAdapter.onSearchListener = resultClickListener

        resultAdapter.onShowingListener = historyListener

        val scrollListener = SearchScrollListener(this)
        binding.listResult.addOnScrollListener(scrollListener)

        val historyLayoutManager = LinearLayoutManager(this)
        binding.listKeyword.layoutManager = historyLayoutManager
        binding.listKeyword.adapter = keywordAdapter

        keywordAdapter.listener = keywordClickListener
        // Both page objects are shared with the adapter; the show* callbacks change their fields
        // in place and then notify one position.
        keywordAdapter.pages = historyKeywords

        keywordAdapter.notifyDataSetChanged()

        val white = Color.parseColor("#FFFFFF")
        val color = ContextCompat.getColor(this, R.color.tab_text_unselected)

        binding.buttonBack.setOnClickListener(ClickDispatchListener(this, 19))
        binding.inputSearch.setOnEditorActionListener(SearchEditorActionListener(this))
        binding.inputSearch.setOnFocusChangeListener(SearchFocusChangeListener(this))
        binding.inputSearch.setOnTouchListener(TouchActionListener(this, 2))
        binding.inputSearch.addTextChangedListener(SearchTextWatcher(this))
        binding.swipeRefresh.setOnRefreshListener(ListenerAdapter(this, 6))
        binding.tabRelevance.setOnClickListener(TrendingClickListener(this, white, color))
        binding.tabLatest.setOnClickListener(HistoryClickListener(this, white, color))

        // Called last, after the adapters and listeners are in place.
        mPresenter.loadSuggestions()
    }

    override fun onBackPressed() {
        handleBack()
    }

    override fun onResume() {
        super.onResume()
        // A blank query means no search has run yet, so no search page view or screen view is
        // sent.
        if (query.isNotBlank()) {
            mPresenter.gaTracker.trackPageView("search $query", "search")
            trackScreen()
        }
    }

    override fun showSearchHistory(items: List<SearchHistory>) {
        // An empty list leaves every view as it is, so an earlier history page stays visible.
        if (items.isNotEmpty()) {
            binding.listKeyword.visibility = View.VISIBLE
            binding.sortContainer.visibility = View.GONE
            binding.divider.visibility = View.GONE
            binding.swipeRefresh.visibility = View.GONE
            binding.textResultCount.visibility = View.GONE
            historyData.title = "Terakhir yang dicari"
            historyData.items = items
            keywordAdapter.notifyItemChanged(1)
        }
    }

    /**
     * Works like showSearchHistory, but fills the trending page at adapter position 0.
     */
    override fun showTrendingKeywords(keywords: List<TrendingTopKeywordSearch>) {
        if (keywords.isNotEmpty()) {
            binding.listKeyword.visibility = View.VISIBLE
            binding.sortContainer.visibility = View.GONE
            binding.divider.visibility = View.GONE
            binding.swipeRefresh.visibility = View.GONE
            binding.textResultCount.visibility = View.GONE
            trendingData.title = "Yang sedang ramai dicari"
            trendingData.items = keywords
            keywordAdapter.notifyItemChanged(0)
        }
    }

    override fun setLoadingVisible(loading: Boolean) {
        if (loading) {
            resultAdapter.setLoadState(LoadState.LOADING)
        } else {
            binding.swipeRefresh.isRefreshing = true
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showError(keyword: String) {
        // On page 1 the results are replaced by the empty-state message. On later pages the rows
        // already loaded stay, and only the footer state changes to ERROR.
        if (mPresenter.page == 1) {
            showEmptyState(keyword)
            resultAdapter.items.clear()
            resultAdapter.notifyDataSetChanged()
            binding.sortContainer.visibility = View.VISIBLE
            binding.divider.visibility = View.VISIBLE
            binding.listKeyword.visibility = View.GONE
            binding.swipeRefresh.visibility = View.VISIBLE
            binding.inputSearch.clearFocus()
            hasSearched = true
        } else {
            resultAdapter.setLoadState(LoadState.ERROR)
        }
    }

    /**
     * Stops the refresh spinner and changes the footer to IDLE only if it is LOADING, so a LAST,
     * ONLY_ONE or ERROR state stays.
     */
    override fun showEmpty() {
        binding.swipeRefresh.isRefreshing = false
        if (resultAdapter.loadState == LoadState.LOADING) {
            resultAdapter.setLoadState(LoadState.IDLE)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun resetSearch() {
        resultAdapter.items.clear()
        resultAdapter.notifyDataSetChanged()
        binding.textResultCount.text = ""
        mPresenter.page = 1
        mPresenter.keywords.clear()

        binding.sortContainer.visibility = View.VISIBLE
        binding.divider.visibility = View.VISIBLE
        binding.swipeRefresh.visibility = View.VISIBLE
        binding.textResultCount.visibility = View.VISIBLE
        binding.listKeyword.visibility = View.GONE
    }

    /**
     * If the result panel is showing, Back closes the screen. Otherwise the keyword list is open,
     * and after an earlier search Back returns to the results instead of finishing.
     */
    fun handleBack() {
        if (binding.swipeRefresh.visibility == View.VISIBLE) {
            finish()
        } else {
            if (hasSearched) {
                binding.listKeyword.visibility = View.GONE
                binding.swipeRefresh.visibility = View.VISIBLE
                binding.sortContainer.visibility = View.VISIBLE
                binding.divider.visibility = View.VISIBLE
                binding.textResultCount.visibility = View.VISIBLE
                binding.inputSearch.clearFocus()
            } else finish()
        }
    }

    /**
     * Swaps only the end drawable (index 2 of the relative drawables) and keeps start, top and
     * bottom, so the clear icon appears only while the input has text.
     */
    fun updateClearIcon() {
        val inputSearch = binding.inputSearch
        val compoundDrawables = inputSearch.compoundDrawablesRelative
        if (inputSearch.text.isNotEmpty()) {
            inputSearch.setCompoundDrawablesRelativeWithIntrinsicBounds(
                compoundDrawables[0],
                compoundDrawables[1],
                clearIcon,
                compoundDrawables[3]
            )
        } else {
            inputSearch.setCompoundDrawablesRelativeWithIntrinsicBounds(
                compoundDrawables[0],
                compoundDrawables[1],
                null,
                compoundDrawables[3]
            )
        }
    }

    fun saveHistory(keyword: String) {
        // Builds the entry with id 0 and the current time in milliseconds.
        mPresenter.saveSearchHistory(
            SearchHistory(0, keyword, System.currentTimeMillis())
        )
    }

    override fun showSearchResults(list: ArrayList<RssDaoItem>, data: NewsFeedMetaData?, keyword: String) {
        // Stays 0 when the adapter is empty; otherwise it is set from the item count before the
        // new rows are appended.
        var resultLastIndex = 0
        if (data != null && data.total > 0) {
            binding.swipeRefresh.visibility = View.VISIBLE
            binding.emptyState.visibility = View.GONE
            binding.textResultCount.visibility = View.VISIBLE
            val total = data.total.toString()
            // The count is bolded from index 0, and the keyword span skips the closing quote. For
            // total "12" and keyword "bola" the text ends in "bola"" followed by a quote, and the
            // span runs from length-5 to length-1.
            val txtFound = SpannableString("$total ${getString(R.string.search_result_found)} \"$keyword\"")
            txtFound.setSpan(
                StyleSpan(Typeface.BOLD),
                0, total.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            txtFound.setSpan(
                StyleSpan(Typeface.BOLD),
                txtFound.length - keyword.length - 1, txtFound.length - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.textResultCount.text = txtFound
        } else {
            showEmptyState(keyword)
        }
        // Set to IDLE first and changed below only when this is the final page.
        resultAdapter.setLoadState(LoadState.IDLE)

        if (resultAdapter.itemCount != 0) {
            resultLastIndex = resultAdapter.itemCount - 1
        }
        if (data != null) {
            val page = data.page
            // For page 1 of 1 the state becomes ONLY_ONE, for page 3 of 3 it becomes LAST, and for
            // page 2 of 3 it stays IDLE so more pages can load.
            if (page == data.total_page) {
                resultAdapter.setLoadState(if (page == 1) LoadState.ONLY_ONE else LoadState.LAST)
            }
        }
        resultAdapter.items.addAll(list)
        // The range starts at the index computed before addAll and covers list.size rows.
        resultAdapter.notifyItemRangeInserted(resultLastIndex, list.size)
        binding.inputSearch.clearFocus()
        hasSearched = true
        trackScreen()
    }

    fun showEmptyState(keyword: String) {
        binding.emptyState.visibility = View.VISIBLE
        binding.textResultCount.visibility = View.GONE
        val emptyMsg = SpannableString(
            "${getString(R.string.no_news)} \"$keyword\"\n" +
                    getString(R.string.check_spelling)
        )
        // Bolds the first match of the keyword in the message. The span ends at startIndex plus
        // the keyword length.
        val startIndex = emptyMsg.indexOf(keyword)
        val endIndex = keyword.length + startIndex
        emptyMsg.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.textEmptyState.text = emptyMsg
    }

    fun trackScreen() {
        val presenter = mPresenter
        // A sortBy of exactly 1 picks the first screen name, and any other value picks the second.
        val screenName = if (mPresenter.sortBy == 1) {
            "pelsatra/search-relevansi"
        } else "pelsatra/search-terbaru"
        presenter.gaTracker.trackScreenView(screenName)
    }
}
