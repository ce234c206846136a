/*
 * Drives a feed box that shows up to four articles for a chosen location, plus a dialog for
 * switching the location. loadLocations fetches the location list into the model and, on a
 * refresh, opens the dialog. loadBeritaDaerah fetches news for the model's keyword; on a response,
 * loadNewsItems reads the stored rows back and setupNewsList rebuilds the two-column grid. Picking
 * a location in the dialog sets the keyword and starts both loads again. None of the lateinit
 * dependencies are set here, so they must be assigned before any load, dialog or click uses them.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Parcelable
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter3.ItemAdapter
import app.adapter3.ViewListener
import app.ads.DfpAdLoader
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.analytics.AnalyticsTracker3
import app.analytics.TrackingEvent
import app.click.ViewHelpers
import app.dao.BodyCheckCallback
import app.dao.NewsRepository
import app.feed.NewsListAdapter
import app.net.ApiFactory
import app.net.ResponseCallback
import app.rss.dao.RssStore
import app.util3.DataHolder
import app.util3.RssItemListener
import kotlin.math.roundToInt
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.ChannelItem
import org.pelsatra.rss.data.model.item.NewsFeedChannelboxBeritaDaerahitem
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.data.model.pojo.LocationListResponse
import org.pelsatra.rss.data.model.pojo.NewsFeedResponse
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity
import retrofit2.Response
import decoration.GridSpacingItemDecoration
import app.databinding.RecyclerListBinding

class RegionalBoxViewHolder(
    itemView: RecyclerListBinding
) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView.root) {

    @JvmField val binding = itemView
    lateinit var analytics: AnalyticsTracker3
    lateinit var firebaseAnalyticsHelper: AnalyticsTracker2
    lateinit var dataRangersHelper: AnalyticsTracker
    lateinit var dataManager: NewsRepository
    lateinit var beritaDaerahListAdapter: ItemAdapter
    lateinit var newsListAdapter: NewsListAdapter
    lateinit var adsManager: DfpAdLoader
    /**
     * Shown when a location is picked, and dismissed when a refresh load completes or when the
     * dialog is rebuilt.
     */
    lateinit var progressDialog: DataHolder
    /**
     * Put into the detail intent as the channel extra; it may be null.
     */
    var channel: ChannelItem? = null
    /**
     * Only its id is used, to choose the origin page type in trackClick.
     */
    var sourceChannel: ChannelItem? = null
    /**
     * When null, the detail screen is started from the view's context with no result returned.
     */
    var fragment: Fragment? = null
    var itemListener: RssItemListener? = null

    /**
     * Result handler for the location request. Only a refresh call touches the UI: on success it
     * shows the dialog, on failure a toast, and on completion it hides the progress. A call
     * without refresh just stores the list in the model.
     */
    private class LocationListCallback(
            private val daerahitem: NewsFeedChannelboxBeritaDaerahitem,
            private val refresh: Boolean,
            private val owner: RegionalBoxViewHolder
    ) : app.net.ResponseCallback<LocationListResponse> {
        override fun onResponse(response: Response<LocationListResponse>) {
            // Unsuccessful responses and empty bodies leave the model's previous locations in
            // place.
            if (!response.isSuccessful) return
            val result = response.body() ?: return
            daerahitem.locationItem = result.locationList
            if (refresh) {
                owner.showLocationDialog(daerahitem)
            }
        }

        override fun onFailure(error: Throwable) {
            if (refresh) {
                Toast.makeText(owner.itemView.context,
                    owner.itemView.context.getString(R.string.information_connection_failure),
                    Toast.LENGTH_SHORT).show()
            }
        }

        override fun onComplete() {
            if (refresh) {
                owner.progressDialog.dismissDialog()
            }
        }
    }

    fun loadLocations(
        model: NewsFeedChannelboxBeritaDaerahitem,
        refresh: Boolean
    ) {
        val callback = LocationListCallback(model, refresh, this)
        // A new API instance is built on each call from the repository's context and base URL. The
        // callback is wrapped in BodyCheckCallback before it is enqueued, so results arrive
        // asynchronously after this method returns.
        ApiFactory.create(dataManager.context, dataManager.baseUrl, null).getLocationList()
            .enqueue(BodyCheckCallback(dataManager, callback, 2) as retrofit2.Callback<LocationListResponse>)
    }

    fun loadBeritaDaerah(model: NewsFeedChannelboxBeritaDaerahitem) {
        // Query for the first page of the location's news; for example, keyword "abc" gives
        // "location=abc&page=1".
        val slug = "location=${model.keyword}&page=1"
        dataManager.fetchNews(
            "berita_daerah_box",
            slug,
            object : ResponseCallback<NewsFeedResponse> {
                // The response body is ignored. The box is rebuilt from the rows the local store
                // holds under the same "berita_daerah_box" id.
                override fun onResponse(response: Response<NewsFeedResponse>) {
                    loadNewsItems(model)
                    setupNewsList(model)
                }
                // Failures are ignored, so the box keeps its current articles.
                override fun onFailure(error: Throwable) {}
                override fun onComplete() {}
            }
        )
    }

    /**
     * Builds the box's article list from the local store and marks each article whose URL matches
     * a saved bookmark.
     */
    fun loadNewsItems(model: NewsFeedChannelboxBeritaDaerahitem) {
        val items = ArrayList<RssDaoItem>()
        val cacheItems = ArrayList<RssDaoItem>()
        val bookmarkItems = ArrayList<RssDaoItem>()

        // All rows of the bookmark channel are loaded first, so that each box article can be
        // checked against them.
        val bookmarkCursor = dataManager.newsStore.database.query(
            "RSS",
            null,
            "channel='bookmark'",
            null, null, null, null
        )
        // Walks backward from the last row, so bookmarkItems ends up in reverse query order; an
        // empty cursor adds nothing.
        if (bookmarkCursor.moveToLast()) {
            val total = bookmarkCursor.count
            for (i in 0 until total) {
                bookmarkItems.add(RssStore.readItemSummary(bookmarkCursor))
                bookmarkCursor.moveToPrevious()
            }
        }
        bookmarkCursor.close()

        val cursor = dataManager.newsStore.queryItems("berita_daerah_box", null, 1)

        // the box shows at most four articles
        val itemCount = if (cursor.count > 4) 4 else cursor.count
        // For example, 7 stored rows give an itemCount of 4 and 2 rows give 2. With no rows,
        // model.newsItem keeps its previous value and is not emptied.
        if (itemCount > 0 && cursor.moveToFirst()) {
            for (i in 0 until itemCount) {
                val cursorItem = RssStore.readItemSummary(cursor)
                cacheItems.add(cursorItem)
                if (i > 0) {
                    val isOpenX= cursorItem.news_type?.equals("openx") ?: false
                    if (!isOpenX
                        && cursorItem.ads == null
                        && cursorItem.partnership == null
                        && cursorItem.fokusList == null
                        && cursorItem.videos == null) {
                    }
                }
                // This is a linear scan for each article, so four articles and n bookmarks need at
                // most 4n URL comparisons. A null URL never matches.
                if (!bookmarkItems.isEmpty()) {
                    val selectedURL = cursorItem.URL
                    if (!bookmarkItems.isEmpty()) {
                        for (bookmarkItem in bookmarkItems) {
                            val bookmarkURL = bookmarkItem.URL
                            if (selectedURL != null && selectedURL.equals(bookmarkURL)) {
                                cursorItem.isBookmarked = true
                            }
                        }
                    }
                }
                items.add(cursorItem)
                cursor.moveToNext()
            }
            // The model's list is replaced as a whole, and only when at least one row was read.
            model.newsItem = items
        }

        cursor.close()
    }

    /**
     * Builds a panel-tracking bundle whose action and destination title depend on type: 1 is a
     * channel click, 2 an article click with a one-based position, and 3 a see-more click. Any
     * other type sends empty strings. For example, type 2 with title "X" and position 0 gives the
     * action "klik artikel daerah X 1" and the article's title as the label.
     */
    fun trackClick(item: RssDaoItem?, title: String, position: Int, type: Int, kanalAsal: String) {
        val label: String
        val event: String
        when (type) {
            1 -> {
                event = "klik kanal daerah $title"
                label = "kanal daerah $title"
            }
            2 -> {
                event = "klik artikel daerah $title ${(position + 1)}"
                label = item?.title ?: ""
            }
            3 -> {
                event = "klik selengkapnya $title"
                label = "list berita daerah $title"
            }
            else -> {
                event = ""
                label = ""
            }
        }
        // Only the origin ids "2" and "recommendation" map to a page type; any other id, including
        // the empty default, sends an empty value.
        val kanalAsalPageType = when (kanalAsal) {
            "2" -> "wpterbaru"
            "recommendation" -> "halaman rekomendasi"
            else -> ""
        }
        val gaparams = ViewHelpers.createStringBundle("gaEventCategory", "panel_tracking")
        // The action and the destination title are cut to their first 100 characters.
        gaparams.putString("gaEventAction", event.take(100))
        gaparams.putString("gaEventLabel", "box kanal daerah")
        gaparams.putString("detikPtOriginPageType", kanalAsalPageType)
        gaparams.putString("detikPtOriginPageKanal", "2")
        gaparams.putString("detikPtDestinationPageTitle", label.take(100))
        AnalyticsTracker2.logEvent(gaparams, "panel_tracking")
    }

    fun trackEvent(context: Context, title: String, label: String) {
        analytics.sendEvent(context, "Channel_Box_Berita_Daerah", title, label)
    }

    /**
     * Creates a new adapter on every call, so its click handler works on the model passed in. The
     * grid is configured again on each call, but the spacing decoration is added only once.
     */
    fun setupNewsList(model: NewsFeedChannelboxBeritaDaerahitem) {

        binding.recyclerList.apply {
            layoutManager = GridLayoutManager(binding.root.context, 2)
            setHasFixedSize(true)
            // This guard stops repeated calls from stacking decorations and widening the gaps. The
            // spacing is 8dp converted to pixels; for example, it is 21 px at density 2.625.
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    GridSpacingItemDecoration(
                        2,
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, itemView.context.resources.displayMetrics).roundToInt()
                    )
                )
            }
        }
        val dataList = model.newsItem
        val keyWord = model.keyword

        newsListAdapter = NewsListAdapter().apply {
            items = dataList
            keyword = keyWord
        }
        newsListAdapter.clickListener = object : NewsListAdapter.ItemClickListener {

            override fun onItemClick(item: RssDaoItem, position: Int) {
                // Reads the model's list at click time, not the list captured at setup, so the
                // click sees the latest load.
                val items = model.newsItem as ArrayList<RssDaoItem>
                val keyword = model.keyword
                // Out-of-range positions skip navigation and the read-ad count, but trackClick
                // below still runs for them.
                if (position >= 0 && position < items.size) {
                    trackEvent(itemView.context, "Open Artikel", position.toString())
                    dataRangersHelper.trackArticleEvent(
                        event = AnalyticsTracker.CLICK_REGIONAL_BOX_ARTICLE,
                        article = items[position],
                        position = position + 1,
                        fromArticle = null,
                        label = items[position].title,
                        channelName = keyword
                    )
                    val detailActivityIntent = Intent(
                        binding.root.context,
                        NewsDetailPagerActivity::class.java).also {
                        it.putExtra("ARG_CHANNEL", channel as Parcelable?)
                        it.putExtra("ARG_SOURCE_ARTICLE", 8)
                        it.putExtra("ARG_SELECTED_POSITION", position)
                        it.putExtra("ARG_IS_FIRST_OPEN", true)
                        it.putParcelableArrayListExtra("ARG_ARTICLE_LIST", items)
                        // REORDER_TO_FRONT brings an existing detail activity instance forward
                        // instead of stacking a new one.
                        it.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    }
                    if (fragment == null) {
                        binding.root.context.startActivity(detailActivityIntent)
                    } else {
                        fragment?.startActivityForResult(detailActivityIntent, 3)
                    }
                    // Counted once for each opened article.
                    adsManager.incrementReadAd()
                }
                trackClick(item, model.keyword, position, 2, sourceChannel?.id ?: "")
            }

        }
        binding.recyclerList.adapter = newsListAdapter
        newsListAdapter.notifyDataSetChanged()
        // Shows the action row and switches from the first social layout to the second.
        binding.actionLayout.visibility = View.VISIBLE
        binding.secondSocialLayout.visibility = View.VISIBLE
        binding.socialLayout.visibility = View.GONE
        // Looks up the holder's itemListener at the moment of each selection, so a listener
        // assigned later is still reached; a null listener drops the call.
        newsListAdapter.itemListener = object : RssItemListener {
            override fun onItemSelected(event: TrackingEvent?, data: RssDaoItem?, index: Int?, tagName: String?, activationType: String?, activationSlug: String?) {
                itemListener?.onItemSelected(event, data, index, tagName, activationType, activationSlug)
            }
        }
    }

    /**
     * Builds a new dialog on every call while reusing the single location adapter. The adapter's
     * listener is replaced so that picks act on this dialog and this model.
     */
    fun showLocationDialog(model: NewsFeedChannelboxBeritaDaerahitem) {
        beritaDaerahListAdapter.items = model.locationItem
        beritaDaerahListAdapter.notifyDataSetChanged()
        beritaDaerahListAdapter.notifyDataSetChanged()
        val dialog = Dialog(binding.root.context).also {
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
            it.setContentView(R.layout.dialog_berita_daerah)
            // The animation and background are only set when the dialog has a window.
            if (it.window != null) {
                it.window!!.attributes.windowAnimations = R.style.DialogAnimationTransition
                it.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }

        // The layout must contain both the close button and the list; if either id is missing, the
        // non-null assertion throws here.
        val btnClose = dialog.findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.close_button)!!
        btnClose.setOnClickListener {
            dialog.dismiss()
        }

        val recyclerView = dialog.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerview)!!
        recyclerView.layoutManager = LinearLayoutManager(itemView.context, androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false)
        recyclerView.setHasFixedSize(true)
        beritaDaerahListAdapter.listener = object : ViewListener {
            // Picking a location makes it the box's keyword, closes the dialog, shows progress,
            // reloads locations with refresh, which reopens the dialog when the list arrives, and
            // reloads the box news for that location.
            override fun onClick(index: Int) {
                model.keyword = model.locationItem[index]
                dialog.dismiss()
                progressDialog.showDialog(binding.root.context)
                loadLocations(model, true)
                loadBeritaDaerah(model)
            }
        }
        recyclerView.adapter = beritaDaerahListAdapter
        // Hides any progress left over from a refresh before the new dialog appears.
        progressDialog.dismissDialog()
        dialog.show()
    }

}
