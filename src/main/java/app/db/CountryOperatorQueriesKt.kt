/*
 * Serves a cache miss for an operator id by reading that operator's country operators from the
 * database and returning them as a list. The handle entry casts the input to CacheMiss and passes
 * it to loadCountryOperators. That method reads the request and runs every query in one
 * transaction, attaching networks and an optional image to each row. An empty result or any
 * failure is reported through the ConfiguredRaiser it was given.
 */
package app.db

import arrow.core.nonFatalOrThrow
import arrow.core.raise.fold
import app.cache.CacheMiss
import app.cash.sqldelight.async.coroutines.awaitAsList
import app.cash.sqldelight.async.coroutines.awaitAsOneOrNull
import app.fetch.flow.ConfiguredRaiser
import com.calralia.sdk.core.sqldelight.CalraliaSdkDatabase
import com.calralia.sdk.model.OperatorIdRequest
import app.flow.EventHandler
import app.mapper.toCountryOperator
import app.mapper.toImage
import app.mapper.toNetwork
import result.ApiError
import result.ErrorSignal
import result.NotFoundError

@Suppress("ComplexMethod", "ComplexCondition", "LongMethod")
internal fun countryOperators(database: CalraliaSdkDatabase): EventHandler {
    return object : EventHandler {
        override suspend fun handle(
            raiser: ConfiguredRaiser,
            input: Any?,
        ): Any? {
            // This cast runs before loadCountryOperators' try block, so an input that is not a
            // CacheMiss throws a ClassCastException to the caller instead of being raised as an
            // ErrorSignal.
            return loadCountryOperators(raiser, input as CacheMiss)
        }

        internal suspend fun loadCountryOperators(raise: ConfiguredRaiser, cacheMiss: CacheMiss): Any? {
            try {
                // A value of another type fails this cast inside the try, and the outer catch
                // turns it into an ErrorSignal.
                val operatorIdRequest: OperatorIdRequest = cacheMiss.value as OperatorIdRequest
                // errors raised inside the block are passed on to the outer handler
                return fold(
                    {
                        // Combines the fold's Raise receiver with the outer raiser; scope is used
                        // below for the empty-result check.
                        val scope = ConfiguredRaiser(this, raise)
                        val operatorId: Int = operatorIdRequest.id
                        val countryOperators =
                            database.transactionWithResult {
                                // Child rows are looked up by the country operator's id plus the
                                // type tag "CountryOperatorDBO"; the image query takes that id
                                // narrowed to Int.
                                database.queries.selectCountryOperatorsByOperatorId(operatorId.toLong())
                                    .awaitAsList()
                                    .map { countryOperatorDBO ->
                                        val networks = database.renewalQueries
                                            .selectNetworksByObjectId(countryOperatorDBO.id, "CountryOperatorDBO")
                                            .awaitAsList()
                                            .map { networkDBO -> networkDBO.toNetwork() }
                                        // An operator saved without an image has no image row and
                                        // is read back with no image.
                                        val imageDBO = database.firebaseTokenQueries
                                            .getImageById(countryOperatorDBO.id.toInt(), "CountryOperatorDBO")
                                            .awaitAsOneOrNull()
                                        countryOperatorDBO.toCountryOperator(
                                            imageDBO?.toImage(),
                                            networks = networks
                                        )
                                    }
                            }
                        // The empty check runs after the transaction has returned, so an operator
                        // id with no rows is raised as NotFoundError with no transaction open; an
                        // id with two country operators returns a list of two.
                        if (countryOperators.isEmpty()) {
                            scope.raiseError(NotFoundError)
                        }
                        // Becomes the fold's success value and is passed through unchanged; thrown
                        // exceptions are wrapped in ErrorSignal and raised errors are forwarded as
                        // they are.
                        countryOperators
                    },
                    { throwable -> raise.raiseError(ErrorSignal(throwable)) },
                    { error: ApiError -> raise.raiseError(error) },
                    { it },
                )
            } catch (d: Throwable) {
                // nonFatalOrThrow rethrows fatal throwables such as cancellation, so only
                // non-fatal ones reach the raiser.
                val errorSignal: ErrorSignal = ErrorSignal(d.nonFatalOrThrow())
                raise.raiseError(errorSignal)
            }
        }
    }
}
