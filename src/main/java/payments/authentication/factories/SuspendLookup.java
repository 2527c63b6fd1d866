/*
 * Looks up a string asynchronously, shaped as a Kotlin suspend function.
 */
package payments.authentication.factories;

import kotlin.coroutines.Continuation;

public interface SuspendLookup {
    Object lookup(String value, Continuation continuation);
}
