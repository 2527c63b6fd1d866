/*
 * Serializable pair of a nullable email and a non-null code; code has no default, so decoding
 * fails when it is absent.
 */
package com.calralia.shared.model

import kotlinx.serialization.Serializable

@Serializable
data class EmailVerify (
    val email: String?,
    val code: String
)
