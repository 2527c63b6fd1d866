package app.db

import arrow.core.nonFatalOrThrow
import arrow.core.raise.ensure
import arrow.core.raise.fold
import app.cache.CacheMiss
import com.calralia.sdk.core.sqldelight.CalraliaSdkDatabase
import com.calralia.sdk.model.Operator
import com.calralia.sdk.model.OrderRequest
import com.calralia.sdk.model.ProductResponse
import app.flow.EventHandler
import app.mapper.OperatorDetailsMapper
import app.database2.OperatorRepository
import resource.DataResourceBuilder
import result.ApiError
import result.ErrorSignal
import result.NotFoundError

@Suppress("ComplexMethod", "ComplexCondition", "LongMethod")
internal fun packageOperator(database: CalraliaSdkDatabase): EventHandler {
    return object : EventHandler {
        override suspend fun handle(
            operation: DataResourceBuilder,
            context: CacheMiss,
        ): Any? {
            return loadPackageOperator(operation, context)
        }

        internal suspend fun loadPackageOperator(raise: DataResourceBuilder, cacheMiss: CacheMiss): Any? {
            try {
                val orderRequest: OrderRequest = cacheMiss.value() as OrderRequest
                // any failure inside the block is reported as not found
                return fold(
                    {
                        val scope: DataResourceBuilder = DataResourceBuilder(this, raise)
                        // The installation and operator are read in one transaction so both reads
                        // agree.
                        database.gardaTixQueries.transactionWithResult {
                            val gardaTixDBO = database.gardaTixQueries
                                .selectByOrderId(orderRequest.id).executeAsOneOrNull()
                            val productResponse: ProductResponse? = if (gardaTixDBO == null) {
                                null
                            } else {
                                val operatorDBO: Operator? = database
                                    .let { OperatorRepository.loadOperator(it, gardaTixDBO.operatorId) }
                                // An installation whose operator is missing is treated as not
                                // found rather than mapped with a null operator.
                                scope.ensure(operatorDBO != null) { NotFoundError }
                                OperatorDetailsMapper.toOperatorDetails(gardaTixDBO, operatorDBO)
                            }
                            // Covers the case with no installation for the order id, where
                            // productResponse is null.
                            scope.ensure(productResponse != null) { NotFoundError }
                            productResponse
                        }
                    },
                    { raise.raiseError(NotFoundError) },
                    { _: ApiError -> raise.raiseError(NotFoundError) },
                    { it },
                )
            } catch (d: Throwable) {
                // Only failures outside the fold, such as the cast of the key, become an
                // ErrorSignal.
                raise.raiseError(ErrorSignal(d.nonFatalOrThrow()))
            }
        }
    }
}
