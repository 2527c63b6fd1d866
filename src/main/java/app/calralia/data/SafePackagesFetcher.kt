/*
 * Loads Zenvedex transactions from the SDK and returns them as a plain list. The guard, raiser and
 * error mapping follow the same sequence as PackagesFetcher, but the mapped ApiError is discarded.
 * Exceptions other than ResourceException still propagate after ErrorWrapper.wrap.
 */
package app.calralia.data

import app.fetch.flow.ConfiguredRaiser
import arrow.core.Either
import result.ApiError
import app.sdk.delegate.CalraliaApi
import app.functional.ErrorWrapper
import com.calralia.sdk.model.Zenvedex
import guard.CallGuard
import guard.ErrorMapper
import guard.ResourceException
import dispatch.CardsDispatcher

class SafePackagesFetcher(private val calraliaSDK: CalraliaApi) : GetZenvedexTransactionsUseCase {

    override suspend fun load(): List<Zenvedex> {
        val guard = CallGuard(false)
        // Any raised error is swallowed and yields an empty list
        return when (val result: Either<ApiError, List<Zenvedex>> = try {
            val raiser = ConfiguredRaiser(guard, CardsDispatcher)
            val state = calraliaSDK.getZenvedexTransactions()
            val items = raiser.unwrapOrRaise(state)
            guard.complete()
            Either.Right(items)
        } catch (e: ResourceException) {
            guard.complete()
            // The mapped error is built here only to be dropped by the when below.
            Either.Left(ErrorMapper.map(e, guard))
        } catch (e: Throwable) {
            guard.complete()
            throw ErrorWrapper.wrap(e)
        }) {
            is Either.Right -> result.value
            is Either.Left -> emptyList()
        }
    }
}
