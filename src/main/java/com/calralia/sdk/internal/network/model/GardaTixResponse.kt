/*
 * Wraps a serialized response body whose data field lists GardaTixEntity items.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class GardaTixResponse(
    val data: List<GardaTixEntity>,
)
