/*
 * Serves as the step function of folds over a coroutine context. The caller supplies a starting
 * accumulator of the matching type, and invoke runs once per element with the previous result
 * passed back in. The accumulator type depends on kind: a String for 0, a Boolean for 1, and a
 * ThreadContextElement or null otherwise. An accumulator of the wrong type fails with
 * ClassCastException.
 */
package app.coroutine.ops;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CopyableThreadContextElement;
import kotlinx.coroutines.ThreadContextElement;

/**
 * Folds over coroutine context elements, chosen by kind. Kind 0 builds a comma-separated string.
 * Kind 1 reports whether any element is a CopyableThreadContextElement. Any other kind returns the first
 * ThreadContextElement, or null.
 */
public final class ContextFolder implements Function2 {
    /**
     * Fixed at construction, so one instance always folds the same way.
     */
    public final int kind;

    public ContextFolder(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object acc, Object obj) {
        switch (this.kind) {
            case 0:
                String str = (String) acc;
                CoroutineContext.Element element = (CoroutineContext.Element) obj;
                Intrinsics.checkNotNullParameter(str, "acc");
                Intrinsics.checkNotNullParameter(element, "element");
                // Example: starting from an empty string with elements A then B gives "A" after
                // the first call and "A, B" after the second.
                if (str.length() == 0) {
                    return element.toString();
                }
                return str + ", " + element;
            case 1:
                boolean result = ((Boolean) acc).booleanValue();
                CoroutineContext.Element element2 = (CoroutineContext.Element) obj;
                // Once true, the result stays true for every later element.
                return Boolean.valueOf(result || (element2 instanceof CopyableThreadContextElement));
            default:
                ThreadContextElement threadContextElement = (ThreadContextElement) acc;
                CoroutineContext.Element element3 = (CoroutineContext.Element) obj;
                // Keeps the first thread context element found.
                if (threadContextElement == null) {
                    if (element3 instanceof ThreadContextElement) {
                        threadContextElement = (ThreadContextElement) element3;
                    } else {
                        threadContextElement = null;
                    }
                }
                // A null start is needed to find anything; a non-null start is returned unchanged
                // through the whole fold.
                return threadContextElement;
        }
    }
}
