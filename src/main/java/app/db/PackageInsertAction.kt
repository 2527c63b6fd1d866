/*
 * Builds an event handler that takes a cache hit carrying a PackageRequest and a SimUsage, and
 * stores that usage as one row through the database's settingsQueries. The handler unpacks the hit
 * and raises DataEmpty when the value is null. It then copies the SimUsage fields into a
 * SimUsageDBO and inserts it inside a try block that holds a CallGuard. A ResourceException goes
 * through ErrorMapper and is reported as NotFoundError; any other non-fatal throwable is wrapped
 * in ErrorSignal. On success the same SimUsage object is returned.
 */
package app.db

import arrow.core.nonFatalOrThrow
import app.cache.CacheHit
import app.database.SimUsageDBO
import app.database.SimUsageQueries
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException
import com.calralia.sdk.core.sqldelight.CalraliaSdkDatabase
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.SimUsage
import result.DataEmpty
import result.ErrorSignal
import result.NotFoundError

abstract class PackageInsertAction {
    companion object {
        @JvmStatic
        fun newPackageInsertAction(database: CalraliaSdkDatabase): EventHandler {
            return object : EventHandler {
                override suspend fun handle(raiser: ConfiguredRaiser, data: Any?): Any {
                    // The cast throws ClassCastException when data is not a CacheHit, including
                    // when it is null, before anything is raised through raiser.
                    data as CacheHit
                    val request: Any? = data.request
                    val value: Any? = data.value
                    if (value == null) {
                        raiser.raiseError(DataEmpty.INSTANCE)
                    }
                    // Both casts throw if the hit carries other types, and a null request fails
                    // the non-null PackageRequest cast.
                    val simUsage: SimUsage = value as SimUsage
                    val packageRequest: PackageRequest = request as PackageRequest
                    val scope: CallGuard = CallGuard(false)
                    try {
                        ConfiguredRaiser(scope, raiser)
                        val queries: SimUsageQueries = database.settingsQueries
                        // Each column up to totalVoice copies the SimUsage field in the same
                        // position, and the last two columns are always written as null.
                        val usageRecord: SimUsageDBO = SimUsageDBO(
                            simUsage.id,
                            simUsage.remaining,
                            simUsage.total,
                            simUsage.expiredAt,
                            simUsage.isUnlimited,
                            simUsage.isUnlimitedText,
                            simUsage.isUnlimitedVoice,
                            simUsage.status,
                            simUsage.updated,
                            simUsage.text,
                            simUsage.voice,
                            simUsage.totalText,
                            simUsage.totalVoice,
                            null,
                            null
                        )
                        queries.insert(usageRecord)
                    } catch (throwable: ResourceException) {
                        // Each failure path completes the scope before mapping or raising, just as
                        // the success path completes it before returning.
                        scope.complete()
                        ErrorMapper.map(throwable, scope)
                        raiser.raiseError(NotFoundError)
                    } catch (error: Throwable) {
                        scope.complete()
                        // nonFatalOrThrow rethrows fatal throwables, so only non-fatal failures
                        // reach ErrorSignal.
                        raiser.raiseError(ErrorSignal(error.nonFatalOrThrow()))
                    }
                    try {
                        scope.complete()
                        return simUsage
                    } catch (throwable: ResourceException) {
                        scope.complete()
                        ErrorMapper.map(throwable, scope)
                        raiser.raiseError(NotFoundError)
                    } catch (error: Throwable) {
                        scope.complete()
                        raiser.raiseError(ErrorSignal(error.nonFatalOrThrow()))
                    }
                }
            }
        }
    }
}
