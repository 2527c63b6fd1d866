/*
 * Serializable reward text with a nested ImageEntity, which must itself be serializable to
 * compile.
 */
package com.calralia.shared.model

import com.calralia.sdk.internal.network.model.ImageEntity
import kotlinx.serialization.Serializable

@Serializable
data class RewardEntity(
    val title: String?,
    val description: String?,
    val image: ImageEntity?
)
