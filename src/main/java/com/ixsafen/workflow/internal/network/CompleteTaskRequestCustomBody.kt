/*
 * Serializable request body wrapping arbitrary JSON under a single data field.
 */
package com.ixsafen.workflow.internal.network

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
internal class CompleteTaskRequestCustomBody(
    val data: JsonElement
)
