/*
 * Routes clicks from many list rows and screens through one View.OnClickListener, where the
 * integer id picks a branch in onClick. Each branch casts target and payload to the pair of types
 * it expects. It then calls a listener on that host, starts an activity or shares text. Several
 * branches also fill a Bundle with panel_tracking fields for AnalyticsTracker2. The listener keeps
 * no state beyond its three constructor values, so whoever sets it on a view must pair each id
 * with a target and payload of the matching types.
 */
package app.article.adapter

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.analytics.AnalyticsTracker2
import app.analytics.dispatch.BundleBuilder
import app.breakingnews.presenter.DismissDialogListener
import app.breakingnews.presenter.DismissDialogOkListener
import app.click.ViewHelpers
import app.dialog.AnimatedCardViewHolder
import app.dialog.ArticleListViewHolder
import app.dialog.BannerViewHolder
import app.dialog.BoxViewHolder
import app.dialog.DeleteViewHolder
import app.dialog.RegionalBoxViewHolder
import app.dialog.VideoBoxViewHolder
import app.detail.holder.ArticleListenerHolder
import navigation.IntentHelper
import app.services.BoxHeaderViewHolder
import app.services.ServicesSectionViewHolder
import app.ui.event.EventDetailFragment
import app.ui.viewholder.CardViewHolder
import app.ui.viewholder.CategoryViewHolder
import app.util3.LinkClassifier
import model.room.SearchHistory
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.ChannelItem
import org.pelsatra.rss.data.model.item.LayananItem
import org.pelsatra.rss.data.model.item.MenuVideoBoxItem
import org.pelsatra.rss.data.model.item.NewsFeedChannelboxBeritaDaerahitem
import org.pelsatra.rss.data.model.item.NewsFeedVideoItem
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.data.model.item.explore.Kolom
import org.pelsatra.rss.data.model.item.services.ServiceChannel
import org.pelsatra.rss.data.model.item.services.ServicesPage
import org.pelsatra.rss.data.model.item.video.SubCategory
import org.pelsatra.rss.data.model.pojo.DataCategoryVideo
import org.pelsatra.rss.data.model.pojo.DataEvent
import org.pelsatra.rss.data.model.pojo.DetikEvent
import org.pelsatra.rss.data.model.pojo.InteraktiviContent
import org.pelsatra.rss.data.model.pojo.ModelFloatingURL
import org.pelsatra.rss.ui.in_app_browser.InAppBrowserDetikActivity
import org.pelsatra.rss.ui.login.LinkDispatcher
import org.pelsatra.rss.ui.main.MainActivity
import org.pelsatra.rss.ui.news_list.list_item.list_article_landing.NewsListLandingActivity
import org.pelsatra.rss.ui.watch.live.tv.TvDetailActivity
import ui.video.SubCategoryAdapter
import util.text.StringTruncator
import java.util.Locale

/**
 * The three values are fixed for the listener's life. Target and payload are untyped so one class
 * can serve every branch. An id given with the wrong target or payload type throws a
 * ClassCastException only when the view is clicked, not when the listener is built.
 */
class ItemClickListener(
    val target: Any?,
    val payload: Any?,
    val id: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Ids 0 to 15 each expect one fixed host type. Every other id, negative ones included,
        // falls to the else branch, which expects a MainActivity and a ModelFloatingURL.
        when (id) {
            0 -> { // ArticleDetailFragment
                // Branch 0 may first open a promo landing page, and then logs a panel_tracking
                // event for the logo tap whether or not a page was opened.
                val articleDetailFragment = target as ArticleDetailFragment
                val channelItem = payload as ChannelItem?
                val promoHeaderDay = channelItem?.promoHeaderDay
                val promoHeaderNight = channelItem?.promoHeaderNight
                val urlLanding = channelItem?.urlLanding
                // A missing item or destination becomes -1, which the check below treats as no
                // destination.
                val destination = channelItem?.destination ?: -1
                // All three must hold: the day or night header is non-blank, the landing URL is
                // non-blank, and a destination is set. For example, a blank day header, a filled
                // night header, a URL and destination 2 pass and open the URL externally. A
                // destination of 5 also passes but matches no case, so nothing opens.
                if ((promoHeaderDay != null && !promoHeaderDay.isBlank() || promoHeaderNight != null && !promoHeaderNight.isBlank()) &&
                    urlLanding != null && !urlLanding.isBlank() &&
                    destination != -1) {
                    when (destination) {
                        1 -> {
                            val intentBuilder = InAppBrowserDetikActivity.IntentBuilder.create()
                            intentBuilder.setUrl(urlLanding)
                            intentBuilder.setFailover(false)
                            articleDetailFragment.requireContext().startActivity(intentBuilder.build(articleDetailFragment.requireContext()))
                        }
                        // Destination 0 classifies the URL first. One LinkClassifier type goes to
                        // IntentHelper.openApp with an empty third argument, and every other link
                        // opens externally the way destination 2 does.
                        0 -> when (LinkClassifier.classify(urlLanding)) {
                            LinkClassifier.LinkType.DETIK_APP -> IntentHelper.openApp(articleDetailFragment.requireContext(), urlLanding, "")
                            else -> LinkDispatcher.openExternalUrl(urlLanding, articleDetailFragment.requireContext(), null)
                        }
                        2 -> LinkDispatcher.openExternalUrl(urlLanding, articleDetailFragment.requireContext(), null)
                    }
                }
                // Article data is read from the fragment after any navigation, so the event
                // describes the article on screen.
                val articleType = articleDetailFragment.getArticleType()
                val article = articleDetailFragment.getArticle()
                // The parent channel is preferred, and an empty or null parent falls back to
                // kanalId. A null article gives an empty string, so the string calls below never
                // receive null.
                val kanalParentId = article?.kanalParentId?.takeIf { it.isNotEmpty() } ?: article?.kanalId ?: ""
                // The same fallback applies to the name: a parent of "" with kanal "News" yields
                // "News", which feeds the action, label and destination title.
                val kanalParent = article?.kanalParent?.takeIf { it.isNotEmpty() } ?: article?.kanal ?: ""
                // Action and label share the channel text but take different prefixes. Only the
                // action is passed through StringTruncator.truncate with 100 when stored; the
                // label is stored as returned.
                val gaEventAction = ViewHelpers.lowerCaseWithPrefix(kanalParent, Locale.ROOT, "toLowerCase(...)", "tap logo ")
                val gaEventLabel = ViewHelpers.lowerCaseWithPrefix(kanalParent, Locale.ROOT, "toLowerCase(...)", "detail ")
                // AnalyticsTracker2.pageTypeLabel turns the fragment's article type into the
                // origin page type sent with the event.
                val pageType = AnalyticsTracker2.pageTypeLabel(articleType)
                val kanalLowercase = kanalParent.lowercase(Locale.ROOT)
                val bundle = Bundle()
                bundle.putString("gaEventCategory", "panel_tracking")
                bundle.putString("gaEventAction", gaEventAction?.let { StringTruncator.truncate(100, it) })
                bundle.putString("gaEventLabel", gaEventLabel)
                bundle.putString("detikPtOriginPageType", pageType)
                bundle.putString("detikPtOriginPageKanal", kanalParentId)
                // The destination title is the lowercased channel name itself, without a prefix,
                // passed through the same truncate call.
                bundle.putString("detikPtDestinationPageTitle", StringTruncator.truncate(100, kanalLowercase))
                AnalyticsTracker2.logEvent(bundle, "panel_tracking")
                Unit
            }
            1 -> { // ArticleListenerHolder
                val articleListenerHolder = target as ArticleListenerHolder
                val listVideo = payload as ArrayList<RssDaoItem>
                // The video row's list and position go to the article listener's one
                // (position, list) callback.
                articleListenerHolder.onDetailArticleListener.onRelatedItemsLoaded(articleListenerHolder.bindingAdapterPosition, listVideo)
                Unit
            }
            2 -> { // VideoBoxViewHolder
                val videoBoxItem = target as MenuVideoBoxItem
                val videoBoxViewHolder = payload as VideoBoxViewHolder
                // Nothing happens when the box has no video list. Otherwise the items are copied
                // into a new ArrayList so the intent receives that concrete list type under
                // VIDEO_BOX_LIST, together with the title and LIST_LANDING_TYPE 2.
                if (videoBoxItem.videoList != null) {
                    val context = videoBoxViewHolder.binding.root.context
                    val videoList = videoBoxItem.videoList
                    val title = videoBoxItem.title
                    val newsFeedItemList = ArrayList<NewsFeedVideoItem>()
                    if (videoList != null) {
                        for (videoItem in videoList) {
                            newsFeedItemList.add(videoItem)
                        }
                    }
                    val intent = Intent(context, NewsListLandingActivity::class.java)
                    intent.putExtra("VIDEO_BOX_LIST", newsFeedItemList)
                    intent.putExtra("VIDEO_BOX_TITLE", title)
                    intent.putExtra("LIST_LANDING_TYPE", 2)
                    context.startActivity(intent)
                }
                Unit
            }
            3 -> { // ArticleListViewHolder
                val articleListViewHolder = target as ArticleListViewHolder
                val rssDaoItem = payload as RssDaoItem
                // A fresh copy of the holder's items is passed, so the receiver gets a list
                // separate from the holder's own, along with the row position, the clicked title,
                // the fixed 4 and the section title.
                articleListViewHolder.articleListener.onListLoaded(
                    ArrayList<RssDaoItem>(articleListViewHolder.items), articleListViewHolder.bindingAdapterPosition,
                    rssDaoItem.title, 4, articleListViewHolder.sectionTitle
                )
                Unit
            }
            4 -> { // RegionalBoxViewHolder
                val regionalBoxViewHolder = target as RegionalBoxViewHolder
                val newsFeedChannelboxBeritaDaerahitem = payload as NewsFeedChannelboxBeritaDaerahitem
                // The progress dialog is shown before either path, so both start with it on
                // screen. Locations are fetched only when the item has none, with true as the
                // second argument; otherwise the dialog uses the existing ones.
                regionalBoxViewHolder.progressDialog.showDialog(regionalBoxViewHolder.binding.root.context)
                val locationItem = newsFeedChannelboxBeritaDaerahitem.locationItem
                if (locationItem == null || locationItem.isEmpty()) {
                    regionalBoxViewHolder.loadLocations(newsFeedChannelboxBeritaDaerahitem, true)
                } else {
                    regionalBoxViewHolder.showLocationDialog(newsFeedChannelboxBeritaDaerahitem)
                }
                Unit
            }
            5 -> { // BannerViewHolder
                val bannerViewHolder = target as BannerViewHolder
                val rssDaoItem = payload as RssDaoItem
                // The row position goes to onIndexChanged first, then is read again for the label.
                // The label is one-based, so position 0 is logged as 1 after the "klik artikel
                // komentar " prefix.
                val bindingAdapterPosition = bannerViewHolder.bindingAdapterPosition
                bannerViewHolder.listener.onIndexChanged(bindingAdapterPosition)
                val bundleOf = ViewHelpers.createStringBundle(
                    "gaEventCategory", "panel_tracking",
                )
                val title = rssDaoItem.title
                val buildPositionLabel = BundleBuilder.buildPositionLabel(
                    bannerViewHolder.bindingAdapterPosition + 1, "klik artikel komentar ")
                // A null label leaves gaEventAction null. The destination title is added only when
                // the item has a title.
                bundleOf.putString("gaEventAction", buildPositionLabel?.let { StringTruncator.truncate(100, it.toString()) })
                bundleOf.putString("gaEventLabel", "box komentar terbanyak")
                bundleOf.putString("detikPtOriginPageType", "wpterbaru")
                bundleOf.putString("detikPtOriginPageKanal", "2")
                if (title != null) {
                    bundleOf.putString("detikPtDestinationPageTitle", StringTruncator.truncate(100, title))
                }
                AnalyticsTracker2.logEvent(bundleOf, "panel_tracking")
                Unit
            }
            6 -> { // BoxViewHolder
                val boxViewHolder = target as BoxViewHolder
                // A null event does nothing. Otherwise it is converted with toLayananItem and
                // reported with the source tag "list", the box title, the event name (or an empty
                // string) and the row position.
                val dataEvent = payload as DataEvent?
                if (dataEvent != null) {
                    val layananItem = dataEvent.toLayananItem()
                    boxViewHolder.onEventListener.onServiceItemSelected(layananItem,
                        "list", boxViewHolder.boxTitle, dataEvent.name ?: "",
                        boxViewHolder.bindingAdapterPosition)
                }
                Unit
            }
            7 -> { // app.dialog.AnimatedCardViewHolder
                // Branch 7 follows the same steps as branch 5, with the recommendation prefix and
                // label and onItemClick as the callback; position 2 is logged as label number 3.
                val animatedCardViewHolder = target as AnimatedCardViewHolder
                val rssDaoItem = payload as RssDaoItem
                val bindingAdapterPosition = animatedCardViewHolder.bindingAdapterPosition
                animatedCardViewHolder.listener.onItemClick(bindingAdapterPosition)
                val bundleOf = ViewHelpers.createStringBundle(
                    "gaEventCategory", "panel_tracking",
                )
                val title = rssDaoItem.title
                val buildPositionLabel = BundleBuilder.buildPositionLabel(
                    animatedCardViewHolder.bindingAdapterPosition + 1, "klik artikel rekomendasi ")
                bundleOf.putString("gaEventAction", buildPositionLabel?.let { StringTruncator.truncate(100, it.toString()) })
                bundleOf.putString("gaEventLabel", "box rekomendasi")
                bundleOf.putString("detikPtOriginPageType", "wpterbaru")
                bundleOf.putString("detikPtOriginPageKanal", "2")
                if (title != null) {
                    bundleOf.putString("detikPtDestinationPageTitle", StringTruncator.truncate(100, title))
                }
                AnalyticsTracker2.logEvent(bundleOf, "panel_tracking")
                Unit
            }
            8 -> { // DeleteViewHolder
                val deleteViewHolder = target as DeleteViewHolder
                val searchHistory = payload as SearchHistory
                val bindingAdapterPosition = deleteViewHolder.bindingAdapterPosition
                // The delete callback receives the row position first; the listener is then given
                // the history entry's id.
                deleteViewHolder.onDelete.invoke(bindingAdapterPosition)
                deleteViewHolder.listener.onError(searchHistory.id)
                Unit
            }
            9 -> { // CategoryViewHolder
                val categoryViewHolder = target as CategoryViewHolder
                val kolom = payload as Kolom
                // The clicked column passes its box type and title together with a new, empty
                // event list.
                categoryViewHolder.listener.onEventClicked(kolom.typeChannelBox,
                    kolom.titleBox, ArrayList<DataEvent>())
                Unit
            }
            10 -> { // CardViewHolder
                val cardViewHolder = target as CardViewHolder
                // This is the same callback as branch 6 but with the "sliders" tag. Because the
                // cast is to a non-null type, a null payload fails here instead of being skipped.
                val dataEvent = payload as DataEvent
                cardViewHolder.eventListener.onServiceItemSelected(dataEvent.toLayananItem(), "sliders",
                    cardViewHolder.title, dataEvent.name ?: "", cardViewHolder.bindingAdapterPosition)
                Unit
            }
            11 -> { // ServicesSectionViewHolder
                val servicesSectionViewHolder = target as ServicesSectionViewHolder
                val serviceChannel = payload as ServiceChannel
                // The channel's data is handed over as a list of LayananItem together with its
                // type id, type and title.
                servicesSectionViewHolder.listener.onSaveEdit(serviceChannel.data as ArrayList<LayananItem>,
                    serviceChannel.typeId, serviceChannel.type, serviceChannel.title)
                Unit
            }
            12 -> { // BoxHeaderViewHolder
                val boxHeaderViewHolder = target as BoxHeaderViewHolder
                val servicesPage = payload as ServicesPage
                boxHeaderViewHolder.listener.onServiceClick(servicesPage as LayananItem,
                    boxHeaderViewHolder.boxType, boxHeaderViewHolder.boxTitle, boxHeaderViewHolder.bindingAdapterPosition)
                Unit
            }
            13 -> { // SubCategoryAdapter
                val subCategoryAdapter = target as SubCategoryAdapter
                val dataCategoryVideo = payload as SubCategory
                subCategoryAdapter.listener.onCategoryClicked(dataCategoryVideo as DataCategoryVideo)
                Unit
            }
            14 -> { // DetikEvent
                val detikEvent = target as DetikEvent
                val eventDetailFragment = payload as EventDetailFragment
                val urlShare = detikEvent.urlShare
                // Sharing needs urlShare, and nothing happens when it is null. Tracking also needs
                // the fragment's event, but a missing event only skips the tracking; the share
                // still goes out.
                if (urlShare != null) {
                    val event = eventDetailFragment.event
                    if (event != null) {
                        // The label joins the event id and title, so id 7 with title Final gives
                        // "7 / Final". isLive then picks the live or the upcoming pair of screen
                        // and share labels.
                        val joinedLabel = "${event.id} / ${event.title}"
                        val isLive = eventDetailFragment.isLive
                        val screenLabel = if (isLive) {
                            "Detail Sedang Tayang"
                        } else {
                            "Detail Acara yang Akan Datang"
                        }
                        val shareLabel = if (isLive) {
                            "Click Share Sedang Tayang"
                        } else {
                            "Click Share Akan Datang"
                        }
                        eventDetailFragment.presenter
                            .trackEvent(eventDetailFragment.requireContext(), screenLabel, shareLabel, joinedLabel)
                    }
                    val intent = Intent()
                    intent.action = "android.intent.action.SEND"
                    // The shared text is urlShare appended to a fixed prefix. It is sent as plain
                    // text through a chooser that has no title.
                    intent.putExtra("android.intent.extra.TEXT", "https://media.example" + urlShare)
                    intent.type = "text/plain"
                    eventDetailFragment.startActivity(Intent.createChooser(intent, null))
                }
                Unit
            }
            15 -> { // TvDetailActivity
                val tvDetailActivity = target as TvDetailActivity
                val content = payload as InteraktiviContent
                // The poll HTML is shown and the interactive toggles are reset. The poling chip is
                // checked only after that reset, so it is the last toggle state set.
                tvDetailActivity.showInteraktifHtml(content.poling)
                tvDetailActivity.resetInteraktifToggles()
                tvDetailActivity.binding.sideMenu.chipPoling.isChecked = true
                Unit
            }
            else -> {
                val mainActivity = target as MainActivity
                val modelFloatingURL2 = payload as ModelFloatingURL
                // typeId 0 opens the URL in the in-app browser and 1 opens it externally, each
                // only after URLUtil.isValidUrl accepts it. The live-stream tracking call runs
                // only on success. Values 3 and 4 switch the bottom navigation tab, and any other
                // value navigates nowhere.
                when (modelFloatingURL2.typeId) {
                    0 -> {
                        if (URLUtil.isValidUrl(modelFloatingURL2.url)) {
                            val intentBuilder = InAppBrowserDetikActivity.IntentBuilder.create()
                            intentBuilder.setUrl(modelFloatingURL2.url)
                            intentBuilder.setFailover(false)
                            mainActivity.startActivity(intentBuilder.build(v.context))
                            mainActivity.mainPresenter.trackLiveStreamEvent(mainActivity, "FAB_WP", "Open Landing Page", modelFloatingURL2.url)
                        } else {
                            // An invalid URL shows a one-button alert instead of opening anything.
                            AlertDialog.Builder(mainActivity)
                                .setMessage("URL tidak valid")
                                .setPositiveButton(android.R.string.ok, DismissDialogListener())
                                .create()
                                .show()
                        }
                    }
                    1 -> {
                        if (URLUtil.isValidUrl(modelFloatingURL2.url)) {
                            LinkDispatcher.openExternalUrl(modelFloatingURL2.url, mainActivity, null)
                            mainActivity.mainPresenter.trackLiveStreamEvent(mainActivity, "FAB_WP", "Open Landing Page", modelFloatingURL2.url)
                        } else {
                            AlertDialog.Builder(mainActivity)
                                .setMessage("URL tidak valid")
                                .setPositiveButton(android.R.string.ok, DismissDialogOkListener())
                                .create()
                                .show()
                        }
                    }
                    3 -> {
                        // Setting selectedItemId on the bottom navigation switches to that tab as
                        // though it had been tapped.
                        val bottomNavigation = mainActivity.binding.bottomNavigation as BottomNavigationView
                        bottomNavigation.selectedItemId = R.id.menu_livestreaming
                    }
                    4 -> {
                        val bottomNavigation = mainActivity.binding.bottomNavigation as BottomNavigationView
                        bottomNavigation.selectedItemId = R.id.menu_upcomingevent
                    }
                }
                // Both tracking calls run for every typeId, including invalid URLs and unmatched
                // values. For a title of "Live", the panel label is "fab Live" and the second
                // label is "klik fab live", lowercased with the default locale rather than the
                // Locale.ROOT used in branch 0.
                val fabTracker = mainActivity.mainPresenter
                val stringBuilder = StringBuilder()
                stringBuilder.append("fab ")
                stringBuilder.append(modelFloatingURL2.title)
                fabTracker.trackPanelTracking("tap fab wp", stringBuilder.toString(), "wp", null)
                val clickTracker = mainActivity.mainPresenter
                val clickLabelBuilder = StringBuilder()
                clickLabelBuilder.append("klik fab ")
                clickLabelBuilder.append(modelFloatingURL2.title.lowercase(Locale.getDefault()))
                clickTracker.trackWpEvent("wp portal", clickLabelBuilder.toString(), "fab wp", modelFloatingURL2.title)
                Unit
            }
        }
    }
}
