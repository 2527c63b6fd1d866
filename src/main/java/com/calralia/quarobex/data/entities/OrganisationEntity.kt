/*
 * Serializable organisation record in which the JSON key company_name maps to name and only id is
 * required.
 */
package com.calralia.quarobex.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrganisationEntity(
    @SerialName("id")
    val id: Int,
    @SerialName("company_name")
    val name: String? = null,
    val email: String? = null,
    val status: String? = null
)
