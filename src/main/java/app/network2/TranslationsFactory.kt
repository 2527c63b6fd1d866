/*
 * Turns a NetworkClient into an EventHandler that answers a CacheMiss by fetching a
 * string-to-string translation map over HTTP. The miss key's translation version picks the group
 * query value, and its language code is sent as Accept-Language. A null body or any failure during
 * the request or decoding is raised as NotFoundError. Failures before the request, such as a
 * failed cast, are raised as ErrorSignal.
 */
package app.network2

import arrow.core.nonFatalOrThrow
import app.babel.db.BabelVersion
import app.cache.CacheMiss
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import app.localization.GetTranslationFeature
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import result.ErrorSignal
import result.NotFoundError

fun NetworkClient.createTranslationsSource(): EventHandler =
    object : EventHandler {
        override suspend fun handle(
            raiser: ConfiguredRaiser,
            event: Any?,
        ): Map<String, String> {
            return fetchTranslations(
                api = this@createTranslationsSource,
                raiser = raiser,
                cacheMiss = event as CacheMiss
            )
        }
    }

private suspend fun fetchTranslations(
    api: NetworkClient,
    raiser: ConfiguredRaiser,
    cacheMiss: CacheMiss,
): Map<String, String> {
    try {
        // The cast throws if the key has another type, and the outer catch turns that into
        // ErrorSignal.
        val locale = cacheMiss.key as GetTranslationFeature
        val groupName: String = when (locale.translationVersion) {
            BabelVersion.V1 -> "mobile"
            // This value carries a second parameter, so V2 yields
            // /v2/translations?group=mobile-v15&format=markdown.
            BabelVersion.V2 -> "mobile-v15&format=markdown"
        }
        val path = "/v2/translations?group=${groupName}"

        try {
            return HttpStatement(HttpRequestBuilder().apply {
                // Joined by plain concatenation, so a baseUrl ending in a slash would produce a
                // double slash.
                url(api.baseUrl + path)
                headers.append(HttpHeaders.AcceptLanguage, locale.languageCode)
                method = HttpMethod.Get
            }, api.client).execute().call.body<Map<String, String>?>()
                ?: raiser.raiseError(NotFoundError)
        } catch (e: Throwable) {
            // Fatal throwables are rethrown here, and all others are printed and reported as
            // NotFoundError.
            println(e.nonFatalOrThrow().toString())
            raiser.raiseError(NotFoundError)
        }
    } catch (e: Throwable) {
        raiser.raiseError(ErrorSignal(e.nonFatalOrThrow()))
    }
}
