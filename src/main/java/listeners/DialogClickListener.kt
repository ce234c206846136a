package listeners

import android.view.View
import org.pelsatra.rss.ui.detik_feature.detail_feature.DetikFeatureDetailActivity
import org.pelsatra.rss.ui.login.LinkDispatcher

/** The feature page's menu button: opens the page being shown in the device's browser. */
class DialogClickListener(
    private val activity: DetikFeatureDetailActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val url = activity.currentUrl ?: activity.featureItem?.url ?: return
        LinkDispatcher.openExternalUrl(url, activity, null)
    }
}
