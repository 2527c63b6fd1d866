/*
 * Exposes five organisation operations: submitting a PIN request, listing invitations by status,
 * verifying a PIN, and joining or leaving an invitation. Each sends one typed call through a
 * ConfiguredRaiser and folds the outcome into a FetchState. Each method opens its own Raise scope
 * with recover, so the raiser it builds is used only inside that call. The store, mappers and
 * enabled flag are read from baseRes when the instance is built.
 */
package app.sdk.delegate

import arrow.core.raise.recover
import com.calralia.sdk.internal.di.SdkDependencies
import com.calralia.sdk.model.Organisation
import com.calralia.sdk.model.OrganisationMembership
import com.calralia.sdk.model.OrganisationRequest
import com.calralia.sdk.model.OrganisationStatus
import com.calralia.sdk.resources.CompanyModeRes
import app.expiry.CacheConfig
import app.feature.PinRequest
import app.feature.VerifyOrganisationPinFeature
import app.fetch.flow.ConfiguredRaiser
import app.fetch.flow.FetchState
import result.ApiError
import result.ApiNoContent
import scope.ApplicationScope

// Forwards every SDK dependency to [deps] and adds the company-mode calls on top.
// A raised ApiNoContent becomes Idle, any other raised error becomes Error.
internal class CompanyModeSdkDelegate(
    deps: SdkDependencies
) : ApplicationScope(), OrganisationApi, SdkDependencies by deps {

    /**
     * These initializers read baseRes once during construction, so store, both mappers and enabled
     * stay fixed for this instance.
     */
    override val store: CacheConfig = baseRes.store
    override val invitationMapper = baseRes.invitationMapper
    override val joinMapper = baseRes.joinMapper
    private val enabled: Boolean = baseRes.isEnabled

    /**
     * Pin and email travel together in a single PinRequest.
     */
    override suspend fun submitRequest(
        pin: String,
        email: String
    ): FetchState<Organisation> {
        return recover({
            // Here this is the Raise<ApiError> scope from recover, so anything raised through the
            // raiser skips FetchState.Success and goes to the fallback lambda.
            val response = ConfiguredRaiser(this, this@CompanyModeSdkDelegate)
                .call(submitRequestCall(), PinRequest(pin, email))
            FetchState.Success(response)
        }) { error: ApiError ->
            if (error is ApiNoContent) FetchState.Idle else FetchState.Error(error)
        }
    }

    override suspend fun fetchInvitations(status: OrganisationStatus): FetchState<List<OrganisationRequest>> {
        return recover({
            // Only status.value reaches the request, wrapped in an InvitationsRes resource.
            val response = ConfiguredRaiser(this, this@CompanyModeSdkDelegate)
                .call(invitationsCall(), CompanyModeRes.InvitationsRes(status = status.value))
            FetchState.Success(response)
        }) { error: ApiError ->
            if (error is ApiNoContent) FetchState.Idle else FetchState.Error(error)
        }
    }

    override suspend fun fetchCompany(pin: String): FetchState<Organisation> {
        return recover({
            // Only the PIN is sent, wrapped in VerifyOrganisationPinFeature, with no email, unlike
            // submitRequest.
            val response = ConfiguredRaiser(this, this@CompanyModeSdkDelegate)
                .call(verifyPinCall(), VerifyOrganisationPinFeature(pin))
            FetchState.Success(response)
        }) { error: ApiError ->
            if (error is ApiNoContent) FetchState.Idle else FetchState.Error(error)
        }
    }

    override suspend fun joinInvitation(request: OrganisationRequest): FetchState<OrganisationMembership> {
        return recover({
            // Only request.id is used, nested as an InvitationId inside a Join resource, so the
            // other fields of the OrganisationRequest never reach the call.
            val response = ConfiguredRaiser(this, this@CompanyModeSdkDelegate)
                .call(
                    joinInvitationCall(),
                    CompanyModeRes.InvitationsRes.InvitationId.Join(
                        CompanyModeRes.InvitationsRes.InvitationId(id = request.id)
                    )
                )
            FetchState.Success(response)
        }) { error: ApiError ->
            if (error is ApiNoContent) FetchState.Idle else FetchState.Error(error)
        }
    }

    override suspend fun leaveInvitation(request: OrganisationRequest): FetchState<OrganisationMembership> {
        return recover({
            // This mirrors joinInvitation, differing only in the Leave wrapper and
            // leaveInvitationCall.
            val response = ConfiguredRaiser(this, this@CompanyModeSdkDelegate)
                .call(
                    leaveInvitationCall(),
                    CompanyModeRes.InvitationsRes.InvitationId.Leave(
                        CompanyModeRes.InvitationsRes.InvitationId(id = request.id)
                    )
                )
            FetchState.Success(response)
        }) { error: ApiError ->
            if (error is ApiNoContent) FetchState.Idle else FetchState.Error(error)
        }
    }

    /**
     * Returns the snapshot taken at construction, so a later value of baseRes.isEnabled is not
     * picked up.
     */
    override val isEnabled: Boolean get() = enabled
}
