/*
 * Holds one type/value pair, and decoding requires both fields.
 */
package com.ixsafen.workflow.internal.network

import kotlinx.serialization.Serializable

@Serializable
internal data class MotionTaskInputItem(
    val type: String,
    val value: String
)
