/*
 * Serializable model of one manual instruction, read from JSON whose instruction_id key fills
 * instructionId; brand, model, version, note and operator may be null.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ManualInstructionEntity(
    @SerialName(value = "instruction_id")
    val instructionId: Long,
    val os: String,
    val brand: String?,
    val model: String?,
    val version: String?,
    val type: String,
    val note: String?,
    val steps: List<String>,
    val operator: ManualInstructionOperatorEntity?,
    val sim: InstructionSimEntity,
)
