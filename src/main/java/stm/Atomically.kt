/*
 * Runs the block against a fresh TransactionLog repeatedly until commit returns true, then returns
 * that attempt's result. A thrown exception is retried only while the log fails isValid.
 */
package stm

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation

class Atomically<A>(private val block: (TransactionLog) -> A) {

    private val cachedContinuation = AtomicReference<Continuation<*>?>(null)

    suspend fun atomically(): A {
        while (true) {
            // A new log each pass, so nothing read or written in a failed attempt carries over.
            val log = TransactionLog()
            try {
                val result = block(log)
                if (log.commit()) {
                    return result
                }
                // not valid/commit failed: retry loop
            } catch (throwable: Throwable) {
                if (!log.isValid()) {
                    // skip this attempt; transaction conflicted
                    continue
                }
                throw throwable
            }
        }
    }

    /**
     * Hands out the stored continuation and clears the slot in one atomic step, so at most one
     * caller gets it.
     */
    fun takeContinuation(): Continuation<*>? = cachedContinuation.getAndSet(null)
}
