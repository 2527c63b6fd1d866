package app.order

import app.di2.DispatcherProvider
import app.fetch.flow.ConfiguredRaiser
import app.sdk.delegate.SdkApi
import arrow.core.Either
import arrow.core.raise.either
import dispatch.CardsDispatcher
import errors.errorMessage
import com.calralia.sdk.model.Organisation
import com.calralia.sdk.model.OrganisationRequest
import kotlinx.coroutines.withContext
import result.ApiError

/**
 * Implements **LeaveOrganisationsUseCase** by calling the SDK on the IO dispatcher.
 */
class PurchaseGateway(
    // region Dependencies
    private val calraliaDispatchers: DispatcherProvider,
    private val calraliaSDK: SdkApi
    // endregion
) : LeaveOrganisationsUseCase {

    /**
     * Submits the payload through the SDK on the IO dispatcher. Returns the **Organisation** on
     * success, or an **Error** carrying the formatted API error on failure.
     */
    override suspend fun execute(
        payload: OrganisationRequest
    ): Either<Error, Organisation> {
        // The whole either block runs on the io dispatcher, so the SDK call and error formatting
        // never block the caller's thread.
        return withContext(calraliaDispatchers.io) {
            // The block's error type is ApiError, and mapLeft turns it into the returned Error
            // only after the block has finished.
            either<ApiError, Organisation> {
                val raiser =
                    ConfiguredRaiser(this, CardsDispatcher)
                val result = calraliaSDK.submitOrganisation(payload)
                // If the result is a failure, unwrapOrRaise raises through the either scope and
                // ends the block. Otherwise the unwrapped Organisation becomes the Right value.
                raiser.unwrapOrRaise(state = result)
            }.mapLeft { Error(errorMessage(it)) }
        }
    }
}
