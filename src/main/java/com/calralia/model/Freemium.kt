/*
 * Serializable holder pairing a freemium flag with a share link string.
 */
package com.calralia.model

import kotlinx.serialization.Serializable

@Serializable
public data class Freemium (
    val isFreemium: Boolean,
    val shareLink: String
)
