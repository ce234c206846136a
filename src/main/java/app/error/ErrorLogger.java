package app.error;

import kotlinx.coroutines.sync.Mutex;

/**
 * The lock that DatabaseQueryFunction's last kind releases when a waiter is cancelled: record
 * unlocks the mutex for the entry's owner (kotlinx.coroutines' waiter class is package-private, so
 * its owner is held by Entry).
 */
public final class ErrorLogger {
    public final Mutex mutex;

    public ErrorLogger(Mutex mutex) {
        this.mutex = mutex;
    }

    public final void record(Object owner) {
        mutex.unlock(owner);
    }

    public static final class Entry {
        public final Object cause;

        public Entry(Object cause) {
            this.cause = cause;
        }
    }
}
