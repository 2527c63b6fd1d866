/*
 * Serializable reward with nullable title, description and a nested ImageEntity image.
 */
package com.calralia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class RewardEntity(
    val title: String?,
    val description: String?,
    val image: ImageEntity?
)
