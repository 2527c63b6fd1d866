/*
 * Stores a cached list of country operators and links each one to the requested id, reporting
 * failures through the raiser. handle casts the event to CacheHit and passes it to
 * saveOperatorIds. That method saves each operator through saveOperator, along with its networks
 * and image, then writes one link row per collected id. The CallGuard is completed on every path
 * after it is created, before the method returns or raises. A ResourceException is mapped to an
 * ApiError, and any other non-fatal throwable is wrapped in an ErrorSignal.
 */
package app.db

import app.cache.CacheHit
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import arrow.core.nonFatalOrThrow
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException
import com.calralia.sdk.core.sqldelight.CalraliaSdkDatabase
import com.calralia.sdk.model.CountryOperator
import com.calralia.sdk.model.OperatorIdRequest
import result.ApiError
import result.DataEmpty
import result.ErrorSignal
import result.NotFoundError

class CountryOperatorTransaction(
    private val database: CalraliaSdkDatabase
) : EventHandler {
    /**
     * An event that is not a CacheHit throws ClassCastException here instead of being reported
     * through the raiser.
     */
    override suspend fun handle(raiser: ConfiguredRaiser, event: Any?) =
        saveOperatorIds(raiser, event as CacheHit)

    suspend fun saveOperatorIds(raiser: ConfiguredRaiser, hit: CacheHit): List<CountryOperator> {
        // These casts sit outside the try, so a wrong request or value type propagates as an
        // exception rather than a raised error.
        val request = hit.request as OperatorIdRequest
        @Suppress("UNCHECKED_CAST")
        val operators = hit.value as List<CountryOperator>?
        if (operators == null) {
            // raiseError must not return here, because the later forEach relies on operators being
            // smart-cast to non-null.
            raiser.raiseError(DataEmpty.INSTANCE)
        }
        val guard = CallGuard(false)
        try {
            val runner = ConfiguredRaiser(guard, raiser)
            val operatorIds = database.queries.run {
                val ids = ArrayList<Long>()
                operators.forEach { operator ->
                    saveOperator(database.queries, operator)
                    operator.networks?.forEach {
                        database.renewalQueries.insertNetwork(
                            network = it.network,
                            serviceType = it.rawServiceType,
                            status = it.status,
                            objectId = operator.id.toLong(),
                            objectTable = "CountryOperatorDBO",
                        )
                    }
                    operator.image?.let {
                        database.firebaseTokenQueries.insertImage(
                            url = it.url,
                            object_id = operator.id,
                            object_table = "CountryOperatorDBO",
                        )
                    }
                    // Ids are kept in operator order, so operators with ids 3 and 5 give [3, 5]
                    // and two link rows.
                    ids.add(operator.id.toLong())
                }
                ids
            }
            // Links every stored operator to the requested item.
            operatorIds.forEach {
                database.simItemQueries.insertOperatorCountry(
                    operatorId = request.id.toLong(),
                    countryId = it,
                )
            }
            guard.complete()
            return operators
        } catch (error: ResourceException) {
            guard.complete()
            val apiErr: ApiError = ErrorMapper.map(error, guard)
            // A ResourceException is reported as its mapped error.
            raiser.raiseError(apiErr)
        } catch (thrown: Throwable) {
            guard.complete()
            // nonFatalOrThrow rethrows fatal throwables such as cancellation instead of letting
            // them be reported.
            val signal = ErrorSignal(thrown.nonFatalOrThrow())
            raiser.raiseError(signal)
        }
    }
}
