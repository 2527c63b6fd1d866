/*
 * Fetches organisations for a given status on the io dispatcher. The SDK result is bound through
 * ConfiguredRaiser inside an either block, and any left value becomes an Error built from
 * errorMessage.
 */
package app.order

import app.di2.DispatcherProvider
import app.fetch.flow.ConfiguredRaiser
import errors.errorMessage
import app.sdk.delegate.CalraliaApi
import arrow.core.raise.either
import com.calralia.sdk.model.OrganisationStatus
import dispatch.CardsDispatcher
import javax.inject.Inject
import kotlinx.coroutines.withContext

class OrganisationRepository @Inject constructor(
    private val calraliaDispatchers: DispatcherProvider,
    private val calraliaSDK: CalraliaApi,
) {
    suspend operator fun invoke(orderStatus: OrganisationStatus) = withContext(calraliaDispatchers.io) {
        either {
            ConfiguredRaiser(this, CardsDispatcher).bind(calraliaSDK.fetchOrganisations(orderStatus))
        }.mapLeft { error ->
            Error(errorMessage(error))
        }
    }
}
