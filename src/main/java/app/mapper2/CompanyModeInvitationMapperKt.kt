/*
 * Copies a company mode invitation entity's id and company name into the SDK model unchanged.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.CompanyModeInvitationEntity
import com.calralia.sdk.model.CompanyModeInvitation

internal fun CompanyModeInvitationEntity.toCompanyModeInvitation() = CompanyModeInvitation(
    id = id,
    companyName = companyName
)
