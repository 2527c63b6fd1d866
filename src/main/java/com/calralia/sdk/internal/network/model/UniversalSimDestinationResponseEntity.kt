/*
 * Wraps a single destination record under a data field.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

/**
 * Data has no default, so decoding fails when the field is absent.
 */
@Serializable
internal data class UniversalSimDestinationResponseEntity(
    val data: UniversalSimDestinationEntity
)
