/*
 * Serializable data class with the same nullable email and required code.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
public data class VerifyChangeEmailEntity(
    public val email: String?,
    public val code: String,
)
