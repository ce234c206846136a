package app.newsdetail;

import app.article.adapter.ArticleDetailFragment;
import app.click.ViewHelpers;
import kotlin.jvm.internal.Intrinsics;
import n0.z_2;
import q0.o_2;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.SparseBooleanArray;

import androidx.fragment.app.Fragment;
import androidx.media3.session.u_2;
import androidx.media3.session.v_2;
import androidx.media3.session.w_2;

import org.pelsatra.rss.data.model.item.ChannelItem;
import org.pelsatra.rss.data.model.item.RssDaoItem;
import org.pelsatra.rss.ui.news_detail.detail_pager.NewsDetailPagerActivity;

import z1.A_2;

/**
 * The kind field is fixed by the constructor used. Each kind reads the shared fields differently.
 */
public final class DeferredCommand implements Runnable {

    public final int kind;
    public final Object owner;
    public final int command;
    public final Object argument;
    public final Object callback;
    public final boolean forceStart;

    /**
     * In this form, callback holds the share URL and forceStart holds the load-failed flag.
     */
    public DeferredCommand(NewsDetailPagerActivity activity,
                                         RssDaoItem item, int articleType,
                                         String shareUrl, boolean loadFailed) {
        this.kind = 0;
        this.owner = activity;
        this.argument = item;
        this.command = articleType;
        this.callback = shareUrl;
        this.forceStart = loadFailed;
    }

    public DeferredCommand(w_2 session,
                                               int command, A_2.b_2 remoteUser, w_2.g_2 task, boolean forceStart) {
        this.kind = 1;
        this.owner = session;
        this.command = command;
        this.argument = remoteUser;
        this.callback = task;
        this.forceStart = forceStart;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                NewsDetailPagerActivity activity = (NewsDetailPagerActivity)this.owner;
                ArticlePagerAdapter adapter;
                ChannelItem channel;
                ChannelItem parentChannel;
                int position;
                boolean firstOpen;
                int source;
                boolean containsComment;
                Fragment fragment;
                RssDaoItem item;
                // Pager state is read when run() executes, not when the command was built.
                adapter = activity.pagerAdapter;
                position = activity.currentPosition;
                channel = activity.channel;
                parentChannel = activity.parentChannel;
                firstOpen = activity.isFirstOpen;
                source = activity.source;
                containsComment = activity.containsComment;
                String shareUrl = (String) this.callback;
                Intrinsics.checkNotNullParameter(shareUrl, "shareUrl");
                fragment = new ArticleDetailFragment();
                Bundle bundle = new Bundle();
                item = (RssDaoItem)this.argument;
                bundle.putParcelable("arg_article_item", item);
                bundle.putParcelable("arg_article_channel", channel);
                bundle.putParcelable("arg_article_channel_parent", parentChannel);
                bundle.putInt("arg_article_type", this.command);
                bundle.putBoolean("arg_is_first_open", firstOpen);
                bundle.putString("arg_article_share_url", shareUrl);
                bundle.putInt("arg_article_source", source);
                bundle.putBoolean("arg_is_load_failed", this.forceStart);
                bundle.putBoolean("arg_is_contains_comment", containsComment);
                fragment.setArguments(bundle);
                // The fragment goes into the activity's current position at run time. This may not
                // be where the item originally was.
                adapter.replaceItem(position, item, fragment);
                return;
            default:
                w_2 session = (w_2)this.owner;
                v_2 sessionImpl = session.g;
                // When s() is true, the command is dropped without logging.
                if (!sessionImpl.s()) {
                    boolean active = session.k.a.a.isActive();
                    A_2.b_2 remoteUser = (A_2.b_2) this.argument;
                    // Commands that arrive before the session is active are logged with the
                    // caller's pid and dropped.
                    if (!active) {
                        o_2.g(ViewHelpers.appendIntString(this.command, "Ignore incoming player command before initialization. command=", ", pid=").append(remoteUser.a.b).toString());
                    } else {
                        u_2.d_2 controller = session.M(remoteUser);
                        // A caller with no controller is ignored.
                        if (controller != null) {
                            // If l rejects the command it is not dispatched. Only play (command 1)
                            // logs a warning, and only when a0 is false.
                            if (!session.f.l(controller, this.command)) {
                                if (this.command == 1 && !sessionImpl.t.a0()) {
                                    o_2.g("Calling play() omitted due to COMMAND_PLAY_PAUSE not being available. If this play command has started the service for instance for playback resumption, this may prevent the service from being started into the foreground.");
                                }
                            } else {
                                // D is called for the controller before the callback runs.
                                sessionImpl.D(controller);
                                sessionImpl.e.getClass();
                                try {
                                    ((w_2.g_2) this.callback).c(controller);
                                } catch (RemoteException e) {
                                    o_2.h("Exception in " + controller, e);
                                }
                                // With forceStart set, A is called for the controller after the
                                // callback.
                                if (this.forceStart) {
                                    (new SparseBooleanArray()).append(this.command, true);
                                    Object commands = z_2.a_2.b;
                                    sessionImpl.A(controller);
                                }
                            }
                        }
                    }
                }
                return;
        }
    }
}
