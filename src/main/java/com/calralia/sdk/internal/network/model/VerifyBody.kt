/*
 * Serializable body pairing a nullable email with a required code.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
public class VerifyBody(
    public val email: String?,
    public val code: String,
)
