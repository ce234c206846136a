/*
 * Routes three unrelated callbacks through one class, casting target to the type each callback
 * expects, so an instance works only for the callback whose target type it was built with. Bottom
 * navigation selection on MainActivity resets per-tab state, shows or hides the BeltaLix
 * container, swaps the fragment in R.id.container and logs tracking events, then records the new
 * selectedMenuId. A completed task for LoginPresenter launches token registration on success. A
 * video click in VideoBoxFragment logs analytics and opens the fullscreen video activity.
 */
package app.feedlist

import android.os.Looper
import android.os.RemoteException
import android.view.MenuItem
import android.view.View
import androidx.media3.exoplayer.audio.DefaultAudioSink
import app.analytics.AnalyticsTracker2
import app.analytics.dispatch.BundleBuilder
import app.breakingnews.presenter.BreakingNewsPresenter
import app.login.LoginPresenter
import app.login.RegisterTokenJob
import app.util3.ItemClickListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.ListenableFuture
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.NewsFeedVideoItem
import org.pelsatra.rss.ui.main.MainActivity
import org.pelsatra.rss.ui.video_fullscreen.VideoFullscreenActivity
import util.text.StringTruncator
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import app.feed.ChannelFragment
import layouts.ActivityCommentLiveBinding
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.launch

class MultiCallbackDispatcher(@JvmField val target: Any, @JvmField val actionType: Int) : ItemClickListener,
    OnCompleteListener<Any?>, BottomNavigationView.OnNavigationItemSelectedListener {

    // Main Activity
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // A target of any other type throws ClassCastException.
        val activity = target as MainActivity
        // Reset on every tab change, and the category tracking after the branches reads it again.
        activity.openedChannel = null
        activity.toolbarLogo.visibility = View.GONE
        // An open search is closed only when the fragment tagged SEARCH is currently visible.
        val f = activity.supportFragmentManager.findFragmentByTag("SEARCH") as ChannelFragment?
        if (f != null && f.isVisible) {
            activity.closeSearch()
        }
        val id = item.itemId
        if (id == R.id.navigation_home) {
            // Home and video both show BeltaLix, so it is shown again only when coming from a tab
            // other than video, and switching between those two skips the call.
            if (activity.selectedMenuId != R.id.navigation_video) {
                activity.mainPresenter.showBeltaLix(activity.binding.breakingNewsContainer as View, activity.supportFragmentManager)
            }
            // Home clears pendingRequest and parentChannel and takes its channel from the
            // bookmarks before rebuilding the tabs and toolbar.
            activity.pendingRequest = 0
            activity.currentChannel = activity.mainPresenter.prefs.bookmarks.getChannel("2")
            activity.parentChannel = null
            activity.showChannelTabs()
            activity.setupToolbar()
            activity.binding.floatingButton.visibility = activity.defaultButtonVisibility
            activity.mainPresenter.trackPanelTracking("tap home", "bottom navbar", "wp", null)
            BreakingNewsPresenter.trackBottomNavbarClick("klik menu home")
        } else if (id == R.id.navigation_category) {
            activity.mainPresenter.hideBeltaLix(activity.supportFragmentManager, activity.binding.breakingNewsContainer as FrameLayout, false)
            // A pending refresh rebuilds the tabs and promo header and clears the flag, otherwise
            // the home fragment is shown.
            if (activity.isPendingRefresh) {
                activity.showChannelTabs()
                activity.setupPromoHeader()
                activity.isPendingRefresh = false
            } else {
                activity.showHomeFragment()
            }
            (activity.binding.appBarLayout as AppBarLayout).setExpanded(true, false)
            activity.binding.floatingButton.visibility = View.GONE
            activity.mainPresenter.trackPanelTracking("tap category", "bottom navbar", "wp category", null)
            BreakingNewsPresenter.trackBottomNavbarClick("klik menu category")
        } else if (id == R.id.navigation_video) {
            // Mirrors the home branch: coming from home, BeltaLix is already shown and is left
            // alone.
            if (activity.selectedMenuId != R.id.navigation_home) {
                activity.mainPresenter.showBeltaLix(activity.binding.breakingNewsContainer as View, activity.supportFragmentManager)
            }
            ((activity.binding.toolbarBinding as ActivityCommentLiveBinding).toolbar as Toolbar).visibility = View.GONE
            // Queued fragment changes are flushed first, so the replace below is applied on top of
            // them rather than racing them.
            activity.supportFragmentManager.executePendingTransactions()
            activity.supportFragmentManager.beginTransaction()
                .replace(R.id.container, activity.videoFragment, null)
                .commit()
            activity.binding.floatingButton.visibility = View.GONE
            activity.mainPresenter.trackPanelTracking("tap video", "bottom navbar", "wp video", null)
            BreakingNewsPresenter.trackBottomNavbarClick("klik menu video")
        } else if (id == R.id.navigation_explore) {
            // Explore and the branch after it both hide BeltaLix, hide the toolbar and the
            // floating button, and replace the container with their own fragment.
            activity.mainPresenter.hideBeltaLix(activity.supportFragmentManager, activity.binding.breakingNewsContainer as FrameLayout, false)
            activity.supportFragmentManager.executePendingTransactions()
            ((activity.binding.toolbarBinding as ActivityCommentLiveBinding).toolbar as Toolbar).visibility = View.GONE
            activity.supportFragmentManager.beginTransaction()
                .replace(R.id.container, activity.exploreFragment, null)
                .commit()
            activity.binding.floatingButton.visibility = View.GONE
            activity.mainPresenter.trackPanelTracking("tap explore", "bottom navbar", "wp explore", null)
            BreakingNewsPresenter.trackBottomNavbarClick("klik menu explore")
        } else if (id == R.id.navigation_milidetik) {
            activity.mainPresenter.hideBeltaLix(activity.supportFragmentManager, activity.binding.breakingNewsContainer as FrameLayout, false)
            activity.supportFragmentManager.executePendingTransactions()
            ((activity.binding.toolbarBinding as ActivityCommentLiveBinding).toolbar as Toolbar).visibility = View.GONE
            activity.supportFragmentManager.beginTransaction()
                .replace(R.id.container, activity.webViewHolder, null)
                .commit()
            activity.binding.floatingButton.visibility = View.GONE
            activity.mainPresenter.trackPanelTracking("tap milidetik", "bottom navbar", "wp milidetik", null)
            BreakingNewsPresenter.trackBottomNavbarClick("klik menu milidetik")
        }
        // selectedMenuId still holds the previous tab here, so these events describe the page
        // being left: going from home to video logs "Page " plus the home_land string with the
        // tapped item's title.
        if (activity.selectedMenuId == R.id.navigation_home) {
            activity.mainPresenter.trackLiveStreamEvent(
                activity,
                "Page ${activity.getString(R.string.home_land)}",
                "Click Menu",
                item.title.toString()
            )
        } else if (activity.selectedMenuId == R.id.navigation_category) {
            // In the category case the label uses the opened channel's title when one is set, and
            // falls back to the category_land page name otherwise.
            if (activity.openedChannel != null) {
                activity.mainPresenter.trackLiveStreamEvent(
                    activity,
                    "Open_Kanal/${activity.openedChannel!!.title}",
                    "Click Menu",
                    item.title.toString()
                )
            } else {
                activity.mainPresenter.trackLiveStreamEvent(
                    activity,
                    "Page ${activity.getString(R.string.category_land)}",
                    "Click Menu",
                    item.title.toString()
                )
            }
        } else if (activity.selectedMenuId == R.id.navigation_video) {
            activity.mainPresenter.trackLiveStreamEvent(
                activity,
                "Page ${activity.getString(R.string.video)}",
                "Click Menu",
                item.title.toString()
            )
        } else if (activity.selectedMenuId == R.id.navigation_explore) {
            activity.mainPresenter.trackLiveStreamEvent(
                activity,
                "Page ${activity.getString(R.string.explore)}",
                "Click Menu",
                item.title.toString()
            )
        }
        // Updated only after the tracking above, which must read the old value.
        activity.selectedMenuId = item.itemId
        (activity.binding.appBarLayout as AppBarLayout).setExpanded(true, false)
        // Returning true tells BottomNavigationView to show the item as selected.
        return true
    }

    // LoginPresenter
    override fun onComplete(task: Task<Any?>) {
        val presenter = target as LoginPresenter
        // Failed tasks are ignored, and on success the result is cast to String, so a result of
        // another type throws.
        if (task.isSuccessful) {
            val token = task.result as String
            // Registration runs as a coroutine in presenter.scope, so cancelling that scope stops
            // it.
            presenter.scope.launch { RegisterTokenJob(presenter, token)() }
        }
    }

    // VideoBoxFragment
    override fun onItemClick(position: Int, view: View) {
        val fragment = target as VideoBoxFragment
        val adapter = fragment.adapter
        // The as? cast gives null for any entry that is not a NewsFeedVideoItem, and the click
        // then does nothing.
        val item = adapter.items[position] as? NewsFeedVideoItem
        if (item != null) {
            // In landing mode the event label joins presenter.title and the video title, and
            // presenter.title is passed to the player. Otherwise only the video title is sent, an
            // extra panel_tracking event is logged and an empty title is passed.
            if (fragment.presenter.isLanding) {
                val presenter = fragment.presenter
                val activity = fragment.activity
                presenter.configStore.sendEvent(activity, "Menu Video", "Click Play", "${presenter.title}/${item.title}")
                VideoFullscreenActivity.IntentLauncher.startProgramVideo(
                    fragment.requireActivity(),
                    item,
                    presenter.title
                )
            } else {
                val presenter = fragment.presenter
                val activity = fragment.activity
                presenter.configStore.sendEvent(activity, "Menu Video", "Click Play", item.title)

                // The bundle starts from presenter.videoRequest with the event category set, and
                // the fixed action, label and page fields are added before it is logged under
                // panel_tracking.
                val bundle = BundleBuilder.create(presenter.videoRequest, "gaEventCategory", "panel_tracking")
                bundle.putString("gaEventAction", StringTruncator.truncate(100, "klik video feed"))
                bundle.putString("gaEventLabel", "video feed")
                bundle.putString("detikPtOriginPageType", "halaman watch")
                bundle.putString("detikPtOriginPageKanal", "2")
                bundle.putString("detikPtDestinationPageTitle", StringTruncator.truncate(100, "halaman watch"))
                AnalyticsTracker2.logEvent(bundle, "panel_tracking")
                VideoFullscreenActivity.IntentLauncher.startProgramVideo(
                    fragment.requireActivity(),
                    item,
                    ""
                )
            }
        }
    }
}
