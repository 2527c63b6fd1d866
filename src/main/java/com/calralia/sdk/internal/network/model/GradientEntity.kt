/*
 * Serializable model holding one gradient color, kept as a plain string.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.Serializable

@Serializable
internal data class GradientEntity(
    val color: String,
)
