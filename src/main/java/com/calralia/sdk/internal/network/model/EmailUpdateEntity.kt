/*
 * Serializable pair of email and password, both allowed to be null.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class EmailUpdateEntity(
    val email: String?,
    val password: String?,
)
