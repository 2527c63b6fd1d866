/*
 * Serves a cache miss for the validity of one SIM by reading its stored usage row and mapping it
 * to usage info. The read runs under a per-event CallGuard that is completed on every exit. A
 * ResourceException is raised as whatever ErrorMapper.map returns for it, and any other non-fatal
 * failure becomes an ErrorSignal.
 */
package app.db

import arrow.core.nonFatalOrThrow
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import app.cash.sqldelight.async.coroutines.awaitAsOneOrNull
import app.mapper.toSimUsageInfo
import com.calralia.sdk.core.sqldelight.CalraliaSdkDatabase
import com.calralia.sdk.model.PackageRequest
import app.cache.CacheMiss
import result.ErrorSignal
import result.NotFoundError
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException

// Reads the stored usage of one SIM by id; raises NotFoundError when there is none.
fun createSimValidityHandler(database: CalraliaSdkDatabase): EventHandler {
    return EventHandler { raiser, event ->
        try {
            // The casts expect a cache miss that carries a PackageRequest; any other event is
            // caught by the outermost catch.
            val request = (event as CacheMiss).request as PackageRequest
            val callGuard = CallGuard(false)
            try {
                val emptyCardsSignal = ConfiguredRaiser(callGuard, raiser)
                // awaitAsOneOrNull gives null when no row exists for simId, and the next line
                // handles that case.
                val simUsage = database.settingsQueries.getSimUsage(request.simId)
                    .awaitAsOneOrNull()
                val simUsageInfo = simUsage?.toSimUsageInfo() ?: run {
                    emptyCardsSignal.raiseError(NotFoundError)
                }
                // The guard is completed before the mapped info is returned as the handler's
                // result.
                callGuard.complete()
                simUsageInfo
            } catch (ex: ResourceException) {
                callGuard.complete()
                // Here the error that ErrorMapper returns is the one raised, unlike the SIM usage
                // handler, which raises NotFoundError.
                raiser.raiseError(ErrorMapper.map(ex, callGuard))
            } catch (e: Throwable) {
                callGuard.complete()
                raiser.raiseError(ErrorSignal(e.nonFatalOrThrow()))
            }
        } catch (e: Throwable) {
            // nonFatalOrThrow rethrows fatal throwables such as cancellation, so only non-fatal
            // ones are wrapped here.
            raiser.raiseError(ErrorSignal(e.nonFatalOrThrow()))
        }
    }
}
