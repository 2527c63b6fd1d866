/*
 * Serializable wrapper around one required, non-null email string.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ForgotPasswordRequestEntity(
    val email: String,
)
