/*
 * Decoded installation instruction: the target OS and optional device brand, model and version,
 * its type, steps, and optional operator and SIM details.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only sim has a default of null, so it alone may be missing from the JSON.
 */
@Serializable
internal data class InstallationInstructionEntity(
    @SerialName("instruction_id")
    val instructionId: Long,
    val os: String,
    val brand: String?,
    val model: String?,
    val version: String?,
    val type: String,
    val steps: List<InstallationInstructionStepEntity>,
    val operator: InstallationInstructionOperatorEntity?,
    val sim: InstructionSimEntity? = null,
)
