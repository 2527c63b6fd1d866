/*
 * Serializes SimplePool's acquire and release by running both under one private lock.
 */
package pool

class SynchronizedPool(maxPoolSize: Int) : SimplePool(maxPoolSize) {
    private val lock = Any()

    override fun acquire(): Any? {
        synchronized(lock) {
            return super.acquire()
        }
    }

    override fun release(instance: Any): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }
}
