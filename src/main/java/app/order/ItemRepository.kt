/*
 * Fetches items for an organisation request on the io dispatcher. The SDK result is bound through
 * ConfiguredRaiser inside an either block, and any left value is rewrapped as an Error whose
 * message comes from toMessage.
 */
package app.order

import app.di2.DispatcherProvider
import app.fetch.flow.ConfiguredRaiser
import app.functional.toMessage
import app.sdk.delegate.CalraliaApi
import arrow.core.raise.either
import com.calralia.sdk.model.OrganisationRequest
import dispatch.CardsDispatcher
import javax.inject.Inject
import kotlinx.coroutines.withContext

class ItemRepository @Inject constructor(
    private val calraliaDispatchers: DispatcherProvider,
    private val calraliaSDK: CalraliaApi,
) : JoinOrganisationsUseCase {

    /**
     * The whole either block, mapLeft included, runs inside withContext, so callers can invoke
     * this from any dispatcher.
     */
    override suspend operator fun invoke(orders: OrganisationRequest) = withContext(calraliaDispatchers.io) {
        either {
            ConfiguredRaiser(this, CardsDispatcher).bind(calraliaSDK.fetchItems(orders))
        }.mapLeft { error ->
            Error(toMessage(error))
        }
    }
}
