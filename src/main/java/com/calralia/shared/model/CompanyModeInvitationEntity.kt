/*
 * Serializable invitation record: integer id plus a nullable company name read from key
 * company_name.
 */
package com.calralia.shared.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CompanyModeInvitationEntity(
    val id: Int,
    @SerialName("company_name")
    val companyName: String?
)
