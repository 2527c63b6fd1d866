/*
 * Carries only an email as a serializable SSO login request; the email may not be null.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class SSOLoginRequestEntity(
    val email: String
)
