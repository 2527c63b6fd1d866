/*
 * Declares load in Kotlin's suspend form: the Long comes through the Continuation.
 */
package app.domain.repository;

import kotlin.coroutines.Continuation;

public interface SuspendingRepository {
    Object load(Continuation<? super Long> c);
}
