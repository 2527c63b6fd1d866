/*
 * Serializable data class holding a single token string, visible only in this file.
 */
package com.calralia.user.usecase

import kotlinx.serialization.Serializable

@Serializable
private data class LoginEntity(
    val token: String
)
