/*
 * Serializable wrapper holding one required hash string with no default.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
public data class FreemiumClaimableEntity(
    val hash: String,
)
