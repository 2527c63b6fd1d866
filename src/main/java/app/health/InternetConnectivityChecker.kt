package app.health

import kotlinx.coroutines.flow.Flow

/**
 * Tells whether the product's API can be reached, once or as a stream of checks.
 */
interface InternetConnectivityChecker {
    suspend fun check(): Boolean

    fun observe(): Flow<Boolean>
}
