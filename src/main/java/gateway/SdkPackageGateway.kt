/*
 * Adapts the SDK's SIM calls (archive, removal, rename, restore and birthday update) to the
 * package repository contract. Each method opens an Arrow either block over ApiError, builds a
 * ConfiguredRaiser bound to that block, and hands the SDK result to unwrapOrRaise. Any ApiError
 * raised there ends the block as Left. mapLeft then turns that ApiError into a contract Error
 * carrying ErrorMapper's message.
 */
package gateway

import arrow.core.Either
import arrow.core.raise.either
import com.calralia.sdk.model.EmailValidationResponse
import com.calralia.sdk.model.InputType
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.RenameSimRequest
import com.calralia.sdk.model.SimItem
import app.calralia.gateway.PackageRepositoryContract
import dispatch.CardsDispatcher
import app.fetch.flow.ConfiguredRaiser
import mapper.ErrorMapper
import esim.requests.KycBirthday
import result.ApiError
import app.sdk.delegate.SdkApi

/**
 * Holds no state of its own beyond the SDK reference, so concurrent calls share only that object.
 */
class SdkPackageGateway(
    private val calraliaSDK: SdkApi
) : PackageRepositoryContract {

    override suspend fun archiveSim(
        request: PackageRequest
    ): Either<PackageRepositoryContract.Error, EmailValidationResponse> {
        return either<ApiError, EmailValidationResponse> {
            // A new raiser is built per call because it wraps this either scope, and a raise
            // through it ends only this block.
            val raiser = ConfiguredRaiser(this, CardsDispatcher)
            val api = calraliaSDK

            raiser.unwrapOrRaise(api.archiveSim(request))
        }
            .mapLeft { left ->
                PackageRepositoryContract.Error(
                    ErrorMapper.errorMessage(left)
                )
            }
    }

    override suspend fun dorriVo(
        request: PackageRequest
    ): Either<PackageRepositoryContract.Error, Unit> {
        return either<ApiError, Unit> {
            val raiser = ConfiguredRaiser(this, CardsDispatcher)
            val api = calraliaSDK

            // Only the simId of the request reaches the SDK, and success yields Unit rather than a
            // response body.
            raiser.unwrapOrRaise(api.removeSim(request.simId))
        }
            .mapLeft { left ->
                PackageRepositoryContract.Error(
                    ErrorMapper.errorMessage(left)
                )
            }
    }

    override suspend fun renameSim(
        request: PackageRequest,
        renameRequest: RenameSimRequest
    ): Either<PackageRepositoryContract.Error, SimItem> {
        return either<ApiError, SimItem> {
            val raiser = ConfiguredRaiser(this, CardsDispatcher)
            val api = calraliaSDK

            // Both request objects go to the SDK unchanged, and the updated SimItem is returned on
            // success.
            raiser.unwrapOrRaise(api.renameSim(request, renameRequest))
        }
            .mapLeft { left ->
                PackageRepositoryContract.Error(
                    ErrorMapper.errorMessage(left)
                )
            }
    }

    override suspend fun restoreSim(
        request: PackageRequest
    ): Either<PackageRepositoryContract.Error, EmailValidationResponse> {
        return either<ApiError, EmailValidationResponse> {
            val raiser = ConfiguredRaiser(this, CardsDispatcher)
            val api = calraliaSDK

            // The contract's restore operation is served by the SDK's unarchive call.
            raiser.unwrapOrRaise(api.unarchiveSim(request))
        }
            .mapLeft { left ->
                PackageRepositoryContract.Error(
                    ErrorMapper.errorMessage(left)
                )
            }
    }

    override suspend fun updateBirthday(
        kycBirthday: KycBirthday
    ): Either<PackageRepositoryContract.Error, EmailValidationResponse> {
        return either<ApiError, EmailValidationResponse> {
            val raiser = ConfiguredRaiser(this, CardsDispatcher)
            val api = calraliaSDK

            raiser.unwrapOrRaise(
                api.updateSimBirthday(kycBirthday.simId, InputType(kycBirthday.birthday))
            )
        }
            .mapLeft { left ->
                PackageRepositoryContract.Error(
                    ErrorMapper.errorMessage(left)
                )
            }
    }
}
