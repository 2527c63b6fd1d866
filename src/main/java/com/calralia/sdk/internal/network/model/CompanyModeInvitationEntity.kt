/*
 * Serializable invitation with a required id and a company_name value that may be null.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CompanyModeInvitationEntity(
    val id: Int,
    @SerialName("company_name") val companyName: String?,
)
