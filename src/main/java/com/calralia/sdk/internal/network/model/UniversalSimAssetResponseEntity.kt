/*
 * Decodes a response body whose single data key holds one asset.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class UniversalSimAssetResponseEntity(
    val data: UniversalSimAssetEntity,
)
