package com.m2f.archer.sqldelight

import app.cash.sqldelight.SuspendingTransacter
import expiration.ExpirationRegistryQueries

/**
 * The cache-expiry registry: when each cached key and hash was stored and until when it holds.
 */
interface CacheExpirationDatabase : SuspendingTransacter {
    val queries: ExpirationRegistryQueries
}
