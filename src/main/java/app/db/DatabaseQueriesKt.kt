/*
 * Serves a cache miss by loading the access token stored for the current environment, taken from
 * the LocaleProvider in the miss's value. When the first lookup finds no row, a second lookup runs
 * under the "old" key.
 */
package app.db

import app.cash.sqldelight.async.coroutines.awaitAsOneOrNull
import arrow.core.nonFatalOrThrow
import app.cache.CacheMiss
import app.fetch.flow.ConfiguredRaiser
import com.calralia.sdk.core.sqldelight.CalraliaSdkDatabase
import com.calralia.sdk.model.AccessToken
import app.feature.LocaleProvider
import app.flow.EventHandler
import result.ErrorSignal

@Suppress("ComplexMethod", "ComplexCondition", "LongMethod")
internal fun packageLookup(database: CalraliaSdkDatabase): EventHandler {
    return object : EventHandler {
        override suspend fun handle(
            raiser: ConfiguredRaiser,
            input: Any?,
        ): Any? {
            // This cast runs outside loadPackage's try block, so a wrong input type throws to the
            // caller.
            return loadPackage(raiser, input as CacheMiss)
        }

        internal suspend fun loadPackage(raise: ConfiguredRaiser, cacheMiss: CacheMiss): Any? {
            try {
                val localeProvider: LocaleProvider = cacheMiss.value as LocaleProvider
                // falls back to the "old" entry when nothing matches the key
                val accessToken: AccessToken? =
                    database.imageQueries.getToken(localeProvider.environment).awaitAsOneOrNull()
                        ?: database.imageQueries.getToken("old").awaitAsOneOrNull()
                // The token, possibly still null after both lookups, is handed to nonNullOrRaise,
                // whose result is what this handler returns.
                return raise.nonNullOrRaise(accessToken)
            } catch (d: Throwable) {
                // Fatal throwables are rethrown here instead of being wrapped.
                val e: Throwable = d.nonFatalOrThrow()
                raise.raiseError(ErrorSignal(e))
            }
        }
    }
}
