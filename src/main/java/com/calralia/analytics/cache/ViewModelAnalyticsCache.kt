/*
 * A single-slot store for one untyped value; inMemory returns a new ViewModelAnalyticsCacheImpl on
 * each call.
 */
package com.calralia.analytics.cache

interface ViewModelAnalyticsCache {
    fun set(value: Any?)
    fun get(): Any?

    companion object {
        fun <T> inMemory(): ViewModelAnalyticsCache {
            return ViewModelAnalyticsCacheImpl()
        }
    }
}
