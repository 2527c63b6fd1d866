/*
 * Serializable checkout intent; all three fields default to null when missing from the input.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class CheckoutIntentEntity(
    val token: String? = null,
    val url: String? = null,
    val type: String? = null
)
