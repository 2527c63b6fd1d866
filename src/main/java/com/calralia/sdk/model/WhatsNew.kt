/*
 * Immutable entry; features is a non-null list, the rest nullable.
 */
package com.calralia.sdk.model

data class WhatsNew(
    val id: Int?, val version: String?,
    val featureFlag: String?, val features: List<Feature>
)
