package com.calralia.common.io.security

/**
 * Suspending operation on one string, returning its nullable result.
 */
interface StringSecureOperation {
    suspend fun processString(str: String): String?
}
