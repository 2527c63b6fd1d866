/*
 * Holds one deserialized destination with its identifiers, title, image and carriers.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

/**
 * When the input has no networks field, the carrier list is empty.
 */
@Serializable
internal data class UniversalSimDestinationNetworkEntity(
    val id: Int,
    val code: String,
    val slug: String,
    val title: String,
    val image: ImageEntity,
    val networks: List<UniversalSimCarrierEntity> = emptyList())
