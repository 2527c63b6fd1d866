/*
 * A suspend-style run method whose only argument is the Kotlin Continuation.
 */
package app.calralia.data;

import kotlin.coroutines.Continuation;

public interface GetListOfCurrencies {
    Object run(Continuation continuation);
}
