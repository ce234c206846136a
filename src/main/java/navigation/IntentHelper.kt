package navigation

import android.content.Context
import android.content.Intent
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
}
