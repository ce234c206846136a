/*
 * FontResultDispatcher posts this for a nonzero result code; run passes that code to
 * onFontRetrievalFailed on the listener in the holder's f field, and does nothing when f is null.
 */
package app.font;

public final class FontFailureRunnable
        implements Runnable {
    public final A1.e_2 holder;
    public final int reason;

    @Override
    public final void run() {
        F.e_2.e_3 listener = ((G.h_2.a_2) this.holder).f;
        if (listener != null) {
            listener.onFontRetrievalFailed(this.reason);
        }
    }

    public FontFailureRunnable(A1.e_2 callback, int reason) {
        super();
        this.holder = callback;
        this.reason = reason;
    }
}
