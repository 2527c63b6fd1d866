/*
 * Stores one value in memory; get returns null until set, and each set overwrites it.
 */
package com.calralia.analytics.cache

class ViewModelAnalyticsCacheImpl : ViewModelAnalyticsCache {
    private var value : Any? = null
    override fun set(value: Any?) {
        this.value = value
    }

    override fun get(): Any? {
        return value
    }
}
