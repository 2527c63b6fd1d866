package gateway

import arrow.core.Either
import arrow.core.raise.either
import com.calralia.sdk.model.BirthdayRequest
import com.calralia.sdk.model.EmailValidationResponse
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.RenameSimRequest
import dispatch.CardsDispatcher
import app.fetch.flow.ConfiguredRaiser
import mapper.ErrorMapper
import esim.requests.KycBirthday
import result.ApiError
import app.sdk.delegate.OrdersApi
import app.sdk.delegate.SdkApi

/**
 * Each method follows the same steps: make a raiser, call the SDK, unwrap or raise, then map any
 * ApiError through ErrorMapper.
 */
class SdkPackageGateway(
    private val calraliaSDK: SdkApi
) : PackageRepositoryContract {

    override suspend fun fetchPackageDetails(
        request: PackageRequest
    ): Either<PackageRepositoryContract.Error, EmailValidationResponse> {
        // The either block is typed on ApiError so the raiser can short-circuit with the raw SDK
        // error. The mapLeft below then converts it once into the contract's Error, so callers
        // never see ApiError.
        return either<ApiError, EmailValidationResponse> {
            // The raiser is bound to this either scope. A failed result raised through it ends the
            // block here and skips the remaining steps.
            val raiser = ConfiguredRaiser(this, CardsDispatcher)
            // This assignment only compiles because SdkApi is usable as OrdersApi. All calls
            // below go through that interface.
            val api: OrdersApi = calraliaSDK

            raiser.unwrapOrRaise(api.fetchPackageDetails(request))
        }
            .mapLeft { left ->
                PackageRepositoryContract.Error(
                    ErrorMapper.fromApiError(left)
                )
            }
    }

    override suspend fun fetchPackageSummary(
        request: PackageRequest
    ): Either<PackageRepositoryContract.Error, EmailValidationResponse> {
        return either<ApiError, EmailValidationResponse> {
            val raiser = ConfiguredRaiser(this, CardsDispatcher)
            val api: OrdersApi = calraliaSDK

            raiser.unwrapOrRaise(api.fetchPackageSummary(request))
        }
            .mapLeft { left ->
                PackageRepositoryContract.Error(
                    ErrorMapper.fromApiError(left)
                )
            }
    }

    /**
     * Both requests are passed to the SDK together in a single call.
     */
    override suspend fun fetchPackageWithFilter(
        request: PackageRequest,
        renameRequest: RenameSimRequest
    ): Either<PackageRepositoryContract.Error, EmailValidationResponse> {
        return either<ApiError, EmailValidationResponse> {
            val raiser = ConfiguredRaiser(this, CardsDispatcher)
            val api: OrdersApi = calraliaSDK

            raiser.unwrapOrRaise(api.fetchPackageWithFilter(request, renameRequest))
        }
            .mapLeft { left ->
                PackageRepositoryContract.Error(
                    ErrorMapper.fromApiError(left)
                )
            }
    }

    override suspend fun fetchPackageOptions(
        request: PackageRequest
    ): Either<PackageRepositoryContract.Error, EmailValidationResponse> {
        return either<ApiError, EmailValidationResponse> {
            val raiser = ConfiguredRaiser(this, CardsDispatcher)
            val api: OrdersApi = calraliaSDK

            raiser.unwrapOrRaise(api.fetchPackageOptions(request))
        }
            .mapLeft { left ->
                PackageRepositoryContract.Error(
                    ErrorMapper.fromApiError(left)
                )
            }
    }

    override suspend fun fetchPackageByCode(
        kycBirthday: KycBirthday
    ): Either<PackageRepositoryContract.Error, EmailValidationResponse> {
        return either<ApiError, EmailValidationResponse> {
            val raiser = ConfiguredRaiser(this, CardsDispatcher)
            val api: OrdersApi = calraliaSDK

            // The birthday request is sent for the SIM named by kycBirthday.simId. Only the
            // birthday value is copied into the request body.
            raiser.unwrapOrRaise(
                api.submitKycBirthday(kycBirthday.simId, BirthdayRequest(kycBirthday.birthday))
            )
        }
            .mapLeft { left ->
                PackageRepositoryContract.Error(
                    ErrorMapper.fromApiError(left)
                )
            }
    }
}
