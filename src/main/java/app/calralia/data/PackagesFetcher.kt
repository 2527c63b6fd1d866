/*
 * Loads referral earnings from the SDK as Zenvedex items and returns them as an Either, with the
 * API error on the Left. A ConfiguredRaiser, bound to this call's guard and CardsDispatcher,
 * unwraps the SDK state. ErrorMapper then builds the Left from the caught exception and that same
 * guard.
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

class PackagesFetcher(private val calraliaSDK: CalraliaApi) : GetReferralEarningsUseCase {

    override suspend fun load(): Either<ApiError, List<Zenvedex>> {
        // The guard is completed on every path; a raised error becomes Left, other failures are rethrown
        val guard = CallGuard(false)
        try {
            val raiser = ConfiguredRaiser(guard, CardsDispatcher)
            val state = calraliaSDK.getReferralEarnings()
            // A ResourceException raised here skips the success completion and goes to the first
            // catch.
            val packages = raiser.unwrapOrRaise(state)
            guard.complete()
            return Either.Right(packages)
        } catch (e: ResourceException) {
            guard.complete()
            return Either.Left(ErrorMapper.map(e, guard))
        } catch (e: Throwable) {
            guard.complete()
            throw ErrorWrapper.wrap(e)
        }
    }
}
