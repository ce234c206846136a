package navigation

import android.content.Context
import android.content.Intent
import androidx.media3.common.util.Util
import app.databinding.DataHolder
import app.setting.SettingsPresenter
import org.pelsatra.rss.data.model.item.ChannelItem
import org.pelsatra.rss.data.model.item.RssDaoItem

object IntentHelper {

    /**
     * Opens the article pager on [items] at [index], as the lists of the app open an article: the
     * list under ARG_ARTICLE_LIST (the pager's default source), the channel and its parent.
     */
    @JvmStatic
    fun openDetail(context: Context, items: ArrayList<RssDaoItem>, channel: ChannelItem?, parentChannel: ChannelItem?, index: Int) {
        val intent = Intent().setClassName(context, "org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity")
        intent.putParcelableArrayListExtra("ARG_ARTICLE_LIST", items)
        intent.putExtra("ARG_CHANNEL", channel)
        intent.putExtra("ARG_PARENT_CHANNEL", parentChannel)
        intent.putExtra("ARG_SELECTED_POSITION", index)
        intent.putExtra("ARG_IS_FIRST_OPEN", true)
        context.startActivity(intent)
    }

    @JvmStatic
    fun openArticle(context: Context, items: ArrayList<RssDaoItem>, channel: ChannelItem?, parentChannel: ChannelItem?, index: Int) =
        openDetail(context, items, channel, parentChannel, index)

    @JvmStatic
    fun openArticleList(context: Context, items: ArrayList<RssDaoItem>, channel: ChannelItem?, parentChannel: ChannelItem?, index: Int) =
        openDetail(context, items, channel, parentChannel, index)

    /**
     * Opens one article by its URL, as the app's web clients do: the pager's single-URL source 7.
     * [label] names where the link came from; the pager reads no such extra.
     */
    @JvmStatic
    fun openArticle(context: Context, url: String, label: String?) {
        val intent = Intent().setClassName(context, "org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity")
        intent.putExtra("ARG_SOURCE_ARTICLE", 7)
        intent.putExtra("ARG_SINGLE_URL_ARTICLE", url)
        context.startActivity(intent)
    }

    @JvmStatic
    fun openApp(context: Context, url: String, label: String?) = openArticle(context, url, label)

    @JvmStatic
    fun openLink(context: Context, url: String, label: String?) = openArticle(context, url, label)

    /** media3's "appName/version (Linux;Android ..)" user agent for the players' HTTP requests. */
    @JvmStatic
    fun getUserAgent(context: Context): String =
        Util.getUserAgent(context, context.applicationInfo.loadLabel(context.packageManager).toString())

    /** The feedback mail of the settings screen, with [fileDraft]'s log file attached when given. */
    @JvmStatic
    fun sendEmail(context: Context, body: String, fileDraft: DataHolder?) =
        SettingsPresenter.sendFeedbackEmail(context, body, fileDraft)
}
