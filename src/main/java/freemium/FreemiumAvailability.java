package freemium;

import kotlin.coroutines.Continuation;

public interface FreemiumAvailability {
/**
 * Takes a Continuation, so the result comes back as an untyped Object.
 */
public Object execute(Continuation continuation);
}
