/*
 * Decodes a response whose data field holds the list of universal SIM entities.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class GetUniversalSimListResponse(
    val data: List<UniversalSimEntity>,
)
