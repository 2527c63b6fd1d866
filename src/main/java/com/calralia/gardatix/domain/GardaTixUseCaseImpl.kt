/*
 * Installs a package by running the SDK instructions request, wrapped in fetchAction, on the IO
 * dispatcher, which gives an Either. Each failure is then mapped to an InstallationError. A
 * network error becomes NoConnection. A message result becomes MessageError, or KycBirthdayError
 * when its code matches the birthday key. Every other error becomes GenericError. A successful
 * GardaTix passes through untouched.
 */
package com.calralia.gardatix.domain

import arrow.core.Either
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.GardaTix
import com.calralia.gardatix.domain.GardaTixUseCase.InstallationError
import app.di2.DispatcherProvider
import fetch.fetchAction
import kotlinx.coroutines.withContext
import app.localization.LocaleHolder
import app.localization.networkErrorTitle
import result.ApiNoContent
import result.Cancellation
import result.ClientErrorState
import result.DataEmpty
import result.ErrorSignal
import result.UnauthorizedError as ErrorState
import result.MessageData
import result.MessageResult
import result.NetworkError
import result.NotFoundError
import result.RedirectError
import result.ServerFailure
import result.Unknown
import app.sdk.delegate.SdkApi

class GardaTixUseCaseImpl(
    private val calraliaDispatchers: DispatcherProvider,
    private val calraliaSDK: SdkApi
) : GardaTixUseCase {

    /**
     * Only the SDK request runs inside withContext, so mapLeft runs back on the caller's
     * dispatcher.
     */
    override suspend fun install(packageId: Int): Either<InstallationError, GardaTix> =
        withContext(calraliaDispatchers.io) {
            fetchAction {
                calraliaSDK.getGardaTixInstructions(PackageRequest(packageId), false)
            }
        }.mapLeft { error ->
            when (error) {
                is NetworkError -> InstallationError.NoConnection
                is MessageResult -> {
                    // A KYC birthday rejection keeps its own message and gets its own error type
                    if (error.messageData is MessageData) {
                        val detailed = error.messageData as? MessageData
                        // Example: messageData with code "kyc.kyc-birthday" and title T becomes
                        // KycBirthdayError(T). Any other code falls through to MessageError with
                        // the same title.
                        if (detailed?.code == KYC_BIRTHDAY_KEY) {
                            // return@mapLeft leaves only the lambda, so the MessageError below is
                            // skipped for this case.
                            return@mapLeft InstallationError.KycBirthdayError(detailed.title)
                        }
                    }
                    // When messageData is null, the shown text falls back to the localized network
                    // error title.
                    InstallationError.MessageError(
                        error.messageData?.title ?: LocaleHolder.networkErrorTitle()
                    )
                }

                // ApiError is an open interface: these and any other error are generic.
                is DataEmpty,
                NotFoundError,
                Cancellation,
                ClientErrorState,
                is ServerFailure,
                ErrorState,
                RedirectError,
                is ErrorSignal,
                is Unknown,
                is ApiNoContent -> {
                    InstallationError.GenericError
                }
                else -> InstallationError.GenericError
            }
        }

    companion object {
        /**
         * Compared with MessageData.code to choose KycBirthdayError.
         */
        private const val KYC_BIRTHDAY_KEY = "kyc.kyc-birthday"
    }
}
