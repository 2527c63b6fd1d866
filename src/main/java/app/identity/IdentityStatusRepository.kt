/*
 * Fetches the identity authentication status from the SDK on the IO dispatcher and returns it as
 * an Either whose error side is KycDefaultError. The SDK call sits inside two nested pairs of
 * CallGuard and ConfiguredRaiser: the inner raiser unwraps the SDK result, and the outer one takes
 * CardsDispatcher as its parent. A NotFoundError becomes a successful unknown-KYC status. Other
 * ResourceExceptions become a Left of the ApiError from ErrorMapper, and any other Throwable is
 * rethrown through ErrorWrapper. Each guard is completed before its block returns or throws.
 */
package app.identity

import arrow.core.Either
import app.cache.RefreshPolicy
import com.calralia.sdk.model.IdentityAuthenticationStatus
import coroutine.CoroutineLauncher
import app.di2.DispatcherProvider
import guard.ErrorMapper
import app.fetch.flow.ConfiguredRaiser
import dispatch.CardsDispatcher
import app.functional.ErrorWrapper
import guard.CallGuard
import guard.ResourceException
import result.ApiError
import result.NotFoundError
import app.sdk.delegate.SdkApi

class IdentityStatusRepository(
    private val calraliaDispatchers: DispatcherProvider,
    private val calraliaSDK: SdkApi
): IdentityStatusSource {

    override suspend fun fetchIdentityStatus(forceRefresh: Boolean)
        : Either<IdentityStatusSource.KycDefaultError, IdentityAuthenticationStatus> =
        CoroutineLauncher.runOn(calraliaDispatchers.io) {
            // For example, forceRefresh = true selects Force. The policy is passed unchanged to
            // getIdentityStatus.
            val refreshPolicy =
                if (forceRefresh) RefreshPolicy.Force.INSTANCE else RefreshPolicy.NoForce.INSTANCE

            // The outer guard is completed on the success path and in both outer catch blocks.
            val cancellable = CallGuard(false)

            val result: Either<ApiError, IdentityAuthenticationStatus> =
                try {
                    val parentController = ConfiguredRaiser(cancellable, CardsDispatcher)
                    val callGuard = CallGuard(false)
                    val status = try {
                        // The inner raiser is built with the outer raiser as its parent.
                        val innerController = ConfiguredRaiser(callGuard, parentController)
                        // Any exception thrown here lands in the inner catches, which complete
                        // callGuard before doing anything else.
                        val value = innerController.unwrapOrRaise(calraliaSDK.getIdentityStatus(refreshPolicy))
                        callGuard.complete()
                        value
                    } catch (e: ResourceException) {
                        // callGuard is already complete when ErrorMapper.map receives it.
                        callGuard.complete()
                        // A missing status is reported as an unknown KYC state
                        when (val mapped = ErrorMapper.map(e, callGuard)) {
                            is NotFoundError ->
                                IdentityAuthenticationStatus.createUnknownKyc()
                            else -> parentController.raiseError(mapped)
                        }
                    } catch (e: Throwable) {
                        callGuard.complete()
                        // The rethrown wrapper then reaches one of the outer catches, which
                        // completes the outer guard before propagating.
                        throw ErrorWrapper.wrap(e)
                    }
                    val right = Either.Right(status)
                    cancellable.complete()
                    right
                } catch (e: ResourceException) {
                    cancellable.complete()
                    // Any ResourceException that leaves the inner block, whether from raiseError
                    // or elsewhere, ends here as a Left of the ApiError mapped against the outer
                    // guard.
                    Either.Left(ErrorMapper.map(e, cancellable))
                } catch (e: Throwable) {
                    cancellable.complete()
                    throw ErrorWrapper.wrap(e)
                }

            // The ApiError is wrapped in KycDefaultError. A success value
            // passes through unchanged.
            result.fold(
                { Either.Left(IdentityStatusSource.KycDefaultError(it)) },
                { Either.Right(it) }
            )
        }
}
