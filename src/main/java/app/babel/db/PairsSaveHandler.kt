/*
 * Builds an event handler that stores a cache hit's pairs under its request's language code and
 * version, then returns the same map.
 */
package app.babel.db

import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import app.localization.GetTranslationFeature
import app.cache.CacheHit
import result.DataEmpty
import result.NotFoundError
import arrow.core.nonFatalOrThrow

fun InputType.createPairsSaveHandler() = object : EventHandler {
    override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): Map<String, String> {
        val cacheHit = input as CacheHit
        @Suppress("UNCHECKED_CAST")
        val result = cacheHit.cachedValue as Map<String, String>? ?: raiser.raiseError(DataEmpty.INSTANCE)
        val request = cacheHit.request as GetTranslationFeature

        return try {
            // All inserts share one transaction, so a failing insert rolls back the pairs written
            // before it.
            queries.transactionWithResult {
                result.forEach { (key, value) ->
                    queries.insertTranslation(request.languageCode, value, key, request.translationVersion)
                }
                result
            }
        } catch (e: Throwable) {
            // rethrows fatal throwables
            e.nonFatalOrThrow()
            // A non-fatal failure while saving is reported as NotFoundError.
            raiser.raiseError(NotFoundError)
        }
    }
}
