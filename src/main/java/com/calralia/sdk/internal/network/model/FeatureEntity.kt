/*
 * Serializable feature record whose fields all default to null, so any may be absent.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
public data class FeatureEntity(
    val id: Int? = null,
    val title: String? = null,
    val content: String? = null,
    val image: ImageEntity? = null,
)
