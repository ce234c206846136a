/*
 * A Runnable whose work is chosen by kind, with four untyped slots whose meaning depends on it.
 * Kind 0 hands a transport event to DefaultScheduler.b. Kind 1 sends a custom session command: the
 * callback slot holds the action string, extra holds its argument Bundle, and the outcome goes to
 * a ResultCallback. Any other kind stores the result of session.t.v(info) in an AtomicReference,
 * then opens a ConditionVariable, waking any thread blocked on it.
 */
package app.media.tasks;

import android.os.Bundle;

import androidx.media3.session.g_2;
import androidx.media3.session.k_2;
import androidx.media3.session.m_2;
import androidx.media3.session.t_2;
import androidx.media3.session.u_2;
import androidx.media3.session.z_2;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.atomic.AtomicReference;

import app.callbacks.ResultCallback;
import app.util.ConditionVariable;
import app.util.Logger;

import app.session.SessionCommand;
import app.session.SessionCommands;
import app.session.SessionResult;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run. Values 0 and 1 have their own branches, and every other value
     * takes the default one.
     */
    public final int kind;
    public final Object target;
    public final Object context;
    public final Object callback;
    public final Object extra;

    public DispatchTask(Object target, Object context, Object callback, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.context = context;
        this.callback = callback;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                TransportScheduleCallback callback = (TransportScheduleCallback) this.callback;
                EventInternal eventInternal = (EventInternal) extra;
                DefaultScheduler.b((DefaultScheduler) this.target, (TransportContext) this.context, callback, eventInternal);
                return;
            }
            case 1: {
                t_2 listener = (t_2) this.target;
                listener.getClass();
                k_2 controller = (k_2) this.context;
                controller.V0();
                m_2 impl = controller.c;
                // When impl.p() is false, SessionCommands.EMPTY is searched instead of impl.v.
                SessionCommands sessionCommands =
                        impl.p() ? impl.v : SessionCommands.EMPTY;
                // Look up the custom command registered under this action.
                SessionCommand command = null;
                // Only an entry with commandCode 0 whose customAction equals the action string
                // matches, and the first such entry wins.
                for (SessionCommand sessionCommand : sessionCommands.commands) {
                    if (sessionCommand.commandCode == 0 && sessionCommand.customAction.equals(callback)) {
                        command = sessionCommand;
                        break;
                    }
                }
                if (command != null) {
                    controller.V0();
                    // The set is read again after another controller.V0() call, and the command
                    // must still be in it before anything is sent.
                    SessionCommands allowedCommands =
                            impl.p()
                                    ? impl.v
                                    : SessionCommands.EMPTY;
                    allowedCommands.getClass();
                    if (allowedCommands.commands.contains(command)) {
                        // A new command is built from the action and the extra Bundle, so the
                        // registered entry serves only as a gate.
                        SessionCommand customCommand = new SessionCommand((String) callback, (Bundle) extra);
                        Bundle args = Bundle.EMPTY;
                        controller.V0();
                        ListenableFuture future;
                        if (impl.p()) {
                            impl.getClass();
                            // The three-argument SessionTask keeps impl as owner, the command as
                            // data and Bundle.EMPTY as receiver, the layout its h method reads.
                            SessionTask task = new SessionTask(impl, customCommand, args);
                            g_2 controllerInfo = null;
                            SessionCommands allowedCommands2 = impl.v;
                            allowedCommands2.getClass();
                            // If the new command is not itself in impl.v, a warning is logged and
                            // impl.f gets a null controller info instead of impl.D. The task is
                            // still passed.
                            if (!allowedCommands2.commands.contains(customCommand)) {
                                Logger.warn("Controller isn't allowed to call custom session command:" + callback);
                            } else {
                                controllerInfo = impl.D;
                            }
                            future = impl.f(controllerInfo, task, false);
                        } else {
                            // With impl.p() false, the future is already complete with a
                            // SessionResult of code -100.
                            future = Futures.immediateFuture(new SessionResult(-100));
                        }
                        // Because of the direct executor, the callback runs on whichever thread
                        // completes the future.
                        Futures.addCallback(future, new ResultCallback((String) callback, 5), MoreExecutors.directExecutor());
                    }
                }
                return;
            }
            default:
                z_2 session = (z_2) target;
                u_2.d_2 info = (u_2.d_2) callback;
                u_2.b_2 result = session.t.v(info);
                AtomicReference atomicReference = (AtomicReference) context;
                // Set before open() so that the woken thread sees the stored result.
                atomicReference.set(result);
                ((ConditionVariable) extra).open();
        }
    }
}
