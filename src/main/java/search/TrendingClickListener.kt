package search

import org.pelsatra.rss.ui.search.SearchActivity

/** The "relevance" sort tab (sort_by 1): HistoryClickListener's sort-tab click for the other tab. */
class TrendingClickListener(activity: SearchActivity, white: Int, color: Int) :
    HistoryClickListener(activity, white, color, 1)
