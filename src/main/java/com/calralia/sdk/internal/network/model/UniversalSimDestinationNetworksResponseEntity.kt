/*
 * Wraps a list of destination records, each with its carriers, under a data field.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

/**
 * If the input has no data field, the list is empty.
 */
@Serializable
internal data class UniversalSimDestinationNetworksResponseEntity(
    val data: List<UniversalSimDestinationNetworkEntity> = emptyList()
)
