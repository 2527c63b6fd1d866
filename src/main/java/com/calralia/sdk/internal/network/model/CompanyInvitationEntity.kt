/*
 * Serializable company invitation with no default values, so decoding needs every key present.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CompanyInvitationEntity(
    val id: Int,
    @SerialName("company_name") val companyName: String,
    val email: String,
    val status: String,
    @SerialName("bill_to_org") val billToOrg: Boolean
)
