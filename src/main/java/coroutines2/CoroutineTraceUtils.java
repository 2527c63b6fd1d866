/*
 * Looks up the CoroutineTraceElement entry in a continuation's context and returns h_2.a in place
 * of null when the context has no such entry.
 */
package coroutines2;

import kotlin.coroutines.Continuation;
import tracing.CoroutineTraceElement;

public abstract class CoroutineTraceUtils {
    public static final Object findTraceElement(Continuation continuation) {
        Object element = continuation.getContext().get(CoroutineTraceElement.KEY);
        return element == null ? kotlin.coroutines.h_2.a : element;
    }
}
