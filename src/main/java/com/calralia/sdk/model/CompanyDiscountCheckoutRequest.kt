/*
 * Serializable request body whose single integer invitation id is encoded under the snake_case key
 * company_mode_invitation_id.
 */
package com.calralia.sdk.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CompanyDiscountCheckoutRequest(
    @SerialName("company_mode_invitation_id")
    val companyModeInvitationId: Int
)
