package analytics

import android.os.Bundle

/** The page fields sent with one tracking event, collected before [build] turns them into a Bundle. */
class TrackingParams {
    var channelId: String? = null
    var contentId: String? = null
    var pageType: String? = null
    var loginStatus: String? = null
    var userId: String? = null
    var site: String? = null

    fun build(): Bundle {
        val bundle = Bundle()
        bundle.putString("detikPtOriginPageKanal", channelId)
        bundle.putString("detikPtContentId", contentId)
        bundle.putString("detikPtOriginPageType", pageType)
        bundle.putString("detikPtLoginStatus", loginStatus)
        bundle.putString("detikPtUserId", userId)
        bundle.putString("detikPtSite", site)
        return bundle
    }
}
