package app.lookup

import app.babel.db.BabelVersion
import app.localization.GetTranslationFeature
import app.localization.ConfigSource
import arrow.core.Either
import result.ApiError

/**
 * Fetcher for V1 version - fetches from V1 and returns empty map for V2.
 */
class Version1Fetcher : Fetcher {
    override suspend fun fetch(
        source: ConfigSource,
        key: String,
    ): Either<ApiError, Pair<Map<String, String>, Map<String, String>>> {
        // A Left from the V1 request passes through unchanged; only a Right is paired.
        return source.fetchConfig(GetTranslationFeature(key, BabelVersion.V1)).map {
            // V1 data goes first; the V2 slot is an empty map, never null.
            Pair(it, emptyMap<String, String>())
        }
    }
}
