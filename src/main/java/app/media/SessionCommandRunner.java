/*
 * One class that implements several callback interfaces, holding an untyped target and payload.
 * Each method casts them to the types it expects, so an instance only works for the interface it
 * was built for, and other casts throw ClassCastException. The type field picks the branch inside
 * h and execute; accept, f and g ignore it.
 */
package app.media;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.Surface;

import androidx.media3.session.A_2;
import androidx.media3.session.C_2;
import androidx.media3.session.g_2;
import androidx.media3.session.m_2;
import androidx.media3.session.n_2;
import androidx.media3.session.u_2;
import androidx.media3.session.v_2;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Iterator;
import java.util.List;

import app.common.BundleListBinder;
import app.common.EventRepository;
import app.common.TrackGroupInfo;
import app.common.TrackOverride;
import app.common.TrackParameters;
import app.dialog2.PermissionDialog;
import app.session.PlayerWrapper;
import app.session.ResultTransform;
import app.session.SessionResult;
import app.util.Consumer;
import app.util.Util;

public final class SessionCommandRunner implements PermissionDialog.Callback, SynchronizationGuard.CriticalSection, m_2.c_2, n_2.a_2, Consumer, A_2.e_2 {
    /**
     * Chooses the branch: h handles 3, 4 and anything else; execute handles 1 and anything else.
     */
    public final int type;
    public final Object target;
    public final Object payload;

    public SessionCommandRunner(Object target, Object payload, int type) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Rewrites the track overrides in the payload parameters before applying them to the player.
     * Each override's group id is looked up in the inverse of mediaSession.i, and the override is
     * moved onto the group found there when the lengths match, or kept as it is otherwise.
     */
    @Override
    public final void accept(Object obj) {
        PlayerWrapper player = (PlayerWrapper) obj;
        A_2 mediaSession = (A_2) this.target;
        TrackParameters sPlayerCommands = (TrackParameters) this.payload;
        // With no overrides the parameters are passed through without rebuilding.
        if (!sPlayerCommands.overrides.isEmpty()) {
            // Overrides are cleared first so that each one is added back exactly once by the loop.
            TrackParameters.Builder spCmds = sPlayerCommands.buildUpon().clearOverrides();
            Iterator it = sPlayerCommands.overrides.values().iterator();
            while (it.hasNext()) {
                TrackOverride cmd = (TrackOverride) it.next();
                TrackGroupInfo playerCommands = (TrackGroupInfo) mediaSession.i.inverse().get(cmd.trackGroup.id);
                // A missing mapping or a different group length means the track indices might not
                // fit the mapped group, so the original override is kept.
                if (playerCommands == null || cmd.trackGroup.length != playerCommands.length) {
                    spCmds.addOverride(cmd);
                } else {
                    spCmds.addOverride(new TrackOverride(playerCommands, cmd.trackIndices));
                }
            }
            sPlayerCommands = spCmds.build();
        }
        player.setTrackSelectionParameters(sPlayerCommands);
    }

    @Override
    public final void f(m_2 controller) {
        controller.z((C_2) target, (C_2.a_2) payload);
    }

    @Override
    public final ListenableFuture g(v_2 controllerInfo, u_2.d_2 params, int newMediaItemIndex) {
        // When controllerInfo.s() is true, this returns an already completed result with code -100
        // and never calls the target.
        if (controllerInfo.s()) {
            return Futures.immediateFuture(new SessionResult(-100));
        }
        // Otherwise it delegates to the target's g and converts its future asynchronously through
        // ResultTransform, with the payload and the code 1.
        return Util.transformFutureAsync(((A_2.e_2) target).g(controllerInfo, params, newMediaItemIndex), new ResultTransform(controllerInfo, params, (A_2.c_2) payload, 1));
    }

    @Override
    public final void h(g_2 cb, int seq) throws RemoteException {
        // All branches pass the controller's c and seq to a different callback method: type 3
        // sends one bundle, type 4 sends a list of bundles, and any other type sends a Surface.
        switch (this.type) {
            case 3:
                m_2 controller2 = (m_2) this.target;
                Bundle bundle = ((EventRepository) this.payload).toBundle(true);
                cb.t(controller2.c, seq, bundle);
                break;

            case 4:
                m_2 controller = (m_2) this.target;
                ImmutableList.Builder builder = ImmutableList.builder();
                // Converts each list element in order, so the bundle list matches the payload
                // order.
                for (int i = 0; i < ((List) this.payload).size(); i++) {
                    builder.add(((EventRepository) ((List) this.payload).get(i)).toBundle(true));
                }
                ImmutableList<Bundle> bundleList = builder.build();
                BundleListBinder paramsg = new BundleListBinder(bundleList);
                cb.Y0(controller.c, seq, paramsg);
                break;

            default:
                Surface surface = (Surface) this.payload;
                m_2 controller3 = (m_2) this.target;
                cb.F0(controller3.c, seq, surface);
                return;
        }
    }

    @Override
    public final Object execute() {
        // Type 1 passes a TransportContext payload to Uploader.d; any other type passes an
        // Iterable payload to Uploader.e.
        switch (this.type) {
            case 1:
                Uploader uploader = (Uploader) this.target;
                TransportContext transportContext = (TransportContext) payload;
                return Uploader.d(uploader, transportContext);
            default:
                Uploader uploader2 = (Uploader) this.target;
                return Uploader.e(uploader2, (Iterable) payload);
        }
    }
}
