/*
 * Declares organisation management as suspend functions. Creation and update share
 * OrganisationRequest, while inviting and removing members use plain String ids and an email.
 */
package app.sdk.delegate;

import com.calralia.sdk.model.OrganisationStatus;
import com.calralia.sdk.model.OrganisationRequest;

import kotlin.coroutines.Continuation;

public interface OrganisationApi {
    Object createOrganisation(OrganisationRequest organisationRequest, Continuation continuation);

    Object inviteMember(String organisationId, String email, Continuation continuation);

    Object removeMember(String memberId, Continuation continuation);

    Object setOrganisationStatus(OrganisationStatus organisationStatus, Continuation continuation);

    Object updateOrganisation(OrganisationRequest organisationRequest, Continuation continuation);
}
