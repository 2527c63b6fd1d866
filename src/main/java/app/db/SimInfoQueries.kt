/*
 * Serves a cache miss for token information by reading the token row stored for the request's
 * environment and building a TokenInformation from it. A missing row, refresh token or expiry is
 * raised through the raiser, and any other non-fatal failure is wrapped in an ErrorSignal.
 */
package app.db

import arrow.core.nonFatalOrThrow
import app.cash.sqldelight.async.coroutines.awaitAsOne
import app.feature.LocaleProvider
import app.flow.EventHandler
import com.calralia.sdk.core.sqldelight.CalraliaSdkDatabase
import com.calralia.sdk.model.AccessToken
import com.calralia.sdk.model.TokenInformation
import app.cache.CacheMiss
import kotlinx.datetime.Instant
import result.DataEmpty
import result.ErrorSignal

// Reads the stored token row for an id and turns it into TokenInformation.
// Raises DataEmpty when the refresh token is blank.
fun createSimInfoHandler(database: CalraliaSdkDatabase): EventHandler {
    return EventHandler { raiser, event ->
        try {
            // The casts expect a cache miss that carries a LocaleProvider; any other event fails
            // here and is reported by the catch below.
            val request = (event as CacheMiss).request as LocaleProvider
            val imageQueries = database.imageQueries
            val record = imageQueries.getTokenInfo(request.environment)
                .awaitAsOne()
            val token = raiser.nonNullOrRaise(record)
            val refreshToken: AccessToken = raiser.nonNullOrRaise(token.refreshToken)
            // takeIf yields null only for a zero length, so only an empty refresh token value
            // raises DataEmpty.
            if ((refreshToken.value.length.takeIf { it > 0 }) == null) {
                raiser.raiseError(DataEmpty.INSTANCE)
            }
            TokenInformation(
                token = token.token,
                refreshToken = refreshToken,
                expires = Instant.parse(
                    raiser.nonNullOrRaise(token.expires)
                ),
            )
        } catch (e: Throwable) {
            // nonFatalOrThrow rethrows fatal throwables such as coroutine cancellation and hands
            // every other one on to be wrapped.
            raiser.raiseError(ErrorSignal(e.nonFatalOrThrow()))
        }
    }
}
