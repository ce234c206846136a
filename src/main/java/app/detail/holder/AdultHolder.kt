package app.detail.holder

import android.view.View
import app.article.adapter.DetailArticleAdapter.OnDetailArticleListener
import app.click.ClickDispatchListener
import app.click.ClickDispatcher2
import app.composite.CompositeBinding
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.detail_article.DetailAdult
import org.pelsatra.rss.data.model.item.detail_article.HolderDetail

/**
 * The gate shown in place of an adult article's body. Confirm goes to the listener's onAdultClick
 * (ClickDispatchListener kind 2); cancel leaves the article.
 */
class AdultHolder(
    override val binding: CompositeBinding,
    @JvmField val listener: OnDetailArticleListener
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
        panel.confirmButton.setOnClickListener(ClickDispatchListener(this, 2))
        panel.cancelButton.setOnClickListener { listener.onBackPressed() }
        // The footer reads the article on (ClickDispatcher2 kind 4).
        binding.second.rootView.setOnClickListener(ClickDispatcher2(this, 4))
        binding.second.rootView.visibility = View.VISIBLE
    }

    /** The click hubs read the listener both as a field and through this getter. */
    fun getListener(): OnDetailArticleListener = listener
}
