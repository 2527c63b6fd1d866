/*
 * Serves a cache miss by reading the token stored for the platform and device of the
 * RegisterDeviceFeature in the miss's value, using a single lookup with no fallback key.
 */
package app.db

import arrow.core.nonFatalOrThrow
import app.cache.CacheMiss
import app.cash.sqldelight.async.coroutines.awaitAsOneOrNull
import app.fetch.flow.ConfiguredRaiser
import com.calralia.sdk.core.sqldelight.CalraliaSdkDatabase
import com.calralia.sdk.internal.features.RegisterDeviceFeature
import app.flow.EventHandler
import result.ErrorSignal

@Suppress("ComplexMethod", "ComplexCondition", "LongMethod")
internal fun registerDevice(calraliaSdkDatabase: CalraliaSdkDatabase): EventHandler {
    return object : EventHandler {
        override suspend fun handle(
            raiser: ConfiguredRaiser,
            input: Any?,
        ): Any? {
            // The cast sits outside the loader's try, so a wrong input type throws to the caller.
            return registerDeviceLoader(raiser, input as CacheMiss)
        }

        internal suspend fun registerDeviceLoader(raise: ConfiguredRaiser, cacheMiss: CacheMiss): Any? {
            try {
                val feature: RegisterDeviceFeature = cacheMiss.value as RegisterDeviceFeature
                // The possibly-null row is handed straight to nonNullOrRaise, whose result is
                // returned as is.
                return raise.nonNullOrRaise(
                    calraliaSdkDatabase.tokenQueries.getToken(feature.platform, feature.device).awaitAsOneOrNull()
                )
            } catch (d: Throwable) {
                // Fatal throwables are rethrown; others, including a failed value cast, are raised
                // as ErrorSignal.
                val unwrap: Throwable = d.nonFatalOrThrow()
                raise.raiseError(ErrorSignal(unwrap))
            }
        }
    }
}
