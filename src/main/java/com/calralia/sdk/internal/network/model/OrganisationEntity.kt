/*
 * Deserializes an organisation record in which only id is required.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing name, email or status stay null; missing bill_to_org means false.
 */
@Serializable
data class OrganisationEntity(
    val id: Int,
    @SerialName("company_name")
    val name: String? = null,
    val email: String? = null,
    val status: String? = null,
    @SerialName("bill_to_org")
    val billToOrg: Boolean = false
)
