package app.adapter2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.session.A_2;
import androidx.media3.session.C_2;
import androidx.media3.session.m_2;
import androidx.media3.session.o_2;
import androidx.media3.session.r_2;
import androidx.media3.session.u_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.pelsatra.rss.data.model.item.InnerPageItem;
import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.ui.login.LinkDispatcher;

import app.analytics.AnalyticsHelper;
import app.util.OnItemClickListener;
import bundles.BundleFactory;
import common.Checks;
import common.ListenerRegistry;
import common.ValueConsumer;
import detail.ArticleDetailFragment;
import livereport.LiveReportPresenter;
import player.BundleSource;
import player.EventFlags;
import player.PlayerInterface;
import playback.CommandSet;
import playback.ListenerTask;
import source.MediaLoadInfo;
import stats.EventCollector;
import stats.PlaybackEventListener;
import util.text.StringTruncator;

/**
 * One object serves many callback interfaces. kind picks the branch in methods that have several,
 * and target and payload are cast to whatever that branch expects, so a wrong pairing fails with
 * ClassCastException only when the callback fires.
 */
public final class ActionRouter implements OnItemClickListener, ValueConsumer, Toolbar.OnMenuItemClickListener, SynchronizationGuard.CriticalSection, Continuation, ListenerRegistry.IterationFinishedListener, ListenerRegistry.ListenerEvent, m_2.c_2, androidx.media3.session.n_2.a_2, A_2.e_2
{
    public final int kind;
    public final Object target;
    public final Object payload;

    public ActionRouter(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void bind(Object obj, EventFlags eventFlags) {
        PlaybackEventListener listener = (PlaybackEventListener) obj;
        // The batch pairs the fired flags with the collector's current eventContexts, read at
        // dispatch time.
        PlaybackEventListener.EventBatch eventBatch = new PlaybackEventListener.EventBatch(eventFlags, ((EventCollector) this.target).eventContexts);
        listener.onEvents((PlayerInterface) this.payload, eventBatch);
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 1:
                androidx.media3.exoplayer.source.j_2 listener = (androidx.media3.exoplayer.source.j_2) obj;
                androidx.media3.exoplayer.source.j_2.a_2 eventInfo = (androidx.media3.exoplayer.source.j_2.a_2) this.target;
                listener.R(eventInfo.a, eventInfo.b, (MediaLoadInfo) this.payload);
                return;
            default:
                // Any kind other than 1 lands here.
                androidx.media3.session.v_2 session = ((A_2) this.target).d.get();
                // Skipped when get() yields null or s() returns true; otherwise p receives the
                // controller info with false.
                if (session != null && !session.s()) {
                    session.p((u_2.d_2) this.payload, false);
                }
                return;
        }
    }

    @Override
    public void onItemClick(int position, View view) {
        NewsDetailFragment fragment = (NewsDetailFragment) this.target;
        LiveReportPresenter presenter = fragment.presenter;
        FragmentActivity activity = fragment.getActivity();
        InnerPageItem item = fragment.keyEventAdapter.items.get(position);
        // Key events without their own title fall back to the item title
        String label = !item.mTitleKeyEvent.isEmpty() ? item.mTitleKeyEvent : item.mStrTitle;
        presenter.tracker.sendEvent(activity, "Live Report", "Key Event", label);
        fragment.selectedIndex = position;
        InnerPageItem selected = (InnerPageItem) ((List) this.payload).get(position);
        int indexOf = fragment.pageData.pageItem.indexOf(selected);
        // Only positions at least two below loadedCount take the direct scroll. With loadedCount
        // 10, indices 0 to 8 scroll at once and 9 goes through a page load.
        if (indexOf <= fragment.pageLoader.loadedCount - 2) {
            fragment.contentLayoutManager.scrollToPosition(indexOf);
            // The offset is measured now, before the 150 ms delay. The far branch measures it
            // later instead.
            float y = ((RecyclerView) fragment.binding.contentList).getChildAt(indexOf).getY();
            fragment.handler.postDelayed(new ScrollAndDismissRunnable(fragment, y, 0), 150L);
        } else {
            // Pages hold ten items each; load the page containing the item first
            int page = (int) Math.ceil(indexOf / 10.0);
            fragment.pageLoader.loadPage(page);
            fragment.pagedLayoutManager.scrollToPosition(indexOf);
            // The longer wait gives loadPage time to take effect. DelayedActionRunnable reads the
            // child's Y only when it finally runs.
            fragment.handler.postDelayed(new ScrollPostRunnable(fragment, indexOf), 1000L);
        }
    }

    @Override
    public Object execute() {
        return Uploader.a((Uploader) this.target, (TransportContext) this.payload);
    }

    @Override
    public void f(m_2 controller) {
        // Nothing changes unless p() is true.
        if (controller.p()) {
            PlayerInterface.AvailableCommands newCommands = (PlayerInterface.AvailableCommands) this.payload;
            boolean playerCommandsChanged = !Objects.equals(controller.w, newCommands);
            CommandSet newCommandSet = (CommandSet) this.target;
            boolean commandSetChanged = !Objects.equals(controller.v, newCommandSet);
            // Fields are written only when equals reports a change. Delivering identical commands
            // again is a no-op.
            if (playerCommandsChanged || commandSetChanged) {
                controller.v = newCommandSet;
                boolean combinedChanged;
                if (playerCommandsChanged) {
                    controller.w = newCommands;
                    PlayerInterface.AvailableCommands previous = controller.y;
                    // y is recomputed only from a new w together with the unchanged x.
                    // combinedChanged compares the result with the old y.
                    controller.y = m_2.d(newCommands, controller.x);
                    combinedChanged = !controller.y.equals(previous);
                } else {
                    combinedChanged = false;
                }
                boolean buttonListChanged;
                boolean extraButtonListChanged;
                // t and u are rebuilt only if the command set or the combined y actually changed.
                if (!commandSetChanged && !combinedChanged) {
                    buttonListChanged = false;
                    extraButtonListChanged = false;
                } else {
                    ImmutableList<androidx.media3.session.a_2> oldButtons = controller.t;
                    ImmutableList<androidx.media3.session.a_2> oldExtraButtons = controller.u;
                    controller.t = m_2.F(controller.s, controller.r, newCommandSet, controller.y, controller.I);
                    // u is derived from the t just assigned, so t must be rebuilt first.
                    controller.u = m_2.E(controller.t, controller.r, controller.I, newCommandSet, controller.y);
                    buttonListChanged = !controller.t.equals(oldButtons);
                    extraButtonListChanged = !controller.u.equals(oldExtraButtons);
                }
                if (combinedChanged) {
                    // Event 13 is raised only when the combined y differs, not merely when w
                    // differs.
                    controller.i.f(13, new ListenerTask(controller, 0));
                }
                if (commandSetChanged) {
                    androidx.media3.session.k_2 sessionListener = controller.l();
                    // Each notification below requires the caller to be on the looper of e;
                    // checkState fails otherwise.
                    Checks.checkState(Looper.myLooper() == sessionListener.e.getLooper());
                    sessionListener.d.S();
                }
                if (extraButtonListChanged) {
                    androidx.media3.session.k_2 sessionListener = controller.l();
                    Checks.checkState(Looper.myLooper() == sessionListener.e.getLooper());
                }
                if (buttonListChanged) {
                    androidx.media3.session.k_2 sessionListener = controller.l();
                    Checks.checkState(Looper.myLooper() == sessionListener.e.getLooper());
                    sessionListener.d.P();
                }
            }
        }
    }

    @Override
    public ListenableFuture g(androidx.media3.session.v_2 session, u_2.d_2 controllerInfo, int i) {
        return ((r_2) session).L(controllerInfo, (String) this.target, (o_2.a_2) this.payload);
    }

    @Override
    public void h(androidx.media3.session.g_2 session, int sequence) throws RemoteException {
        switch (this.kind) {
            // Kind 7 sends the payload as a Bundle; every other kind sends it as a Surface.
            // RemoteException goes to the caller.
            case 7:
                m_2 controller = (m_2) this.target;
                Bundle bundle = ((BundleSource) this.payload).toBundle();
                session.I0(controller.c, sequence, bundle);
                return;
            default:
                session.F0(((m_2) this.target).c, sequence, (Surface) this.payload);
                return;
        }
    }

    @Override
    public void invoke(Object obj) {
        switch (this.kind) {
            case 6:
                ((PlaybackEventListener) obj).onLoadEvent((PlaybackEventListener.EventContext) this.target, (MediaLoadInfo) this.payload);
                return;
            default:
                PlayerInterface.EventListener listener = (PlayerInterface.EventListener) obj;
                // The muted flag is read from the C_2 target at dispatch time, not captured at
                // construction.
                boolean muted = ((C_2) this.target).t;
                listener.onVolumeChanged((Integer) this.payload, muted);
                return;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        ArticleDetailFragment fragment = (ArticleDetailFragment) this.target;
        String url = (String) this.payload;
        RssDaoItem rssItem = fragment.rssItem;
        // With no rssItem, nothing happens, yet the click still counts as handled.
        if (rssItem != null) {
            int itemId = menuItem.getItemId();
            if (itemId == 2131361875) {
                String kanalId = fragment.kanalId;
                int pageTypeCode = fragment.pageTypeCode;
                RssDaoItem current = fragment.rssItem;
                String title;
                // A missing title is replaced so the truncated analytics value is never null.
                if (current == null || (title = current.title) == null) {
                    title = "";
                }
                String pageType = AnalyticsHelper.pageTypeName(pageTypeCode);
                Bundle bundle = BundleFactory.of("gaEventCategory", "panel_tracking");
                bundle.putString("gaEventAction", StringTruncator.truncate(100, "klik share"));
                bundle.putString("gaEventLabel", "share");
                bundle.putString("detikPtOriginPageType", pageType);
                bundle.putString("detikPtOriginPageKanal", kanalId);
                bundle.putString("detikPtDestinationPageTitle", StringTruncator.truncate(100, title));
                // The share event is logged even if the chooser below is not shown.
                AnalyticsHelper.logEvent(bundle, "panel_tracking");
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.TEXT", url);
                Context context = fragment.getContext();
                // A detached fragment has no context, so the chooser is skipped.
                if (context != null) {
                    Context chooserContext = fragment.getContext();
                    context.startActivity(Intent.createChooser(intent,
                            chooserContext != null ? chooserContext.getString(2131820553) : null));
                }
            } else if (itemId == 2131361870) {
                LinkDispatcher.dispatch(rssItem.URL, fragment.getActivity(), null);
            }
        }
        // Always true, so every menu click stops here, including unmatched ids.
        return true;
    }

    @Override
    public Object then(Task task) {
        return ConfigFetchHandler.a((ConfigFetchHandler) this.target, (Date) this.payload, task);
    }
}
