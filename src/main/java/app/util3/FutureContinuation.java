package app.util3;

import java.util.concurrent.CompletableFuture;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Adapts a Kotlin Continuation to a CompletableFuture, so the resumed result can be awaited or chained.
 */
public final class FutureContinuation<T> implements Continuation<T> {
    public final CompletableFuture<T> future;

    public FutureContinuation(CompletableFuture<T> future) {
        this.future = future;
    }

    @Override
    public final CoroutineContext getContext() {
        // Always the empty context, whatever future is wrapped.
        return EmptyCoroutineContext.INSTANCE;
    }

    // Completes the future with the resumed value, or exceptionally on a failed outcome
    @Override
    public final void resumeWith(Object obj) {
        boolean failed = obj instanceof Result.Failure;
        CompletableFuture<T> completableFuture = this.future;
        if (failed) {
            completableFuture.completeExceptionally(((Result.Failure) obj).exception);
        } else {
            // Unchecked cast: a value of the wrong type only fails where the future's result is
            // read.
            completableFuture.complete((T) obj);
        }
    }
}
