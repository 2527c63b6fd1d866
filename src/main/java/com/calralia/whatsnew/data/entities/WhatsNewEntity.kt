/*
 * Serializable record of id, version, flag and a nullable FeatureEntity list.
 */
package com.calralia.whatsnew.data.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WhatsNewEntity(
    val id: Int? = null,
    val version: String? = null,
    @SerialName("feature_flag")
    val featureFlag: String? = null,
    @SerialName("features")
    val feature: List<FeatureEntity>? = null
)
