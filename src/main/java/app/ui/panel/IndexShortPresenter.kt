/*
 * Fetches short videos for the selected tab and turns them into the list rows that IndexShortView
 * displays. getShorts runs on an IO coroutine, picks a repository call from currentTab, and posts
 * loading, result and end-of-loading to the view on the main thread. buildShortsList produces a
 * title row, a filter row and a video row, and refreshes verticalIndexItems from the
 * "index_vertical" remote config. Keyword tabs in getShorts index into verticalIndexItems, so
 * buildShortsList must have run before such a tab is fetched.
 */
package app.ui.panel

import app.analytics.AnalyticsTracker2
import app.repository.SettingsRepository
import app.repository.VideoRepository
import app.rss.dao.PreferenceStore
import app.base.BasePresenter

import com.google.gson.Gson

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.pelsatra.rss.data.model.item.explore.TitlePage
import org.pelsatra.rss.data.model.item.explore.VerticalVideo
import org.pelsatra.rss.data.model.item.index_list.FilterShorts
import org.pelsatra.rss.data.model.item.index_list.mainFilter
import org.pelsatra.rss.data.model.pojo.DataShorts
import org.pelsatra.rss.data.model.pojo.VideoNewResponse
import org.pelsatra.rss.data.model.vertical.VerticalIndex
import org.pelsatra.rss.data.model.vertical.VerticalIndexItem

class IndexShortPresenter(
    val repository: VideoRepository,
    val preferences: PreferenceStore,
    val storage: SettingsRepository,
    @JvmField val tracker: AnalyticsTracker2,
) : BasePresenter() {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope's other coroutines.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val pageSize = 15
    /**
     * Passed as the first argument of getShortsPopular.
     */
    private val mostViewPage = 2

    @JvmField var selectedFilter = 0
    /**
     * "Terbaru", "Terpopuler" and "Featured" select fixed sources, and any other value is treated
     * as a keyword tab.
     */
    @JvmField var currentTab = "Featured"
    var featuredShorts: List<DataShorts> = arrayListOf()
    /**
     * Filled by buildShortsList and read by getShorts, which maps filter positions onto it.
     */
    var verticalIndexItems = listOf<VerticalIndexItem>()

    fun getShorts(position: Int) {
        scope.launch {
            withContext(Dispatchers.Main) {
                (view as IndexShortView?)?.showLoading()
            }
            try {
                val video = when (currentTab) {
                    "Terbaru" -> repository.getShortsNewest(1, pageSize)
                    "Terpopuler" -> repository.getShortsPopular(mostViewPage, pageSize)
                    else -> {
                        // Positions from 3 upward map onto the vertical items, so position 4 reads
                        // item 1.
                        val tabName = verticalIndexItems[position - 3].keyword
                        repository.getShortsByKeyword(tabName, pageSize)
                    }
                }
                withContext(Dispatchers.Main) {
                    (view as IndexShortView?)?.showShorts(buildShortsList(video, position))
                }
            } catch (e: Exception) {
                // A failed fetch leaves the list as it was; loading is still hidden below.
                e.printStackTrace()
            }
            // Runs after success and after a caught failure alike, so the spinner always stops.
            withContext(Dispatchers.Main) { (view as IndexShortView?)?.hideLoading() }
        }
    }

    /**
     * The rows are always the title, then the filter tabs with position selected, then the videos.
     */
    fun buildShortsList(video: VideoNewResponse?, position: Int): ArrayList<Any> =
        currentTab.let {
            // A null response or missing data gives a null list, which becomes an empty video row
            // below.
            val shortsList = when (it) {
                "Terbaru" -> video?.data?.shortsVideo
                "Terpopuler" -> video?.data?.videoMostView
                "Featured" -> featuredShorts
                else -> video?.data?.videoSearch
            }

            ArrayList<Any>().apply {
                add(0, TitlePage("Indeks Flash"))
                val gson = Gson()
                val json = storage.remoteConfigHelper.remoteConfig.getString("index_vertical")
                // Malformed remote config falls back to no vertical tabs
                val verticalIndex: VerticalIndex? = try {
                    gson.fromJson(json, VerticalIndex::class.java)
                } catch (e: Exception) {
                    null
                }
                // Inactive entries are dropped, so they get neither a tab nor a position.
                verticalIndexItems = verticalIndex?.index?.filter {
                    it.isActive
                } ?: emptyList()
                add(
                    FilterShorts(
                        mainFilter + verticalIndexItems.map {
                            it.tabName
                        },
                        position
                    )
                )

                add(VerticalVideo(items = shortsList?.toMutableList() ?: ArrayList()))
            }
        }
}
