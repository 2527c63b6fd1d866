/*
 * Answers a cache miss by reading every stored SIM installation and pairing each row with its
 * operator inside one transaction on the database receiver. Failures inside the transaction go
 * through an inner ConfiguredRaiser built on a fresh CallGuard. The guard is completed on each
 * inner exit path, and inner failures are reported as NotFoundError. Failures outside that block
 * are wrapped in ErrorSignal.
 */
package app.db

import arrow.core.nonFatalOrThrow
import app.cache.CacheMiss
import app.cash.sqldelight.async.coroutines.awaitAsList
import app.database2.getOperatorById
import app.fetch.flow.ConfiguredRaiser
import app.feature.OfflineInstallationRequestData
import app.flow.EventHandler
import app.mapper.toOperatorDetails
import result.ErrorSignal
import result.NotFoundError
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException
import com.calralia.sdk.core.sqldelight.CalraliaSdkDatabase
import com.calralia.sdk.model.GardaTix

/**
 * Builds a handler that turns every stored installation row into one GardaTix with its operator, reading all rows
 * inside a single transaction.
 */
fun CalraliaSdkDatabase.createOperatorListFetcher(): EventHandler =
    object : EventHandler {
        override suspend fun handle(
            raiser: ConfiguredRaiser,
            input: Any?
        ): List<GardaTix> {
            // This cast sits outside every try, so input that is not a CacheMiss throws
            // ClassCastException straight to the caller instead of being raised.
            val cacheMiss = input as CacheMiss
            try {
                // A payload of another type fails here, lands in the outer catch and is raised as
                // ErrorSignal.
                val req = cacheMiss.value as OfflineInstallationRequestData
                val guard = CallGuard(false)
                val innerRaiser = ConfiguredRaiser(guard, raiser)
                try {
                    val result =
                        simUsageQueries.transactionWithResult {
                            // All rows are loaded before mapping, so an empty table gives an empty
                            // list rather than an error.
                            val usages= simUsageQueries.queryAllSimInstallations().awaitAsList()
                            val operatorDetails =mutableListOf<GardaTix>()
                            usages.forEach {
                                // A row whose operatorId has no operator raises NotFoundError
                                // instead of adding a partial entry, so three rows with the second
                                // operator missing yield no list at all.
                                operatorDetails.add(
                                    it.toOperatorDetails(
                                        operator =  getOperatorById(
                                        this@createOperatorListFetcher,
                                        it.operatorId
                                    )?:
                                        innerRaiser.raiseError(NotFoundError)
                                    )
                                )

                            }

                            return@transactionWithResult operatorDetails
                        }
                    guard.complete()
                    return result
                } catch (e: ResourceException) {
                    guard.complete()
                    // The resource failure is handed to ErrorMapper with the guard, but the caller
                    // still sees NotFoundError.
                    ErrorMapper.map(e, guard)
                    raiser.raiseError(NotFoundError)
                } catch (e: Throwable) {
                    guard.complete()
                    // nonFatalOrThrow rethrows fatal throwables, including coroutine cancellation,
                    // so only non-fatal ones are turned into NotFoundError.
                    e.nonFatalOrThrow()
                    raiser.raiseError(NotFoundError)
                }
            }catch (e:Throwable){
                val error =  e.nonFatalOrThrow()
                raiser.raiseError(ErrorSignal(error))
            }
        }
    }
