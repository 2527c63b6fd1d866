/*
 * Declares an interface whose one method takes a chain, which exposes a value and a Size, together
 * with a Kotlin Continuation.
 */
package coil.intercept;

import coil.size.Size;

import kotlin.coroutines.Continuation;

public interface a_2 {
    interface a_3 {
        coil.request.b_2 a();

        Size getSize();
    }

    Object a(a_3 chain, Continuation continuation);
}
