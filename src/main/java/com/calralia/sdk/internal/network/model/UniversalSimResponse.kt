/*
 * Wraps one UniversalSimEntity under a serialized data key for decoding.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class UniversalSimResponse(
    val data: UniversalSimEntity,
)
