/*
 * Serializable pair: a freemium flag and its share link.
 */
package com.calralia.sdk.model

import kotlinx.serialization.Serializable

@Serializable
data class Freemium(
    val isFreemium: Boolean,
    val shareLink: String
)
