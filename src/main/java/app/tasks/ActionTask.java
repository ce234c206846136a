package app.tasks;

import app.analytics.collector.EventCollector;
import app.analytics.collector.EventSink;
import app.analytics.dispatch.BatchPacket;
import app.analytics.dispatch.Event2;
import app.analytics.dispatch.EventDispatcher;
import app.analytics.dispatch.EventQueue;
import app.analytics.dispatch.EventStore2;
import app.analytics.dispatch.PacketBuilder;
import app.article.adapter.DetailArticleView;
import app.article.adapter.DetailContentBuilder;
import app.base.BasePresenter;
import app.base.MvpView;
import app.dao.NewsRepository;
import app.events.EventAction;
import app.feed.ChannelFragment;
import app.feed.NewsFeedAdapter;
import app.io.StreamUtils;
import app.logging.Logger;
import app.media.PlaybackFlags;
import app.media.util.StateObserver;
import app.navigation.NavigationHost;
import app.player.PlaybackController;
import app.player.PlaybackHost;
import app.rss.dao.PreferenceStore;
import app.session.SyncSession;
import app.splash.SplashPresenter;
import app.splash.SplashView;

import O3.j_2;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;
import androidx.media3.exoplayer.video.VideoSink;
import androidx.media3.session.v_2;
import androidx.media3.ui.DefaultTimeBar;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.perf.transport.TransportManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.pelsatra.rss.ui.bookmark.BookmarkActivity;
import org.pelsatra.rss.ui.login.LoginActivity;
import org.pelsatra.rss.ui.news_detail.detail_item.detail_fullscreen_single_photo.DetailFullscreenSinglePhoto;
import org.pelsatra.rss.ui.splash.SplashActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import z3.m_2;

/**
 * Single Runnable that picks its action by switchId, 0 to 23. target must be of the type its case
 * casts to, or run() throws ClassCastException. Any other switchId falls through to the call after
 * the switch.
 */
public final class ActionTask implements Runnable {

    public final int switchId;
    public final Object target;

    public ActionTask(DetailContentBuilder target, int switchId) {
        // Always selects case 4, whatever switchId is passed.
        this.switchId = 4;
        this.target = target;
    }

    public ActionTask(Object target, int switchId) {
        this.switchId = switchId;
        this.target = target;

    }

    /**
     * Always selects case 6, and flags is not kept.
     */
    public ActionTask(AdsMediaSource target, PlaybackFlags flags) {
        this.switchId = 6;
        this.target = target;
    }

    public void run() {
        switch (switchId) {
            case 0: {
                ArticleRepository this_ = (ArticleRepository) this.target;
                this_.updatePlaybackState();
            }
            return;
            case 1: {
                int timeBarFlags = DefaultTimeBar.b0;
                DefaultTimeBar this_ = (DefaultTimeBar) this.target;
                this_.f(false);
            }
            return;
            case 2: {
                final EventDispatcher eventDispatcher = (EventDispatcher) target;
                // In this loop eventDispatcher.sentCount counts consecutive failed posts, not
                // events; the local sentCount below counts delivered events. It starts at zero so
                // a new run begins without backoff.
                eventDispatcher.sentCount = 0;
                while (eventDispatcher.dispatching) {
                    try {
                        //wake regularly even if nothing signalled
                        long maxTimeToWait = eventDispatcher.maxAgeMs;
                        // Example with maxAgeMs 1000: after 1 failed post the wait is 1000 ms,
                        // after 2 it is 3000 ms, and from 5 failures on it stays at 6000 ms.
                        if (eventDispatcher.sentCount > 1) {
                            //backoff max 5 times maxAgeMs
                            maxTimeToWait += Math.min(eventDispatcher.sentCount * eventDispatcher.maxAgeMs, 5 * eventDispatcher.maxAgeMs);
                        }
                        // Returns after the wait or on the first released permit. The result is
                        // not checked, so both paths go on to the drain step.
                        eventDispatcher.wakeSignal.tryAcquire(maxTimeToWait, TimeUnit.MILLISECONDS);
                    } catch (final InterruptedException ignored) {
                        Logger.LogDispatcher dispatcher = Logger.dispatcher;
                        dispatcher.setTagOnAll(EventDispatcher.logTag);
                        dispatcher.logException(ignored);
                    }
                    final boolean hasUsableNetwork = eventDispatcher.hasUsableNetwork();
                    // Nothing is drained unless the queue's check, given the current network
                    // state, passes. The stop check below still runs either way.
                    if (eventDispatcher.store.hasUsableNetwork(hasUsableNetwork)) {
                        final List<Event2> events = new ArrayList<>();
                        eventDispatcher.store.store.drainTo(events);
                        Logger.LogDispatcher dispatcher = Logger.dispatcher;
                        dispatcher.setTagOnAll(EventDispatcher.logTag);
                        dispatcher.logDebug("Drained %s events.", events.size());
                        PacketBuilder sender = eventDispatcher.sender;
                        sender.getClass();
                        final List<BatchPacket> packets;
                        if (events.isEmpty()) {
                            packets = Collections.emptyList();
                        } else if (events.size() == 1) {
                            final BatchPacket packet = sender.build(events.get(0));
                            if (packet == null) {
                                packets = Collections.emptyList();
                            } else {
                                packets = Collections.singletonList(packet);
                            }
                        } else {
                            // Capacity only: 45 events give ceil(2.25) = 3 packets of 20, 20 and
                            // 5.
                            final int packetCount = (int) Math.ceil(1.0 * events.size() / 20.0);
                            packets = new ArrayList<>(packetCount);
                            // Build chunks of 20 (or less) events per post.
                            for (int i = 0; i < events.size(); i += 20) {
                                BatchPacket packet;
                                // Make a slice of 20 from master list
                                final List<Event2> eventChunk = events.subList(
                                        i,
                                        Math.min(i + 20, events.size())
                                );
                                // A one-event chunk goes through sender.build and may come back
                                // null. Larger chunks are wrapped as {"requests": [...]}, with
                                // their size as the event count.
                                if (eventChunk.size() == 1) {
                                    packet = sender.build(eventChunk.get(0));
                                } else if (eventChunk.isEmpty()) {
                                    packet = null;
                                } else {
                                    try {
                                        final JSONObject obj = new JSONObject();
                                        final JSONArray arr = new JSONArray();
                                        for (final Event2 event : eventChunk) {
                                            arr.put(event.request);
                                        }
                                        obj.put("requests", arr);
                                        packet = new BatchPacket(sender.endpoint, obj, eventChunk.size());
                                    } catch (final JSONException e) {
                                        Logger.LogDispatcher dispatcher2 = Logger.dispatcher;
                                        dispatcher2.setTagOnAll(PacketBuilder.logTag);
                                        dispatcher2.logJsonError(e, TextUtils.join(", ", eventChunk));
                                        packet = null;
                                    }
                                }
                                if (packet != null) {
                                    packets.add(packet);
                                }
                            }
                        }

                        int sentCount = 0;
                        // Packets go out in order. The first rejection stops this pass and raises
                        // the backoff; every acceptance resets it.
                        for (final BatchPacket packet : packets) {
                            if (!eventDispatcher.network.accept(packet)) {
                                Logger.LogDispatcher dispatcher2 = Logger.dispatcher;
                                dispatcher2.setTagOnAll(EventDispatcher.logTag);
                                dispatcher2.logDebug("Failure while trying to send packet");
                                // Abandon mid-queue; we'll wait `1 * maxAgeMs` millis until
                                // we try again.
                                ++eventDispatcher.sentCount;
                                break;
                            } else {
                                sentCount += packet.eventCount;
                                // Reset the backoff after each successful post
                                eventDispatcher.sentCount = 0;
                                // Losing the network after a success also stops the pass, and what
                                // is left is re-queued below.
                                if (!eventDispatcher.hasUsableNetwork()) {
                                    Logger.LogDispatcher dispatcher2 = Logger.dispatcher;
                                    dispatcher2.setTagOnAll(EventDispatcher.logTag);
                                    dispatcher2.logDebug("Disconnected during dispatch loop");
                                    break;
                                }
                            }

                        }
                        Logger.LogDispatcher dispatcher2 = Logger.dispatcher;
                        dispatcher2.setTagOnAll(EventDispatcher.logTag);
                        dispatcher2.logDebug("Dispatched %d events.", sentCount);

                        // Re-queueing assumes the delivered events are the leading sentCount
                        // entries of the drained list. Example: 45 drained, packets of 20, 20 and
                        // 5, first two accepted: sentCount is 40, so the last 5 are offered back
                        // to the front of the store.
                        if (sentCount < events.size()) {
                            dispatcher2.setTagOnAll(EventDispatcher.logTag);
                            dispatcher2.logDebug("Unable to send all events, re-queueing %d events", events.size() - sentCount);
                            EventQueue queue = eventDispatcher.store;
                            for (final Event2 event : events.subList(sentCount, events.size())) {
                                queue.store.offerFirst(event);
                            }
                            // Re-runs the queue's check with fresh network state once the events
                            // are back.
                            eventDispatcher.store.hasUsableNetwork(eventDispatcher.hasUsableNetwork());
                        }
                    }
                    // The loop ends only here, when the queue is empty and the backing store is
                    // empty too. The backing store is loaded at most once, under its own lock. A
                    // negative maxAgeMs also ends the loop after one pass.
                    synchronized (eventDispatcher.lock) {
                        EventQueue queue = eventDispatcher.store;
                        boolean empty = queue.store.isEmpty();
                        if (empty) {
                            EventStore2 backingStore = queue.backingStore;
                            synchronized (backingStore) {
                                if (!backingStore.loaded) {
                                    backingStore.load();
                                    backingStore.loaded = true;
                                }
                                empty = backingStore.events.isEmpty();
                            }
                        }
                        if (empty || eventDispatcher.maxAgeMs < 0) {
                            eventDispatcher.dispatching = false;
                        }
                        m_2 unit = m_2.a;
                    }
                }
            }
            return;
            case 3: {
                androidx.media3.exoplayer.mediacodec.b_2 codecHolder = (androidx.media3.exoplayer.mediacodec.b_2) target;
                // Under lock a, and only while m is clear, l drops by one. Reaching exactly 0
                // calls a(), and going below 0 stores an IllegalStateException in n instead. The
                // inner synchronized re-enters the same monitor.
                synchronized (codecHolder.a) {
                    if (!codecHolder.m) {
                        codecHolder.l -= 1L;
                        long count = codecHolder.l;
                        if (count <= 0L) {
                            if (count < 0L) {
                                IllegalStateException illegalStateException = new IllegalStateException();
                                synchronized (codecHolder.a) {
                                    codecHolder.n = illegalStateException;
                                }
                            } else {
                                codecHolder.a();
                            }

                        }
                    }
                }
            }
            return;
            case 4: {
                BasePresenter this_ = (DetailContentBuilder) this.target;
                j_2.f(this_, "this$0");
                DetailArticleView it = (DetailArticleView) (MvpView) this_.view;
            }
            return;
            case 5: {
                ((androidx.media3.exoplayer.source.m_2) target).T = true;
            }
            return;
            case 6: {
                AdsMediaSource this_ = (AdsMediaSource) this.target;
                // These getClass() calls only throw NullPointerException when n or y is null.
                this_.n.getClass();
                // Unless t is set, hands off to UiActionTask case 7 on handler y, so that step
                // runs on the handler's thread.
                if (!this_.t) {
                    Handler handler = this_.y;
                    handler.getClass();
                    handler.post(new UiActionTask(this_, 7));
                }
            }
            return;
            case 7: {
                int stableFlags = DetailFullscreenSinglePhoto.stableFlags;
                DetailFullscreenSinglePhoto this_ = (DetailFullscreenSinglePhoto) this.target;
                this_.getClass();
                this_.startActivity(new Intent((Context) this_, (Class)BookmarkActivity.class));
            }
            return;
            case 8: {
                ChannelFragment this_ = (ChannelFragment) this.target;
                NewsFeedAdapter newsFeedAdapter = this_.adapter;
                newsFeedAdapter.loading = false;
                // Clears the loading flag and redraws the whole list; UiActionTask case 9 sets it.
                newsFeedAdapter.notifyDataSetChanged();
            }
            return;
            case 9: {
                ((androidx.media3.exoplayer.video.a_2) this.target).g.b();
            }
            return;
            case 10: {
                VideoSink.a_2 this_ = (VideoSink.a_2) this.target;
                this_.g();
            }
            return;
            case 11: {
                ContentLoadingProgressBar this_ = (ContentLoadingProgressBar) this.target;
                this_.f = false;
                // Stamps the start time c and makes the bar visible (0 is View.VISIBLE) unless g
                // is set. f is cleared either way, which lets UiActionTask case 15 post again.
                if (!this_.g) {
                    this_.c = System.currentTimeMillis();
                    this_.setVisibility(0);
                }
            }
            return;
            case 12: {
                WorkInitializer.b((WorkInitializer) target);
            }
            return;
            case 13: {
                FirebaseInstallations.d((FirebaseInstallations) target);
            }
            return;
            case 14: {
                TransportManager.e((TransportManager) target);
            }
            return;
            case 15: {
                int i = SplashActivity.stableFlags;
                SplashActivity this_ = (SplashActivity) target;
                j_2.f(this_, "this$0");
                SplashPresenter splashPresenter = this_.getPresenter();
                NewsRepository newsRepository = splashPresenter.newsRepository;
                // The float flag is cleared on every run, before the onboarding check.
                newsRepository.prefs.putBoolean("MAKE_BNEWS_FLOAT", false);
                PreferenceStore preferenceManager = newsRepository.prefs;
                // A missing onboarding_version reads as 0, so a first run enables push and shows
                // onboarding, while 1 or more goes straight to main. Either view call is skipped
                // when no view is attached.
                if (preferenceManager.preferences.getInt("onboarding_version", 0) < 1) {
                    preferenceManager.putBoolean("push_enable", true);
                    if (splashPresenter.isViewAttached()) {
                        SplashView splashView = (SplashView) (MvpView) splashPresenter.view;
                        if (splashView != null) {
                            splashView.showOnboarding();
                        }
                    }
                } else if (splashPresenter.isViewAttached()) {
                    SplashView splashView2 = (SplashView) (MvpView) splashPresenter.view;
                    if (splashView2 != null) {
                        splashView2.openMain();
                    }
                }
            }
            return;
            case 16: {
                StateObserver.Notifier this_ = (StateObserver.Notifier) target;
                StateObserver.Listener listener = this_.listenerRef.get();
                // The listener may already be gone, and then the state change is dropped.
                if (listener != null) {
                    listener.onStateChanged(this_.this$0.getState());
                }
            }
            return;
            case 17: {
                StreamUtils.closeQuietly((InputStream) target);
            }
            return;
            case 18: {
                NavigationHost this_ = (NavigationHost) target;
                Semaphore localAvailability = this_.semaphore;
                SyncSession session = this_.session;
                // Runs only when a session is set. The snapshot is taken and submitted while a
                // permit is held, and release runs in finally.
                if (session != null) {
                    try {
                        localAvailability.acquire();
                        session.submit(this_.source.snapshot());
                    } catch (InterruptedException ignored) {
                    } finally {
                        localAvailability.release();
                    }
                }
        }
        return;
            case 19: {
                androidx.media3.exoplayer.a_2 this_ = (androidx.media3.exoplayer.a_2) target;
                this_.a.unregisterReceiver(this_.b);
            }
            return;
            case 20: {
                EventCollector this_ = (EventCollector) target;
                EventSink.EventStamp eventTime = this_.currentEventTime();
                this_.sendEvent(eventTime, 1028, new EventAction(eventTime, 8));
                this_.listeners.flush();
            }
            return;
            case 21: {
                DefaultAudioSink this_ = (DefaultAudioSink) target;
                // Once j0 reaches 300000, Y0 is set and j0 starts again from 0.
                if (this_.j0 >= 300000L) {
                    ((androidx.media3.exoplayer.audio.h_2.a_2) this_.u).this$0.Y0 = true;
                    this_.j0 = 0L;
                }
            }
            return;
            case 22: {
                LoginActivity this_ = (LoginActivity) target;
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText((Context)this_, (CharSequence)this_.toastMessage, 0).show();
            }
            return;
            case 23: {
                PlaybackHost.HostCallback callback = (PlaybackHost.HostCallback) (PlaybackController.Callback) this.target;
                callback.onReady();
            }
            return;
        }
        ((v_2) this.target).E();
    }
}
