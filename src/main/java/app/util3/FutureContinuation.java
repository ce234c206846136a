package app.util3;

import java.util.concurrent.CompletableFuture;

import app.coroutine.ops.ContextFactory;
import app.coroutine.ops.ContextHolder;
import app.coroutine.ops.Continuation2;
import app.outcome.Outcome;

/**
 * Adapts a Continuation2 to a CompletableFuture, so the resumed result can be awaited or chained.
 */
public final class FutureContinuation<T> implements Continuation2<T> {
    public final CompletableFuture<T> future;

    public FutureContinuation(CompletableFuture<T> future) {
        this.future = future;
    }

    @Override
    public final ContextFactory getContext() {
        // Always the shared ContextHolder instance, whatever future is wrapped.
        return ContextHolder.instance;
    }

    // Completes the future with the resumed value, or exceptionally on a failed outcome
    @Override
    public final void resumeWith(Object obj) {
        boolean failed = obj instanceof Outcome.Failed;
        CompletableFuture<T> completableFuture = this.future;
        if (failed) {
            completableFuture.completeExceptionally(((Outcome.Failed) obj).cause);
        } else {
            // Unchecked cast: a value of the wrong type only fails where the future's result is
            // read.
            completableFuture.complete((T) obj);
        }
    }
}
