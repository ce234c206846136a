package app.dispatch

import C1.C_2
import C1.D_2

import W3.E_2
import W3.f0_2

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.webkit.ValueCallback

import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.ads.DfpAdLoader
import app.article.RelatedNewsController
import app.cast.CastAwarePlayerController
import app.feed.ChannelFeedPresenter
import app.feed.ChannelView
import app.media.NewsDetailFragment
import app.media.NewsDetailPresenter
import app.media.NewsDetailView
import app.newslist.popular.PopularFragment
import app.pager.PagerFragment
import app.util3.AppUtils
import app.util3.DataHolder
import app.util3.PopularPageListener
import explore.ExploreFragment
import explore.RefreshExploreContinuation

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

import n0.F_2
import n0.M_2
import n0.s_2
import n0.z_2

import org.pelsatra.rss.data.model.item.RelatedNewsItem
import org.pelsatra.rss.data.model.item.RssDaoItem
import org.pelsatra.rss.data.model.item.popular.PopularPage
import org.pelsatra.rss.ui.detik_feature.detail_feature.DetikFeatureDetailActivity

import q0.u_2

import v1.B_2

// Shared callback object; id selects which behaviour a call runs.
class TaskDispatcher : MediaCodecUtil.b_2<androidx.media3.exoplayer.mediacodec.e_2>, C_2.b_2, PopularPageListener,
    L4.o_2.a_2, androidx.media3.exoplayer.source.l_2.a_2, l5.c_2.c_3, DfpAdLoader.InterstitialListener,
    J0.f_2.h_2.a_2, androidx.media3.exoplayer.source.ads.a_2.b_2, SynchronizationGuard.CriticalSection<Any?>,
    AnalyticsEventLogger, Deferred.DeferredHandler<CrashlyticsNativeComponent>, Continuation<Any?, Any?>,
    SuccessContinuation<ConfigContainer, ConfigFetchHandler.FetchResponse>, r0.i_2.b_2, h4.l_2.b_2, q0.i_2<Any?>,
    q0.n_2.a_2<Any?>, l5.c_2.e_2, SwipeRefreshLayout.f_2, q0.b_2.a_2, androidx.media3.exoplayer.j_2.a_2 {

    /**
     * Chooses the branch in methods that switch on it. Methods without a switch cast target to one
     * fixed type, so a mismatched target throws ClassCastException.
     */
    val id: Int
    val target: Any?

    constructor(source: D_2?, owner: C_2?) {
        // This constructor always uses id 1 and discards owner.
        id = 1
        target = source
    }

    override fun onPageUpdated(page: PopularPage?, i: Int) {
        when (id) {
            2 -> {
                val controller = target as RelatedNewsController
                val item = page as RelatedNewsItem?
                val adapter = controller.adapter
                // There is no bounds check here, so i must already be a valid index into items.
                adapter.items[i] = item
                adapter.notifyItemChanged(i)
            }
            else -> {
                val fragment = target as PopularFragment
                val adapter = fragment.adapter
                val current = adapter.items[i]
                // Only pages that carry an ad slot get replaced
                if ((current as RssDaoItem).ads != null) {
                    // When the current item has ads, a null page throws here.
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
     * Values are appended in call order; the builder is never built here.
     */
    override fun accept(value: Any?) {
        (target as ImmutableList.Builder<l1.c_2>).add(value as l1.c_2)
    }

    override fun b(item: s_2.a_2): A0.e_2 {
        val controller = target as CastAwarePlayerController
        return controller.sessionManager
    }

    override fun onResult(result: M2.g_2?) {
        val activity = target as DetikFeatureDetailActivity
        activity.featureResult = result
    }

    override fun onShowFileChooser(callback: ValueCallback<Array<Uri>>?) {
        val fragment = target as NewsDetailFragment
        fragment.filePathCallback = callback
        AppUtils.showFileChooser(null, fragment, 1, AppUtils.fileChooserConfig(true), fragment.childFragmentManager)
    }

    override fun d0() {
        val fragment = target as ExploreFragment
        val viewModel = fragment.viewModel()
        val job = viewModel.refreshContext.j(f0_2.a_2.c)
        if (job != null) {
            // Cancel the children of the previous load before starting a new one
            val iterator = job.n().iterator()
            while (iterator.hasNext()) {
                (iterator.next() as f0_2).O(null)
            }
        }
        val launchModel = fragment.viewModel()
        E_2.b(launchModel.scope, null, RefreshExploreContinuation(launchModel, null), 3)
        val settingsModel = fragment.viewModel()
        val currentTimeMillis = System.currentTimeMillis()
        // Recorded under the key last_load_explore once the new load has been launched.
        settingsModel.settings.putLong(currentTimeMillis, "last_load_explore")
    }

    override fun e(i: Int, group: F_2, supports: IntArray): ImmutableList<J0.f_2.b_2> {
        val builder = ImmutableList.builder<J0.f_2.b_2>()
        // Adds one entry per track in the group, so supports needs at least group.a entries. With
        // group.a = 3, indices 0, 1 and 2 are added with the same i.
        for (index in 0 until group.a) {
            val support = supports[index]
            val parameters = target as J0.f_2.d_2
            builder.add(J0.f_2.b_2(i, group, index, parameters, support))
        }
        return builder.build()
    }

    override fun execute(): Any? {
        return (target as ClientHealthMetricsStore).loadClientMetrics()
    }

    override fun f(previous: Any?, sessionId: Any?) {
        // previous is cast only to check its type; its value is unused.
        previous as Int
        val audioSessionId = sessionId as Int
        val player = target as androidx.media3.exoplayer.f_2
        player.y1()
        // The same session id goes to both o1 calls and then to the event sent through m.
        player.o1(1, 10, audioSessionId)
        player.o1(2, 10, audioSessionId)
        player.m.f(21, m0.i_2(audioSessionId, 2))
    }

    override fun g(info: androidx.media3.exoplayer.mediacodec.e_2): Int {
        val format = target as n0.o_2
        val formatMimeType = format.o
        val codecMimeType = info.b
        // A codec matches on its own MIME type or on the one MediaCodecUtil.b derives from the
        // format.
        val mimeTypeMatches = codecMimeType == formatMimeType || codecMimeType == MediaCodecUtil.b(format)
        // Returns 1 only when the MIME type matches and both capability checks pass, otherwise 0.
        return if (mimeTypeMatches && info.c(format, false) && info.d(format)) 1 else 0
    }

    override fun h(timeUs: Long, data: u_2) {
        when (id) {
            // Id 16 reads K from an i1.d_2 target; every other id expects a B_2.
            16 -> O0.f_2.a(timeUs, data, (target as i1.d_2).K)
            else -> O0.f_2.a(timeUs, data, (target as B_2).b)
        }
    }

    override fun handle(provider: Provider<CrashlyticsNativeComponent>) {
        CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, provider)
    }

    override fun onAdLoaded(ad: AdManagerInterstitialAd?) {
        when (id) {
            6 -> {
                val presenter: DataHolder = target as NewsDetailPresenter
                val view = presenter.view as NewsDetailView?
                if (view != null) {
                    // If the view is present and the ad is null, this throws.
                    view.showInterstitialAd(ad!!)
                }
            }
            else -> {
                val presenter: DataHolder = target as ChannelFeedPresenter
                // Only an attached presenter forwards the ad, and on this path the ad may be null.
                if (presenter.isViewAttached()) {
                    val view = presenter.view
                    if (view != null) {
                        (view as ChannelView).showInterstitialAd(ad)
                    }
                }
            }
        }
    }

    override fun invoke(listener: Any?) {
        // Ids not listed fall through to v0.b_2.b, so they need a u0.d_2 target.
        when (id) {
            19 -> (listener as z_2.c_2).v0(target as n0.E_2?, 1)
            23 -> (listener as z_2.c_2).V(target as n0.d_2?)
            24 -> (listener as z_2.c_2).H((target as androidx.media3.exoplayer.f_2.a_2).`this$0`.Q)
            25 -> (listener as z_2.c_2).a(target as M_2?)
            27 -> (listener as v0.b_2).p(target as PlaybackException?)
            else -> (listener as v0.b_2).b(target as u0.d_2?)
        }
    }

    override fun onItemSelected(position: Int) {
        val fragment = target as PagerFragment
        // Posting defers the selection to a later main-thread message, even when called on the
        // main thread.
        Handler(Looper.getMainLooper()).post(A0.b_2(fragment, position))
    }

    override fun logEvent(name: String, params: Bundle?) {
        AnalyticsDeferredProxy.b(target as AnalyticsDeferredProxy, name, params)
    }

    override fun then(container: ConfigContainer?): Task<ConfigFetchHandler.FetchResponse> {
        return ConfigFetchHandler.c(target as ConfigFetchHandler.FetchResponse?, container)
    }

    /**
     * The id given here must match the target's type for every method that switches on id.
     */
    constructor(target: Any?, id: Int) {
        this.id = id
        this.target = target
    }

    override fun then(task: Task<Any?>): Any? {
        return Utils.c(target as CountDownLatch?, task)
    }

    constructor(owner: v0.b_2.a_2?, target: Any?, id: Int) {
        // owner is accepted but not stored.
        this.id = id
        this.target = target
    }
}
