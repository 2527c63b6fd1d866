/*
 * Serializable model holding one nullable email field, encoded under the key "email".
 */
package com.calralia.shared.model

import kotlinx.serialization.Serializable

@Serializable
data class ResendActivation(
    val email: String?
)
