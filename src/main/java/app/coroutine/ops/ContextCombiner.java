/*
 * Combines coroutine context elements during a fold, with the step chosen by kind. Kind 0 adds an
 * element to an accumulated context, replaces any element with the same key and keeps the
 * continuation interceptor outside the rest. Any other kind calls updateThreadContext on each
 * ThreadContextElement and records the returned value and the element in the accumulator's arrays.
 */
package app.coroutine.ops;

import N3.Function2;

import O3.Intrinsics;

import W3.ThreadContextElement;

import app.concurrent.z_2;

public final class ContextCombiner implements Function2 {
    public final int kind;

    public ContextCombiner(int kind) {
        this.kind = kind;
    }

    @Override // N3.Function2
    public final Object invoke(Object acc, Object obj) {
        switch (this.kind) {
            case 0:
                CoroutineContext context = (CoroutineContext) acc;
                CoroutineContext.Element element = (CoroutineContext.Element) obj;
                Intrinsics.checkNotNullParameter(context, "acc");
                Intrinsics.checkNotNullParameter(element, "element");
                // The element's key is dropped first, so a duplicate key is replaced rather than
                // stacked.
                CoroutineContext removed = context.minusKey(element.getKey());
                // If nothing else remains, the element alone is the result.
                if (removed == EmptyCoroutineContext.INSTANCE) {
                    return element;
                }
                ContinuationInterceptor.Key key = ContinuationInterceptor.Key.INSTANCE;
                ContinuationInterceptor continuationInterceptor = removed.get(key);
                if (continuationInterceptor == null) {
                    return new CombinedContext(element, removed);
                }
                // When an interceptor is present, it is lifted out and wrapped around the others.
                // Example: acc holds a Job and a dispatcher, and the element is a name. Then left
                // is the Job, and the result is CombinedContext(dispatcher, CombinedContext(name,
                // Job)).
                CoroutineContext left = removed.minusKey(key);
                if (left == EmptyCoroutineContext.INSTANCE) {
                    return new CombinedContext(continuationInterceptor, element);
                }
                return new CombinedContext(continuationInterceptor, new CombinedContext(element, left));
            default:
                z_2 state = (z_2) acc;
                CoroutineContext.Element element2 = (CoroutineContext.Element) obj;
                // Elements that are not a ThreadContextElement leave the accumulator unchanged.
                if (element2 instanceof ThreadContextElement) {
                    ThreadContextElement threadContextElement = (ThreadContextElement) element2;
                    Object value = threadContextElement.updateThreadContext(state.a);
                    // The value and the element go into the same slot of the two arrays, then the
                    // index advances by one. The arrays need a slot for every thread context
                    // element folded, or the store throws ArrayIndexOutOfBoundsException.
                    int index = state.d;
                    state.b[index] = value;
                    state.d = index + 1;
                    state.c[index] = threadContextElement;
                }
                return state;
        }
    }
}
