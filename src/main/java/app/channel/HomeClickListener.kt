/*
 * Routes taps from many different rows and screens through one View.OnClickListener. The integer
 * kind picks a branch that casts target and payload to that branch's fixed pair of types and then
 * acts on them. Some branches only flip a visibility or expansion flag and rebind: the balance
 * masking and the section toggle. Others pass the row's adapter position or item to a listener,
 * start an activity, or log an analytics bundle. The listener keeps no state of its own, so every
 * branch reads and changes the objects it was built with. For example, ProgramAdapter builds one
 * with kind 0 for each row it binds.
 */
package app.channel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.analytics.AnalyticsTracker2
import app.click.ViewHelpers
import app.dialog.PriceViewHolder
import app.dialog.RecommendationViewHolder
import app.dialog.RegionalBoxViewHolder
import app.dialog.BookmarkViewHolder
import app.feed.ChannelFragment
import app.feed.FeedCallback
import app.feed.NewsFeedAdapter
import app.feed.RecommendationCallback
import app.feedlist.FeedAdapter
import app.adapter3.ItemAdapter
import app.services.BoxHeaderViewHolder
import app.services.ServicesBoxViewHolder
import app.services.ServicesSectionViewHolder
import app.util3.ItemClickListener
import app.ui.event.EventDetailFragment
import app.ui.viewholder.ArticleViewHolder
import app.ui.viewholder.CardViewHolder
import app.ui.viewholder.PopularListViewHolder
import app.ui.viewholder.ServiceViewHolder
import app.ui.viewholder.ShortsGridViewHolder
import util.text.StringTruncator
import org.pelsatra.rss.data.model.item.LayananItem
import org.pelsatra.rss.data.model.item.NewsFeedChannelboxBeritaDaerahitem
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.data.model.item.explore.BeritaUtama
import org.pelsatra.rss.data.model.item.explore.EventService
import org.pelsatra.rss.data.model.item.home.Partnership
import org.pelsatra.rss.data.model.item.services.ServiceChannel
import org.pelsatra.rss.data.model.item.services.ServicesPage
import org.pelsatra.rss.data.model.item.video.CategoryVideo
import org.pelsatra.rss.data.model.item.video.TitleVideoPage
import org.pelsatra.rss.data.model.pojo.AlloResponse
import org.pelsatra.rss.data.model.pojo.DataEvent
import org.pelsatra.rss.data.model.pojo.DataShorts
import org.pelsatra.rss.data.model.pojo.DetikEvent
import org.pelsatra.rss.data.model.pojo.InteraktiviContent
import org.pelsatra.rss.data.model.pojo.ProgramResponse
import org.pelsatra.rss.ui.in_app_browser.InAppBrowserDetikActivity
import org.pelsatra.rss.ui.login.LinkDispatcher
import org.pelsatra.rss.ui.news_list.list_item.list_article_landing.NewsListLandingActivity
import org.pelsatra.rss.ui.profile.ProfileActivity
import org.pelsatra.rss.ui.video_fullscreen.VideoFullscreenActivity
import org.pelsatra.rss.ui.watch.live.tv.TvDetailActivity

// Shared click listener; [kind] selects which target/payload pair is handled.
class HomeClickListener(val target: Any?, val payload: Any?, val kind: Int) : View.OnClickListener {
    /**
     * Each kind fixes the classes of both target and payload, and a mismatched pair throws
     * ClassCastException on click. Any kind not listed falls through
     * to the FeedAdapter branch.
     */
    override fun onClick(v: View) {
        // Branches match exact values only, so kinds 6 to 9 have no branch and end up in the
        // FeedAdapter branch like any other unlisted kind.
        when (kind) {
            // Target is the adapter itself, so the click reaches the adapter's listener together
            // with the program bound to this row.
            0 -> (target as ProgramAdapter).listener.onProgramClick(payload as ProgramResponse)
            // The last argument is true only when isActive is true; a null balance or a null
            // isActive both count as false through the == true comparison.
            1 -> ChannelFragment.accept(
                (target as RecommendationCallback).fragment,
                true,
                (payload as AlloResponse).data.balance?.isActive == true
            )
            2 -> {
                val holder = target as PriceViewHolder
                val item = payload as AlloResponse.Data.Balance
                // The flag is flipped before bindPrice runs, so the new hidden state is used when
                // the balance is redrawn; a second tap restores the first state.
                holder.hidden = !holder.hidden
                holder.bindPrice(item.alloBalance)
            }
            3 -> {
                val holder = target as BookmarkViewHolder
                val item = payload as RssDaoItem
                // The position is read at click time, so it reflects inserts or removals since
                // binding; RecyclerView reports NO_POSITION (-1) if the holder is no longer bound.
                holder.onDelete(holder.bindingAdapterPosition, item)
            }
            4 -> {
                val holder = target as RegionalBoxViewHolder
                val item = payload as NewsFeedChannelboxBeritaDaerahitem
                // The progress dialog is shown on both paths. Locations already cached on the item
                // open the dialog directly; a null or empty list triggers a load instead.
                holder.progressDialog.showDialog(holder.itemView.context)
                if (!item.locationItem.isNullOrEmpty()) holder.showLocationDialog(item) else holder.loadLocations(
                    item,
                    true
                )
            }
            5 -> {
                val listener = target as NewsFeedAdapter.LayananSelengkapnyaClickListener
                // Target must also be a FeedCallback for the next line's second cast to succeed.
                val holder = payload as RecommendationViewHolder
                (listener as FeedCallback).fragment.parentCallback?.pageListener?.onPageIndexChanged(5)
                // fails if the analytics helper was never initialized
                holder.firebaseHelper
                // Each text value is passed through StringTruncator with a limit of 100 before it
                // goes into the bundle.
                val args: Bundle = ViewHelpers.createStringBundle("gaEventCategory", "panel_tracking")
                args.putString(
                    "gaEventAction",
                    StringTruncator.truncate(100, "klik lihat selengkapnya")
                )
                args.putString("gaEventLabel", "lihat selengkapnya rekomendasi")
                args.putString("detikPtOriginPageType", "wpterbaru")
                args.putString("detikPtOriginPageKanal", "2")
                args.putString(
                    "detikPtDestinationPageTitle",
                    StringTruncator.truncate(100, "lihat selengkapnya")
                )
                // The event name matches the gaEventCategory value placed in the bundle.
                AnalyticsTracker2.logEvent(args, "panel_tracking")
            }
            10 -> {
                // Inside this branch the name target refers to the cast BeritaUtama, shadowing the
                // constructor property.
                val target = target as BeritaUtama
                val holder = payload as ArticleViewHolder
                // actionType 0 opens the tag landing list, and null tags does nothing. Any other
                // type needs a non-null url: type 1 opens the in-app browser with failover off,
                // and all other values go to the external URL handler.
                if (target.actionType == 0) {
                    target.tags?.let {
                        NewsListLandingActivity.start(
                            holder.itemView.context,
                            it,
                            ""
                        )
                    }
                } else {
                    target.url?.let {
                        if (target.actionType == 1) {
                            val create = InAppBrowserDetikActivity.IntentBuilder.create()
                            create.setUrl(it)
                            create.setFailover(false)
                            holder.itemView.context.startActivity(
                                create.build(
                                    holder.itemView.context
                                )
                            )
                        } else LinkDispatcher.openExternalUrl(it, holder.itemView.context, null)
                    }
                }
            }
            11 -> {
                val holder = target as ServiceViewHolder
                val item = payload as EventService
                // Because of type erasure, only the ArrayList class of item.data is checked here.
                holder.listener.onShortsClicked(item.data as ArrayList<LayananItem>, item.type, item.title)
            }
            12 -> {
                val holder = target as CardViewHolder
                val item = payload as DataEvent
                // The event is converted to a LayananItem so the shared service-selection callback
                // can be reused; a null name is sent as an empty string.
                val layananItem = item.toLayananItem()
                val name = item.name
                holder.eventListener.onServiceItemSelected(
                    layananItem,
                    "sliders",
                    holder.title,
                    name ?: "",
                    holder.bindingAdapterPosition
                )
            }
            13 -> {
                val holder = target as PopularListViewHolder
                val item = payload as RssDaoItem
                // The whole holder item list is passed with the clicked position, so the listener
                // can find the item from both values.
                holder.listener.onPopularClicked(
                    holder.bindingAdapterPosition,
                    "9993",
                    holder.items,
                    item.title
                )
            }
            14 -> {
                val holder = target as ShortsGridViewHolder
                val item = payload as DataShorts
                holder.listener.onShortsPage(
                    item.title ?: "",
                    ArrayList(holder.items.filter { !it.isMoreVideo }),
                    holder.bindingAdapterPosition,
                    true
                )
            }
            15 -> {
                val target = target as ProfileActivity
                val item = payload as AlloResponse.Data.Balance
                // This is the same toggle-then-redraw pattern as kind 2, but the masking flag
                // lives on the activity.
                target.balanceMasked = !target.balanceMasked
                target.updateAlloBalance(item.alloBalance)
            }
            // Kind 16 reports the row's current adapter position together with the clicked view.
            16 -> (target as ItemClickListener).onItemClick(
                (payload as ItemAdapter.ItemViewHolder).bindingAdapterPosition,
                v
            )
            17 -> {
                val target = target as ServiceChannel
                val holder = payload as ServicesSectionViewHolder
                // The expanded state is kept on the ServiceChannel model, and the holder is told
                // the new value.
                target.isShowContent = !target.isShowContent
                holder.setExpanded(target.isShowContent)
            }
            18 -> {
                val holder = target as ServicesBoxViewHolder
                val item = payload as LayananItem
                val boxTitle = holder.boxTitle
                // Only a box titled exactly "Favorite" reacts. When showButton is set the click
                // deletes the favourite; otherwise it opens the service. Taps in boxes with any
                // other title do nothing.
                if (boxTitle == "Favorite") {
                    if (holder.showButton) holder.onDeleteFavorite(
                        holder.bindingAdapterPosition,
                        item
                    ) else holder.listener.onServiceClick(
                        item,
                        holder.boxType,
                        boxTitle,
                        holder.bindingAdapterPosition
                    )
                }
            }
            19 -> {
                val holder = target as BoxHeaderViewHolder
                val item = payload as ServicesPage
                // The payload must pass both the ServicesPage cast and the LayananItem cast.
                holder.listener.onServiceClick(
                    item as LayananItem,
                    holder.boxType,
                    holder.boxTitle,
                    holder.bindingAdapterPosition
                )
            }
            20 -> {
                val target = target as EventDetailFragment
                val item = payload as DetikEvent
                // requireActivity throws IllegalStateException if the fragment is not attached at
                // click time.
                val activity: Activity = target.requireActivity()
                val intent = Intent(activity, VideoFullscreenActivity::class.java)
                intent.putExtra("ARG_VIDEO_ITEM", item)
                intent.putExtra("ARG_FULLSCREEN_VIDEO_TYPE", 7)
                intent.putExtra("ARG_IS_AUTO_PLAY", true)
                intent.putExtra("Show Ads", false)
                // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing fullscreen video activity in
                // the task to the front instead of stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                activity.startActivity(intent)
                // The analytics event is sent after the activity start is requested, with the
                // label built as "id / title".
                target.presenter.analytics.sendEvent(
                    target.requireContext(),
                    "Detail Sedang Tayang",
                    "Click Landscape",
                    "${item.id} / ${item.title}"
                )
            }
            21 -> {
                val target = target as TvDetailActivity
                // The quiz HTML is shown first, then the toggles are reset, and the quiz chip is
                // checked last.
                target.showInteraktifHtml((payload as InteraktiviContent).kuis)
                target.resetInteraktifToggles()
                target.binding.sideMenu.chipKuis.setChecked(true)
            }
            else -> (target as FeedAdapter).listener?.onItemClick(
                (payload as androidx.recyclerview.widget.RecyclerView.ViewHolder).bindingAdapterPosition,
                v
            )
        }
    }
}
