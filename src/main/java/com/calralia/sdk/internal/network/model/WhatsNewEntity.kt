package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Internal representation of a "What's New" item received from the API.
 *
 * @property id Identifier of the What's New object.
 * @property version Version associated with this What's New item.
 * @property featureFlag Feature flag associated with this item.
 * @property feature List of features included in this What's New item.
 */
@Serializable
internal data class WhatsNewEntity(
    val id: Int? = null,
    val version: String? = null,
    @SerialName("feature_flag") val featureFlag: String? = null,
    @SerialName("features") val feature: List<FeatureEntity>? = null,
)
