package com.calralia.gardatix.domain

import arrow.core.Either
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.GardaTix
import com.calralia.gardatix.domain.GardaTixUseCase.InstallationError
import app.di2.DispatcherProvider
import fetch.fetchAction
import kotlinx.coroutines.withContext
import app.localization.LocalizedStrings
import app.localization.networkErrorTitle
import result.ApiNoContent
import result.Cancellation
import result.ClientErrorState
import result.DataEmpty
import result.ErrorSignal
import result.ErrorState
import result.MessageData
import result.MessageResult
import result.NetworkError
import result.NotFoundError
import result.RedirectError
import result.ServerFailure
import result.Unknown
import sdk.Sdk

class GardaTixUseCaseImpl(
    private val calraliaDispatchers: DispatcherProvider,
    private val calraliaSDK: Sdk
) : GardaTixUseCase {

    /**
     * Only the SDK call runs on the IO dispatcher. The error mapping below runs after control
     * returns to the caller's context.
     */
    override suspend fun install(packageId: Int): Either<InstallationError, GardaTix> =
        withContext(calraliaDispatchers.io) {
            fetchAction {
                calraliaSDK.installSim(PackageRequest(packageId), false)
            }
        }.mapLeft { error ->
            when (error) {
                is NetworkError -> InstallationError.NoConnection
                is MessageResult -> {
                    // A KYC birthday rejection keeps its own message and gets its own error type
                    if (error.messageData is MessageData.MessageData) {
                        val detailed = error.messageData as? MessageData.MessageData
                        // Any other key, or a message without detailed data, falls through to
                        // MessageError.
                        if (detailed?.key == KYC_BIRTHDAY_KEY) {
                            return@mapLeft InstallationError.KycBirthdayError(detailed.title)
                        }
                    }
                    // A message with no title falls back to the generic network error title.
                    InstallationError.MessageError(
                        error.messageData?.title ?: LocalizedStrings.networkErrorTitle
                    )
                }

                // With no else branch this when must stay exhaustive, so a new error type will not
                // compile until it is mapped here.
                DataEmpty,
                NotFoundError,
                Cancellation,
                ClientErrorState,
                ServerFailure,
                ErrorState,
                RedirectError,
                is ErrorSignal,
                Unknown,
                is ApiNoContent -> {
                    InstallationError.GenericError
                }
            }
        }

    companion object {
        /**
         * Compared with the key of a MessageResult error to single out the birthday rejection.
         */
        private const val KYC_BIRTHDAY_KEY = "kyc.kyc-birthday"
    }
}
