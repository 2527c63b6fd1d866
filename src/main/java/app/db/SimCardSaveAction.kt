/*
 * Builds an event handler that stores the access and refresh tokens from a cache hit's
 * TokenInformation, together with the locale provider's environment and the expiry, and then
 * returns the same TokenInformation. A null value raises DataEmpty. There is no try block, so
 * failures from the casts or from the insert propagate to the caller.
 */
package app.db

import app.cache.CacheHit
import app.database.TokenDBOQueries
import app.feature.LocaleProvider
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import com.calralia.sdk.core.sqldelight.CalraliaSdkDatabase
import com.calralia.sdk.model.AccessToken
import com.calralia.sdk.model.TokenInformation
import result.DataEmpty

abstract class SimCardSaveAction {
    companion object {
        @JvmStatic
        fun newSimCardSaveAction(database: CalraliaSdkDatabase): EventHandler {
            return object : EventHandler {
                override suspend fun handle(raiser: ConfiguredRaiser, data: Any?): Any {
                    data as CacheHit
                    val request: Any? = data.request
                    val value: Any? = data.value
                    if (value == null) {
                        raiser.raiseError(DataEmpty.INSTANCE)
                    }
                    val tokenInformation: TokenInformation = value as TokenInformation
                    val localeProvider: LocaleProvider = request as LocaleProvider
                    val queries: TokenDBOQueries = database.imageQueries
                    val token: AccessToken = tokenInformation.token
                    val refreshToken: AccessToken = tokenInformation.refreshToken
                    val locale: String = localeProvider.environment
                    // The expiry is stored as the text produced by its toString.
                    val expires: String = tokenInformation.expires.toString()
                    queries.insertTokenWithRefresh(token, refreshToken, locale, expires)
                    return tokenInformation
                }
            }
        }
    }
}
