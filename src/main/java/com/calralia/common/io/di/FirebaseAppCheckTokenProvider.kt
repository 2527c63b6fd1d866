/*
 * Supplies an App Check token through TokenProvider, returning null in debug builds and otherwise
 * asking the resolver. Host-lookup and connection failures, c_2 exceptions whose c() value is
 * listed, and l_2 exceptions with exactly the message "Too many attempts." are retried with
 * growing delays. Any other exception is logged and yields null. The attempt counter passes back
 * and forth between fetchTokenWithRetry and retryWithBackoff, which call each other recursively.
 */
package com.calralia.common.io.di

import java.net.ConnectException
import java.net.UnknownHostException
import flavour.AppFlavourProvider
import kotlinx.coroutines.delay
import timber.log.Timber
import token.TokenProvider
import wb0.c_2
import hc0.l_2
import kotlin.math.pow

class FirebaseAppCheckTokenProvider(
    private val appFlavourProvider: AppFlavourProvider,
    private val firebaseTokenResolver: FirebaseTokenResolver
) : TokenProvider {

    /**
     * Builds the default resolver, so callers only need a flavour provider.
     */
    constructor(appFlavourProvider: AppFlavourProvider) : this(
        appFlavourProvider = appFlavourProvider,
        firebaseTokenResolver = FirebaseTokenResolverImpl()
    )

    override suspend fun getToken(): String? {
        return if (appFlavourProvider.isDebug()) {
            null
        } else {
            requestToken()
        }
    }

    /**
     * Starts the attempt count at 0 and skips the debug check.
     */
    suspend fun requestToken(): String? = fetchTokenWithRetry(0)

    // Waits 2^attempt seconds before the next try, giving up after three attempts.
    private suspend fun retryWithBackoff(attempt: Int, error: Throwable): String? {
        if (attempt >= 3) {
            logError(error, "Failed to fetch Firebase App Check token after 3 attempts.")
            return null
        }
        // Attempts 0, 1 and 2 wait 1000, 2000 and 4000 ms, so at most four resolve calls run
        // before attempt 3 logs and returns null.
        val delayMillis = 2.0.pow(attempt.toDouble()).toInt() * 1000L
        delay(delayMillis)
        return fetchTokenWithRetry(attempt + 1)
    }

    private suspend fun fetchTokenWithRetry(attempt: Int): String? = try {
        firebaseTokenResolver.resolveToken()
    } catch (e: UnknownHostException) {
        retryWithBackoff(attempt, e)
    } catch (e: ConnectException) {
        retryWithBackoff(attempt, e)
    } catch (e: Exception) {
        when {
            isRecoverableError(e) || isTooManyAttempts(e) -> {
                retryWithBackoff(attempt, e)
            }
            else -> {
                logError(e, "Firebase AppCheck failed.")
                null
            }
        }
    }

    private fun isRecoverableError(e: Exception): Boolean {
        return e is c_2 && recoverableIntegrityErrors.contains(e.c())
    }

    private fun isTooManyAttempts(e: Exception): Boolean {
        return e is l_2 && e.message == "Too many attempts."
    }

    private fun logError(error: Throwable, message: String) {
        Timber.e(error, message)
    }

    private companion object {
        val recoverableIntegrityErrors: Set<Int> = setOf(
            -3, -12, -100, -17, -8
        )
    }
}
