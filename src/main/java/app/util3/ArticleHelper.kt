/*
 * Classifies feed article items (channel id, layout code, advertorial, column, photo and page
 * checks) and routes links. Non-http URLs go to an external ACTION_VIEW activity. Account URLs on
 * the connect host either call a BaseDetailListener or open the auth page directly. The shared
 * scope runs sign-out jobs in the background. getArticleType depends on isAdvertorial, hasPhotos
 * and hasSplitPages, so their results and its branch order together decide the layout.
 */
package app.util3

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.article.adapter.BaseDetailListener
import app.repository.AccountRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.ui.login.LinkDispatcher

object ArticleHelper {

    /**
     * SupervisorJob keeps one failing sign-out job from cancelling the scope, so later launches
     * still run; all work goes to the IO dispatcher.
     */
    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmStatic
    fun openNonHttpLink(ctx: Context, url: String): Boolean {
        try {
            if (!url.contains("http")) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                ctx.startActivity(intent)
                return true
            }
        } catch (e: Exception) {
            return false
        }
        return false
    }

    @JvmStatic
    fun getChannelId(item: RssDaoItem): String = item.run {
        // kanalId wins when non-empty; otherwise kanalParentId is returned even if empty, and "-1"
        // only when it is null.
        when {
            !kanalId.isNullOrEmpty() -> kanalId
            else -> kanalParentId ?: "-1"
        }
    }

    @JvmStatic
    fun buildTagKey(tagName: String?, slug: String?): String? {
        // Example: ("bola", "bola") gives "2-bola", ("bola", "liga") gives "2-bola-liga"; a null
        // or blank part gives null.
        if (tagName.isNullOrBlank() || slug.isNullOrBlank()) return null
        return if (tagName == slug) {
            "2-$tagName"
        } else {
            "2-$tagName-$slug"
        }
    }

    // Maps the article to the code of the layout used to show it
    @JvmStatic
    fun getArticleType(articleItem: RssDaoItem): Int = articleItem.run {
        // Branches are tried in order, so a live report is 5 even with photos, and pages in a
        // multipage item give 2 before photos are checked; the imageless test uses == "", so null
        // imageURL or cover never matches 8.
        when {
            livereport -> 5
            isAdvertorial(articleItem) -> 7
            multipage && (pageItem?.size ?: 0) > 0 -> 2
            hasPhotos(articleItem) -> 4
            hasSplitPages(articleItem) -> 3
            imageURL == "" && cover == "" -> 8
            app_page_type == "video_page" -> 9
            else -> 1
        }
    }

    @JvmStatic
    fun dispatchAuthUrl(url: String, listener: BaseDetailListener): Boolean = when {
        url.contains("connect.newsportal.example/oauth/authorize") -> {
            listener.onAuthorize()
            true
        }
        url.contains("connect.newsportal.example/accounts/register") -> {
            listener.onRegister()
            true
        }
        url.contains("https://connect.newsportal.example/oauth/signout") -> {
            listener.onSignOut()
            false
        }
        else -> false
    }

    @JvmStatic
    fun handleAccountUrl(context: Context, url: String?, accountRepository: AccountRepository): Boolean = when {
        url != null && url.contains("connect.newsportal.example/oauth/authorize") -> {
            LinkDispatcher.openAuthPage(context, 1)
            true
        }
        url != null && url.contains("connect.newsportal.example/accounts/register") -> {
            LinkDispatcher.openAuthPage(context, 2)
            true
        }
        url != null && url.contains("https://connect.newsportal.example/oauth/signout") -> {
            scope.launch {
                LogoutSessionJob(accountRepository).logoutSession()
            }
            false
        }
        else -> false
    }

    /**
     * Suffix checks ignore case: the reporter must end in "Advertorial", while editor or penulis
     * only needs to end in "adv".
     */
    @JvmStatic
    fun isAdvertorial(articleItem: RssDaoItem): Boolean = articleItem.run {
        (reporter?.isNotEmpty() == true && reporter.endsWith("Advertorial", true)) ||
                (editor?.isNotEmpty() == true && editor.endsWith("adv", true)) ||
                (penulis?.isNotEmpty() == true && penulis.endsWith("adv", true))
    }

    @JvmStatic
    fun isKolom(articleItem: RssDaoItem): Boolean = articleItem.run {
        kanal?.endsWith("kolom", true) == true || subtitle?.endsWith("kolom", true) == true
    }

    @JvmStatic
    fun isOpenX(articleItem: RssDaoItem): Boolean = articleItem.run {
        news_type == "openx"
    }

    @JvmStatic
    fun hasPhotos(articleItem: RssDaoItem): Boolean = articleItem.run {
        // Elvis binds tighter than >, so this reads (size ?: 0) > 0 and is true only for a
        // non-null, non-empty list.
        fotoList?.size ?: 0 > 0
    }

    @JvmStatic
    fun hasSplitPages(articleItem: RssDaoItem): Boolean = articleItem.run {
        // Pages present without the multipage flag; together with the multipage branch in
        // getArticleType, such an item lands on 2 or 3 unless an earlier branch wins.
        multipage == false && (pageItem?.size ?: 0) > 0
    }

    /**
     * The kanal key of a channel page for tracking, "2-<parent>-<channel>" as the article keys are
     * built; null unless both ids are present.
     */
    @JvmStatic
    fun resolveKanal(parentChannelId: String?, channelId: String?): String? =
        if (parentChannelId.isNullOrEmpty() || channelId.isNullOrEmpty()) null else "2-$parentChannelId-$channelId"
}
