/*
 * Forwards all cache calls to a delegate, by default a new in-memory cache.
 */
package com.calralia.analytics.cache

abstract class DelegatingAnalyticsCache(
    private val delegate: ViewModelAnalyticsCache = ViewModelAnalyticsCache.inMemory<Any?>()
): ViewModelAnalyticsCache by delegate
