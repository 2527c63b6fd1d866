/*
 * Builds the organisation use cases from an SdkApi and a DispatcherProvider, returning a new
 * implementation on every call. Joining, email validation, PIN validation and leaving are backed
 * by gateway classes, while the joined and pending lists come from two private sources. Those two
 * sources differ only in the OrganisationStatus they pass when invoking an OrganisationRepository.
 */
package app.organisation

import app.order.EsimLookupGateway
import app.order.GetJoinedOrganisationsUseCase
import app.order.GetPendingOrganisationsUseCase
import app.order.JoinOrganisationsGateway
import app.order.JoinOrganisationsUseCase
import app.order.LeaveOrganisationsUseCase
import app.order.OrderLookupGateway
import app.order.OrganisationRepository
import app.order.PurchaseGateway
import app.order.ValidateOrganisationEmailUseCase
import app.order.ValidateOrganisationPinUseCase
import app.di2.DispatcherProvider
import arrow.core.Either
import com.calralia.sdk.model.Organisation
import com.calralia.sdk.model.OrganisationStatus

object OrganisationProviders {

    /**
     * This factory takes the SDK first, but the constructor takes dispatchers first. Parameter
     * order differs between the factories, so callers that pass arguments by position must follow
     * each signature.
     */
    fun createJoinedOrganisationSource(
        calraliaSDK: app.sdk.delegate.SdkApi,
        calraliaDispatchers: DispatcherProvider
    ): GetJoinedOrganisationsUseCase {
        return JoinedOrganisationSource(calraliaDispatchers, calraliaSDK)
    }

    fun createPendingOrganisationSource(
        calraliaSDK: app.sdk.delegate.SdkApi,
        calraliaDispatchers: DispatcherProvider
    ): GetPendingOrganisationsUseCase {
        return PendingOrganisationSource(calraliaDispatchers, calraliaSDK)
    }

    fun createJoinOrganisationsUseCase(
        calraliaDispatchers: DispatcherProvider,
        calraliaSDK: app.sdk.delegate.SdkApi
    ): JoinOrganisationsUseCase {
        return JoinOrganisationsGateway(calraliaDispatchers, calraliaSDK)
    }

    /**
     * Like the joined and pending factories, this one takes the SDK first, unlike the join factory
     * above.
     */
    fun createValidateOrganisationEmailUseCase(calraliaSDK: app.sdk.delegate.SdkApi, calraliaDispatchers: DispatcherProvider): ValidateOrganisationEmailUseCase {
        return EsimLookupGateway(calraliaDispatchers, calraliaSDK)
    }

    fun createValidateOrganisationPinUseCase(
        dispatchers: DispatcherProvider,
        calraliaSDK: app.sdk.delegate.SdkApi
    ): ValidateOrganisationPinUseCase {
        return OrderLookupGateway(dispatchers, calraliaSDK)
    }

    /**
     * Leaving is handled by PurchaseGateway, which receives the same two dependencies as the other
     * gateways.
     */
    fun createLeaveOrganisationsUseCase(calraliaDispatchers: DispatcherProvider, calraliaSDK: app.sdk.delegate.SdkApi): LeaveOrganisationsUseCase {
        return PurchaseGateway(calraliaDispatchers, calraliaSDK)
    }

    /**
     * Both sources build a new OrganisationRepository on every execute call, so nothing
     * is cached between calls.
     */
    private class JoinedOrganisationSource(
        private val calraliaDispatchers: DispatcherProvider,
        private val calraliaSDK: app.sdk.delegate.SdkApi
    ) : GetJoinedOrganisationsUseCase {
        /**
         * Returns the result of the status query for JOINED unchanged, so a failure comes back as
         * a Left rather than being thrown.
         */
        override suspend fun execute(): Either<Error, List<Organisation>> {
            // OrganisationRepository is invoked as a function, and the status argument selects
            // which organisations the query returns.
            return OrganisationRepository(calraliaDispatchers, calraliaSDK)(OrganisationStatus.JOINED)
        }
    }

    /**
     * Same as JoinedOrganisationSource except that it asks for PENDING, so its Left results pass
     * through in the same way.
     */
    private class PendingOrganisationSource(
        private val calraliaDispatchers: DispatcherProvider,
        private val calraliaSDK: app.sdk.delegate.SdkApi
    ) : GetPendingOrganisationsUseCase {
        override suspend fun execute(): Either<Error, List<Organisation>> {
            return OrganisationRepository(calraliaDispatchers, calraliaSDK)(OrganisationStatus.PENDING)
        }
    }
}
