/*
 * Builds an AutoRenewalRequest from the purchase arguments and sends it through the SDK on the IO
 * dispatcher. Failures travel as ApiError inside an either block, then mapLeft translates them.
 * Recognized backend codes become specific errors, other message results use their extracted
 * message, and any other error uses the localized network error title.
 */
package app.purchase

import app.di2.DispatcherProvider
import app.fetch.flow.ConfiguredRaiser
import app.localization.LocaleHolder
import app.localization.networkErrorTitle
import app.purchase.PurchaseService.PurchaseError
import app.sdk.delegate.CalraliaApi
import arrow.core.Either
import arrow.core.raise.either
import dispatch.CardsDispatcher
import com.calralia.sdk.model.AutoRenewalRequest
import com.calralia.sdk.model.AutoRenewalSettings
import com.calralia.sdk.model.CardReference
import com.calralia.sdk.model.PackageRequest
import errors.errorMessage as messageOf
import kotlinx.coroutines.withContext
import result.ApiError
import result.MessageData
import result.MessageResult

class PurchaseServiceImpl(
    private val sdk: CalraliaApi,
    private val calraliaDispatchers: DispatcherProvider,
) : PurchaseService {

    /**
     * withContext runs the request building, the SDK call and the error mapping on the IO
     * dispatcher, then returns the Either to the caller.
     */
    override suspend fun purchase(
        packageId: Int,
        isAutoRenew: Boolean,
        cardId: Int?,
        iccid: String?,
    ): Either<PurchaseService.PurchaseError, AutoRenewalSettings> = withContext(calraliaDispatchers.io) {

        // iccid is sent as paymentMethodId and packageId is wrapped as simId; a null cardId gives
        // a null card reference.
        val request = AutoRenewalRequest(
            cardId = cardId?.let { CardReference(it) },
            isEnabled = isAutoRenew,
            simId = PackageRequest(packageId),
            paymentMethodId = iccid
        )

        either<ApiError, AutoRenewalSettings> {
            // The raiser turns a failed SDK response into a raised ApiError.
            with(ConfiguredRaiser(this, CardsDispatcher)) {
                // bind returns the settings on success, or leaves the either block early with the
                // raised ApiError.
                sdk.updateAutoRenewal(request).bind()
            }
        }.mapLeft { it.toPurchaseError() }
    }

    /** ApiError -> PurchaseError; the backend message code picks a specific error.
     *  Backend errors are `MessageResult`'s `MessageData` (`code` + `message`). */
    private fun ApiError.toPurchaseError(): PurchaseError = when (this) {
        is MessageResult -> when (val e = messageData) {
            is MessageData -> e.toPurchaseError()
            else -> PurchaseError.GenericError(messageOf(this))
        }
        else -> PurchaseError.GenericError(LocaleHolder.networkErrorTitle())
    }

    /**
     * For example, code "payment.card.invalid" yields CardInvalid, while an unrecognized code
     * keeps the backend message in GenericError.
     */
    private fun MessageData.toPurchaseError(): PurchaseError =
        when (code) {
            "package.not-found" -> PurchaseError.PackageNotFound
            "payment.card.not-found" -> PurchaseError.CardNotFound
            "payment.card.invalid" -> PurchaseError.CardInvalid
            "renewal.not-supported" -> PurchaseError.RenewalNotSupported
            else -> PurchaseError.GenericError(message)
        }
}
