package app.order

import app.di2.DispatcherProvider
import app.fetch.flow.ConfiguredRaiser
import app.sdk.delegate.SdkApi
import arrow.core.Either
import arrow.core.raise.either
import dispatch.CardsDispatcher
import errors.errorMessage
import com.calralia.sdk.model.EmailValidationResponse
import kotlinx.coroutines.withContext
import result.ApiError

/**
 * Implements **ValidateOrganisationPinUseCase** by calling the SDK on the IO dispatcher.
 */
class OrderLookupGateway(
    // region Dependencies
    private val calraliaDispatchers: DispatcherProvider,
    private val calraliaSDK: SdkApi
    // endregion
) : ValidateOrganisationPinUseCase {

    /**
     * Fetches by ID and pin through the SDK on the IO dispatcher, returning an
     * **EmailValidationResponse** on success and an **Error** carrying the formatted API error
     * on failure.
     */
    override suspend fun execute(
        orderId: String,
        itemId: String
    ): Either<Error, EmailValidationResponse> = withContext(calraliaDispatchers.io) {
        either<ApiError, EmailValidationResponse> {
            val raiser =
                ConfiguredRaiser(this, CardsDispatcher)
            // itemId is passed to the SDK as the pin argument, so the two ids must stay in this
            // order.
            val result = calraliaSDK.fetchOrderByPair(orderId = orderId, pin = itemId)
            // A failed result raises ApiError and ends the block early. A successful one is
            // unwrapped into the Right value.
            raiser.unwrapOrRaise(state = result)
        }.mapLeft { Error(errorMessage(it)) }
    }
}
