/*
 * Coordinates two child requests, a primary and an alternate, and presents them to an optional
 * parent as a single request. All state changes happen under one lock that the caller supplies.
 * begin starts the alternate first and then the primary. pause and clear fan out to both children.
 * The children call back through onRequestSucceeded and onRequestFailed to update the two integer
 * state fields. The canNotify and canSetImage gates combine the parent's answer with this pair's
 * own state. primary and alternate must be assigned before begin, pause, clear or isAnyComplete,
 * which dereference them without checks.
 */
package app.request;

import app.dispatch.ViewInflater;

public final class RequestPair implements RequestCoordinator, Request {
    public final RequestCoordinator parent;
    public volatile Request primary;
    public volatile Request alternate;
    /**
     * Supplied by the caller rather than created here, so several coordinators can synchronize on
     * the same monitor.
     */
    public final Object lock;
    public boolean isBeginning;
    /**
     * Both states start at 3, the same value clear restores, so a new pair reports isCleared as
     * true.
     */
    public int primaryState = 3;
    public int alternateState = 3;

    public RequestPair(Object lock, RequestCoordinator parent) {
        this.lock = lock;
        this.parent = parent;
    }

    @Override
    public final boolean isAnyComplete() {
        synchronized (lock) {
            return alternate.isAnyComplete() || primary.isAnyComplete();
        }
    }

    @Override
    public final boolean isEquivalentTo(Request other) {
        // Pairs match child by child, a null child matches only a null child, and a request of any
        // other type never matches.
        if (other instanceof RequestPair) {
            RequestPair request = (RequestPair) other;
            return (primary == null
                    ? request.primary == null
                    : primary.isEquivalentTo(request.primary))
                    && (alternate == null
                    ? request.alternate == null
                    : alternate.isEquivalentTo(request.alternate));
        }
        return false;
    }

    @Override
    public final void begin() {
        synchronized (lock) {
            isBeginning = true;
            try {
                // The alternate is started first. It is skipped once primaryState holds 4, the
                // value onRequestFailed stores, or when it is already at 1.
                if (primaryState != 4 && alternateState != 1) {
                    alternateState = 1;
                    alternate.begin();
                }
                // The lock is reentrant, so if alternate.begin calls back into clear on this pair,
                // isBeginning becomes false and the primary is not started.
                if (isBeginning && primaryState != 1) {
                    primaryState = 1;
                    primary.begin();
                }
            } finally {
                // Reset in finally so that an exception from a child's begin does not leave the
                // flag set.
                isBeginning = false;
            }
        }
    }

    @Override
    public final void pause() {
        synchronized (lock) {
            if (!ViewInflater.isComplete(alternateState)) {
                alternateState = 2;
                alternate.pause();
            }
            if (!ViewInflater.isComplete(primaryState)) {
                primaryState = 2;
                primary.pause();
            }
        }
    }

    @Override
    public final void clear() {
        synchronized (lock) {
            isBeginning = false;
            primaryState = 3;
            alternateState = 3;
            // Both states are reset to 3 before the children are cleared, alternate first.
            alternate.clear();
            primary.clear();
        }
    }

    @Override
    public final boolean isRunning() {
        boolean running;
        synchronized (lock) {
            // Only the primary's state counts, so a running alternate on its own reports false.
            running = primaryState == 1;
        }
        return running;
    }

    @Override
    public final RequestCoordinator getRoot() {
        RequestCoordinator root;
        synchronized (lock) {
            // Recurses up the parent chain, and the top pair, whose parent is null, is the root.
            root = parent != null ? parent.getRoot() : this;
        }
        return root;
    }

    @Override
    public final boolean isComplete() {
        synchronized (lock) {
            return primaryState == 4;
        }
    }

    @Override
    public final boolean isCleared() {
        synchronized (lock) {
            return primaryState == 3;
        }
    }

    @Override
    public final boolean canNotifyCompletion(Request request) {
        synchronized (lock) {
            RequestCoordinator requestCoordinator = parent;
            // A null parent never vetoes. Otherwise the parent is asked about this pair, and
            // completion is then allowed for the primary, or for another request only while
            // primaryState is not 4.
            return (requestCoordinator == null || requestCoordinator.canNotifyCompletion(this))
                    && (request.equals(primary) || primaryState != 4);
        }
    }

    @Override
    public final boolean canNotifyRequest(Request request) {
        synchronized (lock) {
            RequestCoordinator requestCoordinator = parent;
            // Only the primary may notify, and not while primaryState is 2, the value pause
            // stores.
            return (requestCoordinator == null || requestCoordinator.canNotifyRequest(this))
                    && request.equals(primary)
                    && primaryState != 2;
        }
    }

    @Override
    public final boolean canSetImage(Request other) {
        synchronized (lock) {
            RequestCoordinator requestCoordinator = parent;
            // Only the primary may set an image, and only while neither child reports
            // isAnyComplete. That nested call reenters the same lock.
            return !(requestCoordinator != null && !requestCoordinator.canSetImage(this))
                    && ((other.equals(primary) && !isAnyComplete()));
        }
    }

    @Override
    public final void onRequestSucceeded(Request request) {
        synchronized (lock) {
            // Any request other than the primary is treated as the alternate, and only the
            // primary's success is passed to the parent.
            if (request.equals(primary)) {
                primaryState = 5;
                final RequestCoordinator requestCoordinator = parent;
                if (requestCoordinator != null) {
                    requestCoordinator.onRequestSucceeded(this);
                }
            } else {
                alternateState = 5;
            }
        }
    }

    @Override
    public final void onRequestFailed(Request request) {
        synchronized (lock) {
            // Any request other than the alternate is treated as the primary here. Its failure is
            // forwarded to the parent, and then the alternate is cleared unless
            // ViewInflater.isComplete accepts alternateState.
            if (!request.equals(alternate)) {
                primaryState = 4;
                final RequestCoordinator requestCoordinator = parent;
                if (requestCoordinator != null) {
                    requestCoordinator.onRequestFailed(this);
                }
                if (!ViewInflater.isComplete(alternateState)) {
                    alternate.clear();
                }
            } else {
                alternateState = 4;
            }
        }
    }
}
