/*
 * Serializable pair of booleans stored under the is_push and is_email keys; both keys are required
 * when decoding.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class AddReminderEntity(
    @SerialName("is_push")
    val isPush: Boolean,
    @SerialName("is_email")
    val isEmail: Boolean
)
