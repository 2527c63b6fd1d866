/*
 * Serves a cache miss keyed by a PackageRequest: it loads the GardaTix row for the request's sim
 * id, loads that row's operator, and combines the two into operator details. All reads run in one
 * transaction inside an Arrow fold. A missing row, a missing operator, a raised error or a thrown
 * exception all end as NotFoundError on the outer raiser. Only failures outside the fold, such as
 * the key cast, become ErrorSignal.
 */
package app.db

import arrow.core.nonFatalOrThrow
import arrow.core.raise.ensure
import arrow.core.raise.fold
import app.cache.CacheMiss
import com.calralia.sdk.core.sqldelight.CalraliaSdkDatabase
import com.calralia.sdk.model.Operator
import com.calralia.sdk.model.GardaTix
import com.calralia.sdk.model.PackageRequest
import app.flow.EventHandler
import app.cash.sqldelight.async.coroutines.awaitAsOneOrNull
import app.database2.getOperatorById
import app.fetch.flow.ConfiguredRaiser
import app.mapper.toOperatorDetails
import result.ApiError
import result.ErrorSignal
import result.NotFoundError

@Suppress("ComplexMethod", "ComplexCondition", "LongMethod")
internal fun packageOperator(database: CalraliaSdkDatabase): EventHandler {
    return object : EventHandler {
        override suspend fun handle(
            operation: ConfiguredRaiser,
            context: Any?,
        ): Any? {
            return loadPackageOperator(operation, context as CacheMiss)
        }

        suspend fun loadPackageOperator(raise: ConfiguredRaiser, cacheMiss: CacheMiss): Any? {
            try {
                // Unlike the other loaders, the request is read from the miss's key, not its
                // value.
                val request: PackageRequest = cacheMiss.key as PackageRequest
                // any failure inside the block is reported as not found
                return fold<ApiError, GardaTix, Any?>(
                    {
                        val scope = ConfiguredRaiser(this, raise)
                        database.simUsageQueries.transactionWithResult {
                            val gardaTixDBO = database.simUsageQueries
                                .queryGardaTixById(request.simId.toLong()).awaitAsOneOrNull()
                            // Null stays null here so the single check below reports it; an
                            // unknown simId gives no row and ends as NotFoundError.
                            val productResponse: GardaTix? = if (gardaTixDBO == null) {
                                null
                            } else {
                                val operatorDBO: Operator? = database
                                    .let { getOperatorById(it, gardaTixDBO.operatorId) }
                                // Arrow's ensure carries a contract, so after it operatorDBO is
                                // treated as non-null when passed to toOperatorDetails.
                                scope.ensure(operatorDBO != null) { NotFoundError }
                                gardaTixDBO.toOperatorDetails(operatorDBO)
                            }
                            // Covers the case with no installation for the eSIM id, where
                            // productResponse is null.
                            scope.ensure(productResponse != null) { NotFoundError }
                            // Non-null after the ensure above, which matches the fold's GardaTix
                            // success type.
                            productResponse
                        }
                    },
                    { raise.raiseError(NotFoundError) },
                    { _: ApiError -> raise.raiseError(NotFoundError) },
                    { it },
                )
            } catch (d: Throwable) {
                // Fatal throwables are rethrown; other exceptions from outside the fold, such as a
                // failed key cast, become ErrorSignal rather than NotFoundError.
                raise.raiseError(ErrorSignal(d.nonFatalOrThrow()))
            }
        }
    }
}
