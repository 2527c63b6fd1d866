/*
 * Wraps a lock so that waiting to acquire it can be broken off by a cancellation check.
 * Acquisition is retried in 50 ms slices, with the check run between slices.
 */
package app.lock

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

public class CancellableLock(
    delegate: Lock,
    private val checkCancelled: Runnable,
    private val interruptedExceptionHandler: (InterruptedException) -> Unit,
) : DelegatingLock(delegate) {
    override fun lock() {
        try {
            while (!getLock().tryLock(50, TimeUnit.MILLISECONDS)) {
                checkCancelled.run()
            }
        } catch (e: InterruptedException) {
            // The lock was not acquired when this runs, so lock() returns without holding it.
            interruptedExceptionHandler(e)
        }
    }

    public constructor(
        checkCancelled: Runnable,
        interruptedExceptionHandler: (InterruptedException) -> Unit,
    ) : this(ReentrantLock(), checkCancelled, interruptedExceptionHandler)
}
