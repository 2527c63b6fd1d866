package app.lookup

import app.babel.db.BabelVersion
import app.localization.GetTranslationFeature
import app.localization.ConfigSource
import arrow.core.Either
import result.ApiError

/**
 * Fetcher for V2 version - fetches from V2 and returns empty map for V1.
 */
class Version2Fetcher : Fetcher {
    override suspend fun fetch(
        source: ConfigSource,
        key: String,
    ): Either<ApiError, Pair<Map<String, String>, Map<String, String>>> {
        // A Left from the V2 request passes through unchanged; only a Right is paired.
        return source.fetchConfig(GetTranslationFeature(key, BabelVersion.V2)).map {
            // V2 data goes second; the V1 slot is an empty map, never null.
            Pair(emptyMap<String, String>(), it)
        }
    }
}
