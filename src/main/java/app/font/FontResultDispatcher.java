/*
 * Turns one result into a posted task. A code b of 0 posts the result's a value as a success, and
 * any other code posts a failure carrying that code, so the listener runs on the handler's thread.
 */
package app.font;

import android.os.Handler;

import M.j_2;

public final class FontResultDispatcher {
    public final A1.e_2 holder;
    public final Handler handler;

    public final void dispatchResult(j_2.a_2 result) {
        int code = result.b;
        if (code == 0) {
            this.handler.post(new FontCallbackRunnable(this.holder, result.a, 0));
        } else {
            this.handler.post(new FontFailureRunnable(this.holder, code));
        }
    }

    public FontResultDispatcher(G.h_2.a_2 callback, Handler handler2) {
        super();

        this.holder = callback;
        this.handler = handler2;
    }
}
