package app.detail.holder

import android.view.View
import app.article.adapter.DetailArticleAdapter.OnDetailArticleListener
import app.composite.CompositeBinding
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.detail_article.DetailAdult
import org.pelsatra.rss.data.model.item.detail_article.HolderDetail

/**
 * The gate shown in place of an adult article's body. A reader who is not signed in is sent to
 * sign in; a signed-in reader confirms and the article is built again. Cancel leaves the article.
 */
class AdultHolder(
    override val binding: CompositeBinding,
    val listener: OnDetailArticleListener
) : HolderDetail<DetailAdult>(binding) {

    override fun onBind() {
        val panel = binding.first
        panel.messageText.setText(
            when {
                !data.isUserLoggedIn -> R.string.text_adult_login
                data.isUserNotVerified -> R.string.text_adult_verify
                else -> R.string.text_adult_confirm
            }
        )
        panel.confirmButton.setOnClickListener {
            if (!data.isUserLoggedIn) listener.onAuthorize() else listener.onErrorRetry()
        }
        panel.cancelButton.setOnClickListener { listener.onBackPressed() }
        binding.second.rootView.visibility = View.VISIBLE
    }
}
