package app.feedlist

import android.os.Looper
import android.os.RemoteException
import android.view.MenuItem
import android.view.View
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.audio.a_2
import androidx.media3.exoplayer.audio.h_2
import androidx.media3.exoplayer.g_2
import androidx.media3.session.A_2
import androidx.media3.session.B_2
import androidx.media3.session.m_2
import androidx.media3.session.n_2
import androidx.media3.session.r_2
import androidx.media3.session.u_2
import androidx.media3.session.v_2
import app.analytics.AnalyticsTracker2
import app.analytics.dispatch.BundleBuilder
import app.breakingnews.presenter.BreakingNewsPresenter
import app.feed.SearchFragment
import app.login.LoginPresenter
import app.login.RegisterTokenJob
import app.util3.ItemClickListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.ListenableFuture
import J0.f_2
import W3.E_2
import org.pelsatra.rss.R
import org.pelsatra.rss.data.model.item.NewsFeedVideoItem
import org.pelsatra.rss.ui.main.MainActivity
import org.pelsatra.rss.ui.video_fullscreen.VideoFullscreenActivity
import q0.F_2
import util.text.StringTruncator
import y1.C0_2

/**
 * One object serves several callback interfaces. `target` is cast in each callback to the type
 * that callback expects, and `actionType` picks the branch in `g`. Pairing a callback with the
 * wrong target throws `ClassCastException`.
 */
class MultiCallbackDispatcher(val target: Any, val actionType: Int) : ItemClickListener,
    a_2.d_2, OnCompleteListener<Any?>, BottomNavigationView.OnNavigationItemSelectedListener,
    m_2.c_2, n_2.a_2, A_2.e_2 {

    // Main Activity
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Valid only when `target` is `MainActivity`.
        val activity = target as MainActivity
        activity.openedChannel = null
        activity.toolbarLogo.visibility = View.GONE
        val f = activity.supportFragmentManager.x("SEARCH") as SearchFragment?
        if (f != null && f.isVisible) {
            activity.closeSearch()
        }
        val id = item.itemId
        if (id == R.id.navigation_home) {
            // Home and video both show breaking news. Moving between those two tabs skips the
            // repeated show call.
            if (activity.selectedItemId != R.id.navigation_video) {
                activity.presenter7.showBreakingNews(activity.binding.breakingNewsContainer, activity.supportFragmentManager)
            }
            activity.selectedTabPosition = 0
            // Selecting home resets the current channel to "2" and clears the parent channel.
            activity.currentChannel = activity.presenter7.dataManager.channelStore.getChannel("2")
            activity.parentChannel = null
            activity.openHomeFragment()
            activity.setupToolbar()
            activity.binding.floatingButton.visibility = activity.defaultButtonVisibility
            activity.presenter7.trackTap("tap home", "bottom navbar", "wp", null)
            BreakingNewsPresenter.trackMenuClick("klik menu home")
        } else if (id == R.id.navigation_category) {
            activity.presenter7.hideBreakingNews(activity.supportFragmentManager, activity.binding.breakingNewsContainer, false)
            // The home fragment is rebuilt only when a refresh is pending. The flag is cleared
            // afterwards so the rebuild happens once.
            if (activity.isPendingRefresh) {
                activity.openHomeFragment()
                activity.setupPromoHeader()
                activity.isPendingRefresh = false
            } else {
                activity.showHomeFragment()
            }
            activity.binding.appBarLayout.setExpanded(true, false)
            activity.binding.floatingButton.visibility = View.GONE
            activity.presenter7.trackTap("tap category", "bottom navbar", "wp category", null)
            BreakingNewsPresenter.trackMenuClick("klik menu category")
        } else if (id == R.id.navigation_video) {
            if (activity.selectedItemId != R.id.navigation_home) {
                activity.presenter7.showBreakingNews(activity.binding.breakingNewsContainer, activity.supportFragmentManager)
            }
            activity.binding.toolbarLayout.toolbar.visibility = View.GONE
            activity.supportFragmentManager.J()
            val fragmentTransaction = androidx.fragment.app.a_2(activity.supportFragmentManager)
            fragmentTransaction.f(R.id.container, activity.videoFragment, null)
            fragmentTransaction.h(false)
            activity.binding.floatingButton.visibility = View.GONE
            activity.presenter7.trackTap("tap video", "bottom navbar", "wp video", null)
            BreakingNewsPresenter.trackMenuClick("klik menu video")
        } else if (id == R.id.navigation_explore) {
            activity.presenter7.hideBreakingNews(activity.supportFragmentManager, activity.binding.breakingNewsContainer, false)
            activity.supportFragmentManager.J()
            activity.binding.toolbarLayout.toolbar.visibility = View.GONE
            val fragmentTransaction = androidx.fragment.app.a_2(activity.supportFragmentManager)
            fragmentTransaction.f(R.id.container, activity.exploreFragment, null)
            fragmentTransaction.h(false)
            activity.binding.floatingButton.visibility = View.GONE
            activity.presenter7.trackTap("tap explore", "bottom navbar", "wp explore", null)
            BreakingNewsPresenter.trackMenuClick("klik menu explore")
        } else if (id == R.id.navigation_milidetik) {
            activity.presenter7.hideBreakingNews(activity.supportFragmentManager, activity.binding.breakingNewsContainer, false)
            activity.supportFragmentManager.J()
            activity.binding.toolbarLayout.toolbar.visibility = View.GONE
            val fragmentTransaction = androidx.fragment.app.a_2(activity.supportFragmentManager)
            fragmentTransaction.f(R.id.container, activity.milidetikFragment, null)
            fragmentTransaction.h(false)
            activity.binding.floatingButton.visibility = View.GONE
            activity.presenter7.trackTap("tap milidetik", "bottom navbar", "wp milidetik", null)
            BreakingNewsPresenter.trackMenuClick("klik menu milidetik")
        }
        // `selectedItemId` still holds the tab being left, so the screen event is attributed to
        // that tab, while the label is the tapped tab's title. Leaving milidetik sends no screen
        // event.
        if (activity.selectedItemId == R.id.navigation_home) {
            activity.presenter7.trackScreenEvent(
                activity,
                "Page ${activity.getString(R.string.home_land)}",
                "Click Menu",
                item.title.toString()
            )
        } else if (activity.selectedItemId == R.id.navigation_category) {
            if (activity.openedChannel != null) {
                activity.presenter7.trackScreenEvent(
                    activity,
                    "Open_Kanal/${activity.openedChannel!!.title}",
                    "Click Menu",
                    item.title.toString()
                )
            } else {
                activity.presenter7.trackScreenEvent(
                    activity,
                    "Page ${activity.getString(R.string.category_land)}",
                    "Click Menu",
                    item.title.toString()
                )
            }
        } else if (activity.selectedItemId == R.id.navigation_video) {
            activity.presenter7.trackScreenEvent(
                activity,
                "Page ${activity.getString(R.string.video)}",
                "Click Menu",
                item.title.toString()
            )
        } else if (activity.selectedItemId == R.id.navigation_explore) {
            activity.presenter7.trackScreenEvent(
                activity,
                "Page ${activity.getString(R.string.explore)}",
                "Click Menu",
                item.title.toString()
            )
        }
        // Updated only after tracking; moving this earlier would attribute events to the new tab.
        activity.selectedItemId = item.itemId
        activity.binding.appBarLayout.setExpanded(true, false)
        // Returning true lets the navigation view mark the tapped item as selected.
        return true
    }

    // LoginPresenter
    override fun onComplete(task: Task<Any?>) {
        val presenter = target as LoginPresenter
        // Failed tasks are ignored. A successful result must be a `String`, or the cast throws.
        if (task.isSuccessful) {
            val token = task.result as String
            E_2.b(
                presenter.scope,
                null,
                RegisterTokenJob(presenter, token, null),
                3
            )
        }
    }

    // VideoBoxFragment
    override fun onItemClick(position: Int, view: View) {
        val fragment = target as VideoBoxFragment
        val adapter = fragment.adapter
        // Positions holding anything other than a video item are ignored without error.
        val item = adapter.items[position] as? NewsFeedVideoItem
        if (item != null) {
            // On the landing screen the event label joins the presenter title and the video title,
            // and that title is passed on. Otherwise an extra panel-tracking event is logged and
            // an empty title is passed.
            if (fragment.presenter.isLanding) {
                val presenter = fragment.presenter
                val activity = fragment.activity
                presenter.configStore.trackEvent(activity, "Menu Video", "Click Play", "${presenter.title}/${item.title}")
                VideoFullscreenActivity.IntentLauncher.startProgramVideo(
                    fragment.requireActivity(),
                    item,
                    presenter.title
                )
            } else {
                val presenter = fragment.presenter
                val activity = fragment.activity
                presenter.configStore.trackEvent(activity, "Menu Video", "Click Play", item.title)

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

    // Other
    override fun g(
        session: v_2,
        controller: u_2.d_2,
        i: Int
    ): ListenableFuture<*> {
        // `actionType` decides how `target` is cast: 9 expects a `List`, 8 an `ImmutableList`, 7 a
        // `String`, and any other value an `A_2.e_2`.
        return when (actionType) {
            9 -> session.u(controller, target as List<*>)
            8 -> session.u(controller, target as ImmutableList<*>)
            7 -> {
                val playerSession = session as r_2
                val controllerInfo = playerSession.D(controller)
                val sessionCallback = playerSession.G
                val cb = playerSession.F
                val deviceId = target as String
                val future = sessionCallback.j(cb, controllerInfo, deviceId)
                future.addListener(
                    B6.c_2(playerSession, deviceId, 12, controller),
                    w0.j_2(playerSession, 2)
                )
                future
            }
            else -> {
                val playerSession = session
                val callback = u0.v_2(playerSession, controller, i)
                A_2.z1(playerSession, controller, i, target as A_2.e_2, callback)
            }
        }
    }

    override fun f(controller: m_2) {
        if (controller.p()) {
            // Returns early whenever `k` is not empty.
            if (!controller.k.isEmpty()) {
                return
            }
            val prevTimelineInfo = controller.p.c
            val prevPositionInfo = prevTimelineInfo.c
            val position = target as C0_2
            // `p` is replaced only when the target's `c` exceeds the previous `c` and `B_2.a` also
            // holds.
            if (prevPositionInfo < position.c) {
                if (!B_2.a(position, prevTimelineInfo)) {
                    return
                }
                controller.p = controller.p.j(position)
            }
        }
    }

    @Throws(RemoteException::class)
    override fun h(controller: androidx.media3.session.g_2, i: Int) {
        val f = (target as m_2.e_2).`this$0`
        controller.F0(f.c, i, f.z)
    }

    override fun a(capabilities: w0.b_2) {
        val audioSink = target as DefaultAudioSink
        // Must run on the playback looper; otherwise this check fails. A thread without a looper
        // is reported as "null" in the message.
        val looper = Looper.myLooper()
        val playbackLooper = audioSink.h0
        F_2.g(
            playbackLooper === looper,
            "Current looper (${looper?.thread?.name ?: "null"}) is not the playback looper (${playbackLooper?.thread?.name ?: "null"})"
        )
        val previousCapabilities = audioSink.z
        // Capabilities are replaced only when a previous value exists and differs. A first value,
        // or an equal one, changes nothing and notifies nobody.
        if (previousCapabilities != null && capabilities != previousCapabilities) {
            audioSink.z = capabilities
            val listener = audioSink.u
            if (listener != null) {
                val renderer = (listener as h_2.a_2).`this$0`
                // Each field is read under its owner's lock.
                val capabilitiesListener = synchronized(renderer.c) { renderer.A }
                if (capabilitiesListener != null) {
                    val trackSelector = capabilitiesListener as f_2
                    val shouldInvalidate = synchronized(trackSelector.c) { trackSelector.f.C0 }
                    // Invalidation is signalled only when the flag is set and a listener is
                    // registered.
                    if (shouldInvalidate) {
                        val invalidationListener = trackSelector.a
                        if (invalidationListener != null) {
                            (invalidationListener as g_2).p.j(26)
                        }
                    }
                }
            }
        }
    }
}
