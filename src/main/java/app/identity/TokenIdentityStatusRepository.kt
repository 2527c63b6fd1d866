/*
 * Looks up the KYC result for one package id through the SDK on the IO dispatcher and returns an
 * Either whose error side is KycPackageIdError. The id is wrapped in a PackageIdRequest and sent
 * with a refresh policy to getKycResultByPackage. The call is nested in an inner and an outer
 * CallGuard with chained ConfiguredRaisers. A NotFoundError yields an unknown-KYC status as a
 * success. Other ResourceExceptions are mapped to an ApiError Left, and any other Throwable is
 * wrapped by ErrorWrapper and rethrown. Each guard is completed on every path before its block
 * exits.
 */
package app.identity

import arrow.core.Either
import app.cache.RefreshPolicy
import com.calralia.sdk.model.IdentityAuthenticationStatus
import com.calralia.sdk.model.PackageIdRequest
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

class TokenIdentityStatusRepository(
    private val calraliaDispatchers: DispatcherProvider,
    private val calraliaSDK: SdkApi
): KycPackageIdResultUseCase {

    override suspend fun fetchIdentityStatusById(id: String, forceRefresh: Boolean)
        : Either<KycPackageIdResultUseCase.KycPackageIdError,IdentityAuthenticationStatus> =
        CoroutineLauncher.runOn(calraliaDispatchers.io) {
            // forceRefresh = false gives NoForce, which is passed on to the SDK together with the
            // package request.
            val refreshPolicy =
                if (forceRefresh) RefreshPolicy.Force.INSTANCE else RefreshPolicy.NoForce.INSTANCE

            // The outer guard is completed after the Right is built, or in whichever outer catch
            // runs.
            val cancellable = CallGuard(false)

            val result: Either<ApiError, IdentityAuthenticationStatus> =
                try {
                    val parentController = ConfiguredRaiser(cancellable, CardsDispatcher)
                    val callGuard = CallGuard(false)
                    val status = try {
                        // The inner raiser takes parentController as its parent.
                        val innerController = ConfiguredRaiser(callGuard, parentController)
                        // The id string goes into the request unchanged, with no check for empty
                        // input.
                        val token = PackageIdRequest(id)
                        val value = innerController.unwrapOrRaise(calraliaSDK.getKycResultByPackage(token, refreshPolicy))
                        callGuard.complete()
                        value
                    } catch (e: ResourceException) {
                        // Completing callGuard first means ErrorMapper.map always receives a
                        // finished guard.
                        callGuard.complete()
                        // A missing status is reported as an unknown KYC state
                        when (val mapped = ErrorMapper.map(e, callGuard)) {
                            is NotFoundError ->
                                IdentityAuthenticationStatus.createUnknownKyc()
                            else -> parentController.raiseError(mapped)
                        }
                    } catch (e: Throwable) {
                        callGuard.complete()
                        // The wrapped exception then reaches one of the outer catches, which
                        // completes the outer guard.
                        throw ErrorWrapper.wrap(e)
                    }
                    val right = Either.Right(status)
                    cancellable.complete()
                    right
                } catch (e: ResourceException) {
                    cancellable.complete()
                    // A ResourceException escaping the inner block, such as one from raiseError,
                    // becomes a Left mapped against the outer guard and is wrapped in
                    // KycPackageIdError below.
                    Either.Left(ErrorMapper.map(e, cancellable))
                } catch (e: Throwable) {
                    cancellable.complete()
                    throw ErrorWrapper.wrap(e)
                }
            // The ApiError is wrapped in KycPackageIdError. A success value
            // passes through unchanged.
            result.fold(
                { Either.Left(KycPackageIdResultUseCase.KycPackageIdError(it)) },
                { Either.Right(it) }
            )
        }
}
