/*
 * Builds an event handler that saves an access token on a cache hit and passes that same token on
 * as its result. The locale environment of the hit's request is saved together with the token.
 */
package app.db

import app.cache.CacheHit
import app.fetch.flow.ConfiguredRaiser
import app.feature.LocaleProvider
import app.flow.EventHandler
import result.DataEmpty
import com.calralia.sdk.core.sqldelight.CalraliaSdkDatabase
import com.calralia.sdk.model.AccessToken

abstract class ItemUpdater {

    companion object {

        fun createItemUpdater(database: CalraliaSdkDatabase): EventHandler {
            return object : EventHandler {
                override suspend fun handle(raiser: ConfiguredRaiser, input: Any?): AccessToken {
                    val hit = input as CacheHit
                    val provider = hit.request
                    val token = hit.value
                    // A hit whose value is null is reported as DataEmpty, and nothing is written.
                    if (token != null) {
                        val accessToken = token as AccessToken
                        val localeProvider = provider as LocaleProvider
                        val tokenQueries = database.imageQueries
                        val locale = localeProvider.environment
                        tokenQueries.insertToken(accessToken, locale)
                        return accessToken
                    } else {
                        // This branch has no return, yet the function must return AccessToken, so
                        // raiseError cannot return normally here.
                        raiser.raiseError(DataEmpty.INSTANCE)
                    }
                }
            }
        }
    }
}
