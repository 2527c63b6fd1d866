/*
 * Holds a reward's title, description and image for kotlinx.serialization; each field may be null.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
data class RewardEntity(
    val title: String?,
    val description: String?,
    val image: ImageEntity?
)
