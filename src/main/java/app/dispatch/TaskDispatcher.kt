/*
 * Implements several unrelated callback interfaces in one class, so one object type can be handed
 * to list, ad, player, web view, refresh and persistence code. Each instance holds a target and an
 * id, fixed at construction. Every callback casts the target to the type it expects, so an
 * instance must be built with a target that matches the interface it will be called through. Only
 * onPopularPageClick and onInterstitialLoaded read the id.
 */
package app.dispatch



import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.ValueCallback

import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.ads.DfpAdLoader
import app.cast.CastAwarePlayerController
import app.feed.ChannelFeedPresenter
import app.media.NewsDetailFragment
import app.media.NewsDetailPresenter
import app.media.NewsDetailView
import app.newslist.popular.PopularFragment
import app.util3.AppUtils
import app.util3.DataHolder
import app.util3.PopularPageListener
import explore.ExploreFragment

import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.common.collect.ImmutableList
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler

import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch


import org.pelsatra.rss.data.model.item.RelatedNewsItem
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.data.model.item.popular.PopularPage
import org.pelsatra.rss.ui.detik_feature.detail_feature.DetikFeatureDetailActivity

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.source.ads.AdsLoader
import app.news.list.TagViewHolder
import download.WebViewDownloadListenerModel
import webview.ChromeClient
import androidx.media3.common.util.Consumer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.extractor.text.CuesWithTiming

// Shared callback object; id selects which behaviour a call runs.
class TaskDispatcher : PopularPageListener, AdsLoader.Provider, DfpAdLoader.InterstitialCallback,
    ChromeClient.FileChooserListener, ChromeClient.PendingResultListener, Consumer<Any>,
    SynchronizationGuard.CriticalSection<Any?>, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Read only by onPopularPageClick, where 2 selects the tag holder, and by
     * onInterstitialLoaded, where 6 selects the detail presenter. Any other value takes the other
     * branch.
     */
    @JvmField val id: Int
    /**
     * Cast on every call to the type that callback expects, so a mismatch throws
     * ClassCastException when the callback is called, not at construction.
     */
    @JvmField val target: Any?

    override fun onPopularPageClick(page: PopularPage?, i: Int) {
        when (id) {
            2 -> {
                val controller = target as TagViewHolder
                val item = page as RelatedNewsItem?
                val adapter = controller.binder
                // Writes the new page into the holder's binder list at the clicked position and
                // redraws only that row.
                adapter.items[i] = item
                adapter.notifyItemChanged(i)
            }
            else -> {
                val fragment = target as PopularFragment
                val adapter = fragment.adapter
                val current = adapter.items[i]
                // Only pages that carry an ad slot get replaced
                if ((current as RssDaoItem).ads != null) {
                    // Throws if page is null while the current item has ads. Clicks on items
                    // without ads change nothing.
                    val updated = page!!
                    if (i < adapter.items.size) {
                        adapter.items[i] = updated
                        adapter.notifyItemChanged(i)
                    }
                }
            }
        }
    }

    /**
     * Each accepted value is appended to the target builder, so cues keep the order in which they
     * were passed.
     */
    override fun accept(value: Any) {
        (target as ImmutableList.Builder<CuesWithTiming>).add(value as CuesWithTiming)
    }

    /**
     * The configuration is not consulted. Every media item gets the controller's current
     * adsLoader, which may be null.
     */
    override fun getAdsLoader(adsConfiguration: MediaItem.AdsConfiguration): AdsLoader? {
        val controller = target as CastAwarePlayerController
        return controller.adsLoader
    }

    override fun setPendingResult(receiver: WebViewDownloadListenerModel) {
        val activity = target as DetikFeatureDetailActivity
        // Overwrites any receiver set earlier on the activity.
        activity.webViewDownloadListenerModel = receiver
    }

    override fun onShowFileChooser(callback: ValueCallback<Array<Uri>>?) {
        val fragment = target as NewsDetailFragment
        // The callback is kept before the permissions are asked for; request code 1 opens the
        // chooser once they are granted.
        fragment.filePathCallback = callback
        AppUtils.requestPermissionsWithRationale(null, fragment, 1, AppUtils.getPermissions(true), fragment.childFragmentManager)
    }

    override fun onRefresh() {
        val fragment = target as ExploreFragment
        val presenter = fragment.presenter
        // Looks up the Job element of the presenter's coroutine context. With no Job, there is
        // nothing to cancel.
        val job = presenter.context[Job]
        if (job != null) {
            // Cancel the children of the previous load before starting a new one
            val iterator = job.children.iterator()
            while (iterator.hasNext()) {
                iterator.next().cancel(null)
            }
        }
        val launchModel = fragment.presenter
        // Starts the refresh without waiting for it. The timestamp below is stored right after
        // launch returns, so it marks when the refresh was requested.
        launchModel.scope.launch { launchModel.refreshExplore() }
        val settingsModel = fragment.presenter
        val currentTimeMillis = System.currentTimeMillis()
        settingsModel.prefs.putLong(currentTimeMillis, "last_load_explore")
    }

    override fun execute(): Any? {
        // Runs as the guarded critical section. Its result is whatever loadClientMetrics returns
        // for the target store.
        return (target as ClientHealthMetricsStore).loadClientMetrics()
    }

    override fun onInterstitialLoaded(ad: AdManagerInterstitialAd?) {
        when (id) {
            6 -> {
                val presenter = target as NewsDetailPresenter
                // With no view, the ad is not shown. With a view present, a null ad throws.
                val view = presenter.view as NewsDetailView?
                if (view != null) {
                    view.showInterstitialAd(ad!!)
                }
            }
            else -> {
                val presenter = target as ChannelFeedPresenter
                // Shows the ad only when the presenter reports an attached view that is also
                // non-null. A null ad is passed through unchanged.
                if (presenter.isViewAttached()) {
                    val view = presenter.view
                    if (view != null) {
                        view.showInterstitialAd(ad)
                    }
                }
            }
        }
    }

    /**
     * Target and id are fixed for the life of the object.
     */
    constructor(target: Any?, id: Int) {
        this.id = id
        this.target = target
    }

    /**
     * Stores id and target the same way as the two-argument constructor.
     */
    constructor(owner: AnalyticsListener.EventTime?, target: Any?, id: Int) {
        this.id = id
        this.target = target
    }
}
