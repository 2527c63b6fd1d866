/*
 * Copies an invitation entity's id, company name, email, status and billToOrg into a
 * CompanyInvitation model, with no conversion.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.CompanyInvitationEntity
import com.calralia.sdk.model.CompanyInvitation

internal fun CompanyInvitationEntity.toCompanyInvitation(): CompanyInvitation =
    CompanyInvitation(
        id = id,
        companyName = companyName,
        email = email,
        status = status,
        billToOrg = billToOrg
    )
