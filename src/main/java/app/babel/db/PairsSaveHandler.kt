package app.babel.db

import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import app.localization.TranslationRequest
import app.cache.CacheHit
import result.DataEmpty
import result.NotFoundError
import u9.e_2

/**
 * Persists a fetched translation map on a cache hit and passes it through.
 */
fun InputType.createPairsSaveHandler() = object : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, suspendable: CacheHit): Map<String, String> {
        // A hit without a value is raised as empty data.
        val result = suspendable.cachedValue ?: raiser.raiseError(DataEmpty.INSTANCE)
        val input = suspendable.request as TranslationRequest

        return try {
            // All rows commit together, so a failed insert leaves no partial language set.
            queries.transactionWithResult {
                // Column order passes value before key.
                result.forEach { (key, value) ->
                    queries.insertTranslation(input.languageId, value, key, input.style)
                }
                result
            }
        } catch (e: Throwable) {
            // rethrows fatal throwables
            e_2.a(e)
            // Storage failures are reported as not found.
            raiser.raiseError(NotFoundError)
        }
    }
}
