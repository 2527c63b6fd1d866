package app.util;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Runs a suspend block and returns its result through the continuation.
 */
public interface CoroutineRunner {
    Object execute(Function2 function, Continuation continuation);
}
