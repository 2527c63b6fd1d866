/*
 * Decodes a data object that maps string keys to nullable string values.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class UserContextEntity(
    val data: Map<String, String?>,
)
