package app.calralia.gateway

import arrow.core.Either
import arrow.core.raise.either
import com.calralia.sdk.model.EmailValidationResponse
import com.calralia.sdk.model.PackageIdRequest
import com.calralia.sdk.model.PackageRequest
import dispatch.CardsDispatcher
import errors.code
import errors.message
import app.fetch.flow.ConfiguredRaiser
import esim.requests.ActivatePackageRequest
import result.ApiError
import sdkapi.SdkApi

class ActivatePackageInteractor(
    private val sdk: SdkApi
) : ActivatePackageUseCase {

    override suspend fun activate(request: ActivatePackageRequest): Either<ActivatePackageUseCase.ActivationResult, EmailValidationResponse> {
        // Any API failure is raised inside this block and then becomes Left; success becomes Right
        // with the response.
        return either<ApiError, EmailValidationResponse> {
            with(ConfiguredRaiser(this, CardsDispatcher)) {
                sdk.activatePackage(
                    packageRequest = PackageRequest(request.simId),
                    packageIdRequest = PackageIdRequest(request.packageId)
                ).unwrapOrRaise()
            }
        }.mapLeft { error ->
            if (error.code == "sim.activate.activated") {
                ActivatePackageUseCase.ActivationResult.PackageActivated(error.message)
            } else {
                ActivatePackageUseCase.ActivationResult.GenericError(error.message)
            }
        }
    }
}
