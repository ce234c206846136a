package app.analytics.dispatch;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * The dispatcher's queue in memory, backed by the store on disk for the time without a network.
 */
public final class EventQueue {
    public final LinkedBlockingDeque<Event2> store = new LinkedBlockingDeque<>();
    public final EventStore2 backingStore;

    public EventQueue(EventStore2 backingStore) {
        this.backingStore = backingStore;
    }

    /**
     * Online, the stored events go back to the front of the queue, oldest first, and the result says
     * whether anything is left to send. Offline, the queue is written to disk and nothing is sent.
     */
    public boolean hasUsableNetwork(boolean online) {
        synchronized (backingStore) {
            if (!backingStore.loaded) {
                backingStore.load();
                backingStore.loaded = true;
            }
            if (online) {
                List<Event2> stored = backingStore.events;
                for (int i = stored.size() - 1; i >= 0; i--) {
                    store.offerFirst(stored.get(i));
                }
                if (!stored.isEmpty()) {
                    stored.clear();
                    backingStore.save();
                }
                return !store.isEmpty();
            }
            List<Event2> drained = new ArrayList<>();
            store.drainTo(drained);
            if (!drained.isEmpty()) {
                backingStore.events.addAll(drained);
                backingStore.save();
            }
            return false;
        }
    }
}
