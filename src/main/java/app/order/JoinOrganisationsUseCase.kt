/*
 * Contract for joining an organisation from a request; JoinOrganisationsGateway implements it
 * through the SDK.
 */
package app.order

import arrow.core.Either
import com.calralia.sdk.model.Organisation
import com.calralia.sdk.model.OrganisationRequest

interface JoinOrganisationsUseCase {
    suspend fun execute(organisation: OrganisationRequest): Either<Error, Organisation>
}
