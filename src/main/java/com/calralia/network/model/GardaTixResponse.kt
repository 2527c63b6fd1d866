/*
 * Wraps the list of GardaTixEntity records read from the JSON key data.
 */
package com.calralia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class GardaTixResponse(
    val data: List<GardaTixEntity>
)
