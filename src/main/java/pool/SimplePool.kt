/*
 * A fixed-capacity object pool stacks released instances in an array and hands back the most
 * recently released one first. acquire returns null when the pool is empty. release throws if the
 * instance is already pooled and returns false once the pool is full.
 */
package pool

import androidx.core.util.Pools

open class SimplePool(maxPoolSize: Int) : Pools.Pool<Any> {
    private val pool: Array<Any?>
    private var size: Int = 0

    init {
        require(maxPoolSize > 0) {
            "The max pool size must be > 0"
        }
        pool = arrayOfNulls(maxPoolSize)
    }

    /**
     * Compares by identity, and scans only the filled slots.
     */
    private fun contains(instance: Any?): Boolean {
        (0 until size)
            .forEach {
                if (pool[it] === instance) return true
            }

        return false
    }

    override fun acquire(): Any? {
        if (size > 0) {
            val lastPooledIndex = size - 1
            pool[lastPooledIndex].apply {
                pool[lastPooledIndex] = null
                size--
                return this
            }
        }

        return null
    }

    override fun release(instance: Any): Boolean {
        check(contains(instance).not()) {
            "Already in the pool!"
        }

        return if (size < pool.size) {
            pool[size] = instance

            size++

            true
        } else false
    }
}
