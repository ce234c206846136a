/*
 * Handles a debounced tap on one popular tag by reporting it to several analytics trackers and
 * then opening the news landing list for that tag. The list opens through the host fragment when
 * there is one, so the result returns to it, and otherwise from the row's context.
 */
package app.ui.tagpopular

import android.content.Intent
import android.view.View
import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsTracker
import app.analytics.AnalyticsTracker2
import app.util3.DebouncedClickListener
import app.click.ViewHelpers
import org.pelsatra.rss.R
import org.pelsatra.rss.ui.news_list.list_item.list_article_landing.NewsListLandingActivity

// Tag Clicks Listener
class TagClickListener(val holder: TagPopularItemViewHolder, val tag :String, val position: Int,  val title:String) : DebouncedClickListener() {
	override fun onDebouncedClick(v: View) {

		// Google Analytics
		holder.mGoogleAnalyticsHelper.sendEvent(
			holder.itemView.context,
			"Channel Box Tag Terpopuler",
			"Open Tag/$tag",
			"$position"
		)
		// Datarangers

		holder.dataRangersHelper.trackArticleEvent(
			AnalyticsTracker.CLICK_POPULAR_TAG,
			null,
			position,
			null,
			tag,
			title
		)

		// Navigate
		val context = holder.itemView.context
		// This shadows the constructor's title: the landing screen gets a fixed string resource as
		// its channel name, while the trackers above got the passed title.
		val title = holder.itemView.context.getString(R.string.tag_populer_and_news)
		val fragment = holder.fragment
		val intent = Intent(context, NewsListLandingActivity::class.java)
		intent.putExtra("tagarticle", tag)
		intent.putExtra("namaKanal", title)
		intent.putExtra("LIST_LANDING_TYPE", 3)

		if (fragment != null) {
			fragment.startActivityForResult(intent, 3)
		} else {
			context.startActivity(intent)
		}

		// Firebase
		val fbPosition = holder.bindingAdapterPosition + 1
		val action = "tag terpopuler $fbPosition"
		val firebaseAnalyticsHelper = holder.firebaseAnalyticsHelper
		val bundle = ViewHelpers.createStringBundle("gaEventCategory", "panel_tracking")
		// The action and the destination title are cut to at most 100 characters.
		bundle.putString("gaEventAction", action.take(100))
		bundle.putString("gaEventLabel", "box tag terpopuler")
		bundle.putString("detikPtOriginPageType", "wpterupdate")
		bundle.putString("detikPtOriginPageKanal", "2")
		bundle.putString("detikPtDestinationPageTitle", tag.take(100))
		AnalyticsTracker2.logEvent(bundle, "panel_tracking")

		val key = "klik tag $position"
		AnalyticsEvents.trackEvent(
			"wp newsportal",
			key, "box tag populer",
			AnalyticsEvents.buildDefaultWpParams(
				tag,
				holder.accountRepository.getNgtmdc(),
				holder.accountRepository.getCompletedDc()
			)
		)
	}
}
