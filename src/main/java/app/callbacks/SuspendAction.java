package app.callbacks;

import kotlin.coroutines.Continuation;

/**
 * Suspending callback with no arguments; the result comes back through the continuation.
 */
public interface SuspendAction {
    public abstract Object invoke(Continuation continuation);
}
