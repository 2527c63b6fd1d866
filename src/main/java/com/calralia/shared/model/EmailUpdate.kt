/*
 * Serializable email and password pair whose fields default to null, so decoding accepts input
 * missing either one.
 */
package com.calralia.shared.model

import kotlinx.serialization.Serializable

@Serializable
data class EmailUpdate(
    val email: String? = null,
    val password: String? = null
)
