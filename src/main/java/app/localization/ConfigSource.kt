package app.localization

import arrow.core.Either
import result.ApiError

/**
 * Fetches one language's translations at one version; the result comes back through the
 * continuation, a Left when the fetch failed.
 */
interface ConfigSource {
    suspend fun fetchConfig(f: GetTranslationFeature): Either<ApiError, Map<String, String>>
}
