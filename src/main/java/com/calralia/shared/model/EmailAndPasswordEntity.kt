/*
 * Holds a nullable email and password that kotlinx.serialization can encode and decode.
 */
package com.calralia.shared.model

import kotlinx.serialization.Serializable

@Serializable
data class EmailAndPasswordEntity(
    val email: String?,
    val password: String?
)
