/*
 * Implements three unrelated callbacks over three untyped slots, and each reads owner, data and
 * receiver as different types. The constructor arguments must therefore match the callback that
 * will run. h sends a SessionCommand's bundle and an argument Bundle through caller.p1. execute
 * runs DefaultScheduler.a for a transport event as the critical section of a SynchronizationGuard.
 * c gets a future from controller.g.w and, when a ResultReceiver is present, forwards the outcome
 * via FutureListener.
 */
package app.media.tasks;

import android.os.Bundle;
import android.os.RemoteException;
import android.os.ResultReceiver;

import androidx.media3.session.g_2;
import androidx.media3.session.m_2;
import androidx.media3.session.u_2;
import androidx.media3.session.w_2;

import app.click.FutureListener;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import app.session.SessionCommand;

public final class SessionTask implements SynchronizationGuard.CriticalSection, m_2.c_2, w_2.g_2 {
    public final Object owner;
    public final Object data;
    public final Object receiver;

    public SessionTask(Object owner, Object data, Object receiver) {
        this.owner = owner;
        this.data = data;
        this.receiver = receiver;
    }

    /**
     * Form used by the c path: owner is the w_2 controller, data the Bundle and receiver the
     * ResultReceiver.
     */
    public SessionTask(w_2 controller, SessionCommand command, Bundle data, ResultReceiver receiver) {
        this.owner = controller;
        this.data = data;
        this.receiver = receiver;
    }

    @Override
    public void h(g_2 caller, int seq) throws RemoteException {
        m_2 controller = (m_2) owner;
        controller.getClass();
        // data must be a SessionCommand and receiver a Bundle here, which is the layout
        // DispatchTask supplies.
        Bundle bundle = ((SessionCommand) data).toBundle();
        caller.p1(controller.c, seq, bundle, (Bundle) receiver);
    }

    @Override
    public Object execute() {
        TransportContext context = (TransportContext) data;
        EventInternal eventInternal = (EventInternal) receiver;
        return DefaultScheduler.a((DefaultScheduler) owner, context, eventInternal);
    }

    @Override
    public void c(u_2.d_2 controllerInfo) {
        w_2 controller = (w_2) owner;
        Bundle data = (Bundle) this.data;
        // A null Bundle is replaced by Bundle.EMPTY.
        if (data == null) {
            controller.getClass();
            data = Bundle.EMPTY;
        }
        ListenableFuture future = controller.g.w(controllerInfo);
        ResultReceiver receiver = (ResultReceiver) this.receiver;
        if (receiver != null) {
            // Because of the direct executor, the listener runs on the thread that completes the
            // future.
            future.addListener(new FutureListener(future, receiver, 22), MoreExecutors.directExecutor());
        }
    }
}
