/*
 * Runs one of several unrelated actions on a target object, chosen by switchId. Most cases make a
 * single UI call, but case 2 is the whole event dispatch loop of an EventDispatcher. That loop
 * repeats while dispatching is true: it waits on wakeSignal with a growing timeout, drains the
 * in-memory queue, groups events into packets of at most 20, posts each packet through
 * config.accept, and pushes unsent events back to the queue front. EventDispatcher.sentCount holds
 * the number of consecutive failed posts and sets the backoff. The lock guards the check that ends
 * the loop.
 */
package app.tasks;

import app.analytics.dispatch.BatchPacket;
import app.analytics.dispatch.Event2;
import app.analytics.dispatch.EventDispatcher;
import app.analytics.dispatch.EventQueue;
import app.analytics.dispatch.EventStore2;
import app.analytics.dispatch.PacketBuilder;
import app.article.adapter.DetailArticleView;
import app.article.adapter.DetailContentBuilder;
import app.base.MvpView;
import app.feed.ChannelFragment;
import app.feed.NewsFeedAdapter;
import app.logging.Logger;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.media3.ui.DefaultTimeBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import org.pelsatra.rss.ui.bookmark.BookmarkActivity;
import org.pelsatra.rss.ui.login.LoginActivity;
import org.pelsatra.rss.ui.news_detail.detail_item.detail_fullscreen_single_photo.DetailFullscreenSinglePhoto;
import org.pelsatra.rss.ui.splash.SplashActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single Runnable that picks its action by switchId. target must be of the type its case casts
 * to, or run() throws ClassCastException. Any other switchId does nothing.
 */
public final class ActionTask implements Runnable {

    /**
     * Selects the branch of run(); the handled values are 1, 2, 4, 7, 8, 15 and 22, and target
     * must match the type that branch casts to.
     */
    public final int switchId;
    public final Object target;

    /**
     * Stores 4 whatever switchId is passed, so a task built this way always takes the
     * DetailContentBuilder branch.
     */
    public ActionTask(DetailContentBuilder target, int switchId) {
        this.switchId = 4;
        this.target = target;
    }

    /**
     * General form: the caller pairs a switchId with a target of the matching type, since nothing
     * is checked until run() casts.
     */
    public ActionTask(Object target, int switchId) {
        this.switchId = switchId;
        this.target = target;

    }


    public void run() {
        switch (switchId) {
            case 1: {
                DefaultTimeBar this_ = (DefaultTimeBar) this.target;
                // Hides the time bar's scrubber and passes false as the flag argument.
                this_.hideScrubber(false);
            }
            return;
            case 2: {
                final EventDispatcher eventDispatcher = (EventDispatcher) target;
                // Starts the failure counter at zero, so the first wait of each run uses the plain
                // maxAgeMs timeout.
                eventDispatcher.sentCount = 0;
                while (eventDispatcher.dispatching) {
                    try {
                        //wake regularly even if nothing signalled
                        long maxTimeToWait = eventDispatcher.maxAgeMs;
                        // Example with maxAgeMs 1000: a counter of 0 or 1 waits 1000 ms, 3 waits
                        // 1000+3000=4000 ms, and 10 waits 1000+min(10000,5000)=6000 ms, which is
                        // the ceiling.
                        if (eventDispatcher.sentCount > 1) {
                            //backoff max 5 times maxAgeMs
                            maxTimeToWait += Math.min(eventDispatcher.sentCount * eventDispatcher.maxAgeMs, 5 * eventDispatcher.maxAgeMs);
                        }
                        // Returns early if another thread releases wakeSignal, otherwise after the
                        // timeout; the result is ignored, so both paths go on to a dispatch
                        // attempt.
                        eventDispatcher.wakeSignal.tryAcquire(maxTimeToWait, TimeUnit.MILLISECONDS);
                    } catch (final InterruptedException ignored) {
                        // An interrupt is only logged, and the loop carries on to the dispatch
                        // step as if the wait had ended.
                        Logger.LogDispatcher dispatcher = Logger.dispatcher;
                        dispatcher.setTagOnAll(EventDispatcher.logTag);
                        dispatcher.logException(ignored);
                    }
                    final boolean hasUsableNetwork = eventDispatcher.hasUsableNetwork();
                    // Drains and sends only when the queue's own check, given the current network
                    // state, returns true; otherwise the pass skips straight to the stop check.
                    if (eventDispatcher.store.hasUsableNetwork(hasUsableNetwork)) {
                        final List<Event2> events = new ArrayList<>();
                        // Moves every queued event into a local list, so events added during
                        // sending wait for the next pass.
                        eventDispatcher.store.store.drainTo(events);
                        Logger.LogDispatcher dispatcher = Logger.dispatcher;
                        dispatcher.setTagOnAll(EventDispatcher.logTag);
                        dispatcher.logDebug("Drained %s events.", events.size());
                        PacketBuilder sender = eventDispatcher.sender;
                        // Throws NullPointerException here if sender is null, before any packet is
                        // built.
                        sender.getClass();
                        final List<BatchPacket> packets;
                        // One event is built by sender.build, and build may return null; two or
                        // more are cut into chunks of 20.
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
                            // Only sizes the list, e.g. 45 events give ceil(2.25)=3 packets, from
                            // chunks 0-19, 20-39 and 40-44.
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
                                // A chunk of one, as left over from 21 or 41 events, goes through
                                // sender.build, as a single event does.
                                if (eventChunk.size() == 1) {
                                    packet = sender.build(eventChunk.get(0));
                                } else if (eventChunk.isEmpty()) {
                                    packet = null;
                                } else {
                                    try {
                                        // Wraps each event's request in a "requests" array and
                                        // sends it to the sender's endpoint, tagged with the chunk
                                        // size as its event count.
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

                        // Local total of events in accepted packets, kept apart from the
                        // dispatcher's failure counter; it decides how many events are re-queued.
                        int sentCount = 0;
                        for (final BatchPacket packet : packets) {
                            // config.accept performs the post; a false result stops the remaining
                            // packets of this pass.
                            if (!eventDispatcher.config.accept(packet)) {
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
                                // Network is re-checked after each successful post, and the rest
                                // of the packets are left for re-queueing if it dropped.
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

                        // Example: 45 events, the first packet of 20 accepted and the second
                        // rejected, so sentCount is 20 and indexes 44 down to 20 are offered
                        // first, leaving index 20 at the head in the original order.
                        if (sentCount < events.size()) {
                            dispatcher2.setTagOnAll(EventDispatcher.logTag);
                            dispatcher2.logDebug("Unable to send all events, re-queueing %d events", events.size() - sentCount);
                            EventQueue queue = eventDispatcher.store;
                            for (int i = events.size() - 1; i >= sentCount; i--) {
                                queue.store.offerFirst(events.get(i));
                            }
                            // Re-runs the queue's network check with the current state after
                            // putting events back.
                            eventDispatcher.store.hasUsableNetwork(eventDispatcher.hasUsableNetwork());
                        }
                    }
                    // Taken under lock so the stop decision and the queue state are read together.
                    synchronized (eventDispatcher.lock) {
                        EventQueue queue = eventDispatcher.store;
                        boolean empty = queue.store.isEmpty();
                        if (empty) {
                            // An empty in-memory queue still keeps the loop alive while the
                            // backing store has events; the store is loaded at most once, and the
                            // loaded flag is set under its monitor.
                            EventStore2 backingStore = queue.backingStore;
                            synchronized (backingStore) {
                                if (!backingStore.loaded) {
                                    backingStore.load();
                                    backingStore.loaded = true;
                                }
                                empty = backingStore.events.isEmpty();
                            }
                        }
                        // A negative maxAgeMs also stops the loop after a single pass.
                        if (empty || eventDispatcher.maxAgeMs < 0) {
                            // Ends the while loop once control returns to its condition.
                            eventDispatcher.dispatching = false;
                        }
                    }
                }
            }
            return;
            case 4: {
                DetailContentBuilder this_ = (DetailContentBuilder) this.target;
                // Throws if target is null, before view is read.
                Intrinsics.checkNotNullParameter(this_, "this$0");
                DetailArticleView it = this_.view;
            }
            return;
            case 7: {
                DetailFullscreenSinglePhoto this_ = (DetailFullscreenSinglePhoto) this.target;
                // Throws NullPointerException on a null target before the activity is started.
                this_.getClass();
                // Opens the bookmark screen, using the photo screen as the context.
                this_.startActivity(new Intent((Context) this_, (Class)BookmarkActivity.class));
            }
            return;
            case 8: {
                ChannelFragment this_ = (ChannelFragment) this.target;
                NewsFeedAdapter newsFeedAdapter = this_.adapter;
                // Clears the adapter's loading flag; notifyDataSetChanged rebinds every item so
                // views that depend on the flag refresh. UiActionTask case 9 sets it back.
                newsFeedAdapter.loading = false;
                newsFeedAdapter.notifyDataSetChanged();
            }
            return;
            case 15: {
                SplashActivity this_ = (SplashActivity) target;
                Intrinsics.checkNotNullParameter(this_, "this$0");
                // The presenter's onboarding check: clears the float flag, then opens onboarding
                // on a first run or main otherwise.
                this_.mSplashPresenter.checkOnboarding();
            }
            return;
            case 22: {
                LoginActivity this_ = (LoginActivity) target;
                // Shows the activity's stored toastMessage for the short duration.
                Toast.makeText((Context)this_, (CharSequence)this_.toastMessage, Toast.LENGTH_SHORT).show();
            }
            return;
        }
    }
}
