package app.detail.holder

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ads.AdsLayoutBinding
import org.pelsatra.rss.data.model.item.detail_article.DetailAds
import org.pelsatra.rss.data.model.item.detail_article.HolderDetail

/**
 * An ad slot of the article. The builder's AdLoadCallback puts the loaded banner into the page;
 * until then the row stays hidden.
 */
class AdsHolder(override val binding: AdsLayoutBinding) : HolderDetail<DetailAds>(binding) {

    override fun onBind() {
        val container = binding.adContainer as LinearLayout
        val adView = data.adView
        container.removeAllViews()
        if (adView == null || !data.isAdLoaded) {
            itemView.visibility = View.GONE
            return
        }
        // A banner keeps its parent across rebinds, and a view can have only one.
        (adView.parent as ViewGroup?)?.removeView(adView)
        container.addView(adView)
        binding.adLabel.visibility = View.VISIBLE
        itemView.visibility = View.VISIBLE
    }
}
