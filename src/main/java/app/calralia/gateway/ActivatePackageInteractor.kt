/*
 * Activates a package on an eSIM through the SDK and turns any failure into an activation outcome.
 * The SDK reply is unwrapped inside an either block, so every failure comes out on the left as an
 * ApiError. mapLeft then sorts that error into one of two results, and each keeps the error's
 * message.
 */
package app.calralia.gateway

import arrow.core.Either
import arrow.core.raise.either
import com.calralia.sdk.model.PackageIdRequest
import com.calralia.sdk.model.PackageRequest
import dispatch.CardsDispatcher
import errors.errorMessage
import app.fetch.flow.ConfiguredRaiser
import esim.requests.ActivatePackageRequest
import result.ApiError
import app.sdk.delegate.SdkApi
import com.calralia.sdk.model.SimItem
import result.MessageResult

class ActivatePackageInteractor(
    private val sdk: SdkApi
) : ActivatePackageUseCase {

    override suspend fun activate(request: ActivatePackageRequest): Either<ActivatePackageUseCase.ActivationResult, SimItem> {
        return either<ApiError, SimItem> {
            with(ConfiguredRaiser(this, CardsDispatcher)) {
                sdk.activatePackage(
                    packageRequest = PackageRequest(request.simId),
                    packageIdRequest = PackageIdRequest(request.packageId)
                ).unwrapOrRaise()
            }
        }.mapLeft { error ->
            if ((error as? MessageResult)?.messageData?.code == "sim.activate.activated") {
                // Only a MessageResult with the code sim.activate.activated becomes
                // PackageActivated. Every other error, including one that is not a MessageResult,
                // becomes GenericError.
                ActivatePackageUseCase.ActivationResult.PackageActivated(errorMessage(error))
            } else {
                ActivatePackageUseCase.ActivationResult.GenericError(errorMessage(error))
            }
        }
    }
}
