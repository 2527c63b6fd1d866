package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Metadata for an installation instruction step.
 */
@Serializable
internal data class InstallationInstructionStepMetaDataEntity(
    val type: String,
    @SerialName("apn_type") val apnType: String?,
    val value: String?,
)
