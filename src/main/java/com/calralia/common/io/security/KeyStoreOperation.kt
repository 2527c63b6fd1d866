package com.calralia.common.io.security

/**
 * Key store work that suspends; the result is the stored key, and any of the crypto exceptions
 * (invalid key or algorithm, key store, padding, block size) may escape.
 */
interface KeyStoreOperation {
    suspend fun execute(): String
}
