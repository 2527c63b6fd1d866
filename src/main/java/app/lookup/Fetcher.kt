package app.lookup

import app.localization.ConfigSource
import arrow.core.Either
import result.ApiError

/**
 * Fetches one language's translations through a ConfigSource as a (V1, V2) pair of maps.
 */
interface Fetcher {
    suspend fun fetch(
        source: ConfigSource,
        key: String,
    ): Either<ApiError, Pair<Map<String, String>, Map<String, String>>>
}
