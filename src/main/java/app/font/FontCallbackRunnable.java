/*
 * One Runnable class serves three posted tasks, picked by kind. Kind 0 hands the Typeface in
 * second to onFontRetrieved on the callback held in field f of first. Kind 1 calls f on first with
 * second, and any other kind updates the worker's g field under the worker's d lock.
 * FontResultDispatcher posts kind 0 through its Handler.
 */
package app.font;

import android.graphics.Typeface;

import androidx.work.ListenableWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.common.util.concurrent.ListenableFuture;

public final class FontCallbackRunnable implements Runnable {
    public final int kind;
    public final Object second;
    public final Object first;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // When no callback is registered, the result is dropped.
                F.e_2.e_3 callback = ((G.h_2.a_2) this.first).f;
                if (callback != null) {
                    callback.onFontRetrieved((Typeface) this.second);
                }
                return;
            }
            case 1:
                ((W3.g_2) this.first).f((X3.d_2) this.second, z3.m_2.a);
                return;
            default:
                // The check of f and the update of g happen inside one synchronized block on d.
                synchronized (((ConstraintTrackingWorker) this.second).d) {
                    if (((ConstraintTrackingWorker) this.second).f) {
                        ((ConstraintTrackingWorker) this.second).g.i(new ListenableWorker.a_2.b_2());
                    }
                    else {
                        ((ConstraintTrackingWorker) this.second).g.k((ListenableFuture) this.first);
                    }
                    return;
                }
        }
    }

    public FontCallbackRunnable(Object first, Object second, int kind) {
        super();
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public FontCallbackRunnable(ConstraintTrackingWorker constraintTrackingWorker, ListenableFuture listenableFuture) {
        super();
        this.kind = 2;
        this.second = constraintTrackingWorker;
        this.first = listenableFuture;
    }
}
