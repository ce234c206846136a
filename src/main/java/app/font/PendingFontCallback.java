/*
 * Delivers one result to every listener queued under key in the shared j_2.d table. The list is
 * taken out while holding j_2.c, and the listeners are called after the lock is released.
 */
package app.font;

import java.util.ArrayList;

import M.j_2;

public final class PendingFontCallback implements O.a_2 {

    public final String key;

    public PendingFontCallback(String key) {
        this.key = key;
    }

    @Override
    public final void accept(Object typefaceResult) {
        j_2.a_2 typefaceResult1 = (j_2.a_2) typefaceResult;
        ArrayList<O.a_2<j_2.a_2>> listeners;
        final Object mLock = j_2.c;
        synchronized (mLock) {
            final r.h_2<String, ArrayList<O.a_2<j_2.a_2>>> mPendingReplies = j_2.d;
            listeners = mPendingReplies.get(key);
            if (listeners == null) {
                return;
            }
            // Because the entry is removed inside the lock, a second result for the same key finds
            // nothing and returns.
            mPendingReplies.remove(key);
        }
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).accept(typefaceResult1);
        }
    }
}
