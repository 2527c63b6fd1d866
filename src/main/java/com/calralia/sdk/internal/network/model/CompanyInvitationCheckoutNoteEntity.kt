/*
 * Holds a serialized note: a type string plus optional string options.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class CompanyInvitationCheckoutNoteEntity(
    val type: String,
    val options: List<String>? = null,
)
