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
 * Implements **ValidateOrganisationEmailUseCase** by calling the SDK on the IO dispatcher.
 */
class EsimLookupGateway(
    // region Dependencies
    private val calraliaDispatchers: DispatcherProvider,
    private val calraliaSDK: SdkApi
    // endregion
) : ValidateOrganisationEmailUseCase {

    /**
     * Fetches by ID through the SDK on the IO dispatcher, returning an
     * **EmailValidationResponse** on success and an **Error** carrying the formatted API error
     * on failure.
     */
    override suspend fun execute(
        orderId: String
    ): Either<Error, EmailValidationResponse> = withContext(calraliaDispatchers.io) {
        // Any failure is raised as ApiError inside this scope, and mapLeft then wraps it in Error
        // with a formatted message.
        either<ApiError, EmailValidationResponse> {
            val raiser =
                ConfiguredRaiser(this, CardsDispatcher)
            // The SDK result is not returned directly. It goes through the raiser, so failures
            // share the error path with the other gateways.
            val result = calraliaSDK.fetchOrderById(orderId)
            // A failure short-circuits here, and a success becomes the Right value.
            raiser.unwrapOrRaise(state = result)
        }.mapLeft { Error(errorMessage(it)) }
    }
}
