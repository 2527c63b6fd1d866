/*
 * Adapts any java.util.concurrent Lock to SimpleLock by forwarding lock and unlock. Subclasses
 * reach the wrapped lock through getLock.
 */
package app.lock

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.reflect.jvm.internal.impl.storage.SimpleLock

public open class DelegatingLock(
    private val delegate: Lock = ReentrantLock(),
) : SimpleLock {
    protected fun getLock(): Lock = delegate

    override fun lock() {
        delegate.lock()
    }

    override fun unlock() {
        delegate.unlock()
    }
}
