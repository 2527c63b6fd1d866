/*
 * Joins an organisation through the SDK and turns the outcome into the use case's Either, reducing
 * any failure to a message.
 */
package app.order

import app.di2.DispatcherProvider
import app.fetch.flow.ConfiguredRaiser
import app.sdk.delegate.SdkApi
import arrow.core.Either
import arrow.core.raise.either
import com.calralia.sdk.model.Organisation
import com.calralia.sdk.model.OrganisationRequest
import dispatch.CardsDispatcher
import errors.errorMessage
import kotlinx.coroutines.withContext
import result.ApiError

/**
 * Implements **JoinOrganisationsUseCase** by joining the invitation through the SDK on the IO
 * dispatcher.
 */
class JoinOrganisationsGateway(
    private val calraliaDispatchers: DispatcherProvider,
    private val calraliaSDK: SdkApi
) : JoinOrganisationsUseCase {

    /**
     * A success comes back as the joined Organisation, and any ApiError raised in the block
     * becomes a Left Error holding the text from errorMessage.
     */
    override suspend fun execute(organisation: OrganisationRequest): Either<Error, Organisation> =
        withContext(calraliaDispatchers.io) {
            either<ApiError, Organisation> {
                // ConfiguredRaiser is given this Raise scope, so a failed SDK state ends the block
                // with an ApiError Left.
                ConfiguredRaiser(this, CardsDispatcher)
                    .unwrapOrRaise(state = calraliaSDK.joinOrganisation(organisation))
            }.mapLeft { Error(errorMessage(it)) }
        }
}
