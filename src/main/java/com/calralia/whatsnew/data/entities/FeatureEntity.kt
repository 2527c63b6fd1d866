/*
 * Serializable feature item; every field is nullable and defaults to null, so missing keys still
 * decode.
 */
package com.calralia.whatsnew.data.entities

import com.calralia.sdk.internal.network.model.ImageEntity
import kotlinx.serialization.Serializable

@Serializable
data class FeatureEntity(
    val id: Int? = null,
    val title: String? = null,
    val content: String? = null,
    val image: ImageEntity? = null
)
