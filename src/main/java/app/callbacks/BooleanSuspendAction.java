package app.callbacks;

import kotlin.coroutines.Continuation;

/**
 * Suspending callback taking one boolean; returns the result or a suspension marker.
 */
public interface BooleanSuspendAction {
    public abstract Object invoke(boolean value, Continuation continuation);
}
