/*
 * Requests a channel's keywords from the network, then reads them back from the local Keyword
 * table and passes the result to the attached KeywordView. loadKeywords enqueues getLipsusKey with
 * the channel id and idProg, wrapped in a LipsusKeywordCallback that also receives the repository
 * and the id. The inner callback's onComplete rebuilds the list from rows whose kanalId matches
 * the channel. All fields are filled in by the fragment after construction, and channel must be
 * set before loadKeywords or no request is sent.
 */
package app.ui.keyword

import android.content.Context
import android.widget.Toast
import app.analytics.AnalyticsTracker3
import app.ads.DfpAdLoader
import app.dao.LipsusKeywordCallback
import app.dao.NewsRepository
import app.net.ApiFactory
import app.net.ResponseCallback
import app.base.BasePresenter
import org.pelsatra.rss.data.model.item.ChannelItem
import org.pelsatra.rss.data.model.item.LipsusKeyword
import retrofit2.Response

/**
 * The attached view is held in view and is null while detached, so every view call is null-safe.
 */
class KeywordPresenter(position: Int, fixedOffset: Char) : BasePresenter() {

    lateinit var repository: NewsRepository
    lateinit var channelRepository: DfpAdLoader
    lateinit var tracker: AnalyticsTracker3

    lateinit var keywords: ArrayList<LipsusKeyword>

    var channel: ChannelItem? = null
    var parentChannel: ChannelItem? = null

    lateinit var context: Context

    var breadcrumb: String? = null

    fun loadKeywords() {
        // The spinner is shown before the channel check, so it is shown even when no request
        // follows.
        val view = view as KeywordView?
        view?.showLoading()

        val currentChannel = channel
        if (currentChannel != null) {
            val id = currentChannel.id
            val idProg = currentChannel.idProg

            val callback = object : ResultCallback<Any?>() {
                // Left empty because the list is built from the database in onComplete, not from
                // the response body.
                override fun onResponse(response: Response<Any?>) {

                }

                override fun onComplete() {
                    (this@KeywordPresenter.view as KeywordView?)?.hideLoading()
                    // This clears the list object the adapter currently holds, and that object is
                    // replaced a few lines below.
                    keywords.clear()

                    // Read the keywords stored for this channel from the local database
                    val databaseHelper = repository.keywordStore
                    val selectionArgs = arrayOfNulls<String>(1)
                    val selectedChannel = channel
                    // A new local list that shadows the field, which is reassigned to it after the
                    // query.
                    val keywords = ArrayList<LipsusKeyword>()
                    try {
                        val columns = arrayOf("id", "title", "key")
                        val database = databaseHelper.database
                        // channel is read again here, and if it is null by now the
                        // NullPointerException is caught below, so an empty list is shown.
                        selectionArgs[0] = selectedChannel!!.id
                        val cursor = database.query("Keyword", columns, "kanalId=?", selectionArgs, null, null, null)
                        if (cursor.count > 0) {
                            while (cursor.moveToNext()) {
                                val keyword = LipsusKeyword()
                                // Column indices 0 to 2 follow the order of columns: id, title,
                                // key.
                                keyword.id = cursor.getString(0)
                                keyword.title = cursor.getString(1)
                                keyword.key = cursor.getString(2)
                                keywords.add(keyword)
                            }
                        }
                        cursor.close()
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    }
                    this@KeywordPresenter.keywords = keywords

                    (this@KeywordPresenter.view as KeywordView?)?.showKeywords(keywords)

                    (this@KeywordPresenter.view as KeywordView?)?.hideLoading()
                }

                override fun onFailure(t: Throwable) {
                    // context is set in the fragment's onCreate together with channel, and a
                    // request is only sent when channel is set.
                    Toast.makeText(context, t.message, Toast.LENGTH_SHORT).show()
                }
            }

            val newsRepository = repository
            val baseUrl = newsRepository.baseUrl
            // The request uses the repository's client and base URL.
            ApiFactory.create(newsRepository.client, baseUrl, null).getLipsusKey(id, idProg)
                .enqueue(LipsusKeywordCallback(newsRepository, id, callback))
        }
    }
}
