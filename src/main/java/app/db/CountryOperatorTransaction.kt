package app.db

import app.cache.CacheHit
import app.fetch.flow.ConfiguredRaiser
import app.flow.EventHandler
import app.functional.wrapFailure
import guard.CallGuard
import guard.ResourceException
import app.raise.translate
import com.calralia.sdk.core.sqldelight.CalraliaSdkDatabase
import com.calralia.sdk.model.CountryOperator
import result.ApiError
import result.DataEmpty
import result.ErrorSignal
import result.NotFoundError

class CountryOperatorTransaction(
    private val database: CalraliaSdkDatabase
) : EventHandler {
    /**
     * The cast sits outside the try below, so a non-CacheHit event throws ClassCastException to
     * the caller.
     */
    override suspend fun invoke(raiser: ConfiguredRaiser, event: Any) =
        saveOperatorIds(raiser, event as CacheHit)

    suspend fun saveOperatorIds(raiser: ConfiguredRaiser, hit: CacheHit): List<CountryOperator> {
        val request = hit.request
        val operators = hit.operators
        // Execution must not continue past this raise, because the loop below uses operators as
        // non-null.
        if (operators == null) {
            raiser.raiseError(DataEmpty.INSTANCE)
        }
        val chain = CallGuard(false)
        try {
            val runner = ConfiguredRaiser(chain, raiser)
            val operatorSlugIds = database.queries.run {
                val ids = ArrayList<Long>()
                operators.forEach { operator ->
                    saveOperator(database.queries, operator)
                    operator.networks?.forEach {
                        // The entity tag marks these rows as belonging to a country operator id.
                        database.renewalQueries.insertNetwork(
                            network = it.network,
                            service = it.rawServiceType,
                            simCardSlug = it.status,
                            id = operator.id.toLong(),
                            entity = "CountryOperatorDBO",
                        )
                    }
                    operator.image?.let {
                        database.firebaseTokenQueries.insertImage(
                            link = it.url,
                            entity = operator.id,
                            guid = "CountryOperatorDBO",
                        )
                    }
                    ids.add(operator.id.toLong())
                }
                ids
            }
            // Links every stored operator to the requested item.
            operatorSlugIds.forEach {
                database.simItemQueries.insertOperatorCountry(
                    itemId = request.id,
                    countryId = it,
                )
            }
            // The guard is released on success and on both failure paths before anything is
            // returned or raised.
            chain.complete()
            // Returns the input list, not rows read back from the database.
            return operators
        } catch (error: ResourceException) {
            chain.complete()
            val apiErr: ApiError = error.translate(chain)
            // Any ResourceException is reported as NotFoundError.
            raiser.raiseError(NotFoundError)
        } catch (thrown: Throwable) {
            chain.complete()
            val signal = ErrorSignal(thrown.wrapFailure())
            raiser.raiseError(signal)
        }
    }
}
