/*
 * Maps a network organisation into the SDK model, wrapping the raw id in an OrganisationRequest
 * and parsing status with OrganisationStatus.from.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.OrganisationEntity
import com.calralia.sdk.model.Organisation
import com.calralia.sdk.model.OrganisationRequest
import com.calralia.sdk.model.OrganisationStatus

fun OrganisationEntity.toOrganisation(): Organisation = Organisation(
    id = OrganisationRequest(id = id),
    name = name,
    email = email,
    status = OrganisationStatus.from(status),
    billToOrg = billToOrg
)
