package app.db

import arrow.core.nonFatalOrThrow
import arrow.core.raise.fold
import app.cache.CacheMiss
import com.calralia.sdk.core.sqldelight.CalraliaSdkDatabase
import com.calralia.sdk.model.OperatorIdRequest
import app.flow.EventHandler
import app.mapper.CountryOperatorMapper
import app.mapper.ImageMapper
import app.mapper.NetworkMapper
import resource.DataResourceBuilder
import result.ApiError
import result.ErrorSignal
import result.NotFoundError

@Suppress("ComplexMethod", "ComplexCondition", "LongMethod")
internal fun countryOperators(database: CalraliaSdkDatabase): EventHandler {
    return object : EventHandler {
        override suspend fun handle(
            operation: DataResourceBuilder,
            context: CacheMiss,
        ): Any? {
            return loadCountryOperators(operation, context)
        }

        internal suspend fun loadCountryOperators(raise: DataResourceBuilder, cacheMiss: CacheMiss): Any? {
            try {
                val operatorIdRequest: OperatorIdRequest = cacheMiss.value() as OperatorIdRequest
                // errors raised inside the block are passed on to the outer handler
                return fold(
                    {
                        // Wraps the fold's raise scope so NotFoundError raised here reaches the
                        // typed-error branch below.
                        val scope: DataResourceBuilder = DataResourceBuilder(this, raise)
                        val operatorId: Int = operatorIdRequest.id()
                        val countryOperators =
                            database.renewal.transactionWithResult {
                                database.countryOperatorQueries.selectOperatorsById(operatorId.toLong())
                                    .executeAsList()
                                    .map { countryOperatorDBO ->
                                        val networks = database.renewal
                                            .selectNetworksByOwner(countryOperatorDBO.id, "CountryOperatorDBO")
                                            .executeAsList()
                                            .map { networkDBO -> NetworkMapper.toNetwork(networkDBO) }
                                        // executeAsOne throws when an operator has no image row or
                                        // has more than one, failing the whole lookup.
                                        val imageDBO = database.firebaseToken
                                            .selectImageByOwner(countryOperatorDBO.id.toInt(), "CountryOperatorDBO")
                                            .executeAsOne()
                                        CountryOperatorMapper.toCountryOperator(
                                            countryOperatorDBO, ImageMapper.toImage(imageDBO),
                                            networks = networks
                                        )
                                    }
                            }
                        // An empty list is reported as NotFoundError, so callers never receive an
                        // empty result.
                        if (countryOperators.isEmpty()) {
                            scope.raiseError(NotFoundError)
                        }
                        countryOperators
                    },
                    { throwable -> raise.raiseError(ErrorSignal(throwable)) },
                    { error: ApiError -> raise.raiseError(error) },
                    { it },
                )
            } catch (d: Throwable) {
                // Errors from the cast or from fold itself land here; fatal throwables are
                // rethrown by nonFatalOrThrow.
                val errorSignal: ErrorSignal = ErrorSignal(d.nonFatalOrThrow())
                raise.raiseError(errorSignal)
            }
        }
    }
}
