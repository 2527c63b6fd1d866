package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SIM-related instruction metadata.
 */
@Serializable
internal data class InstructionSimEntity(
    val lpa: String,
    val label: String?,
    val qr: String?,
    val iccid: String,
    @SerialName("qr_url") val qrUrl: String,
    @SerialName("is_installed") val isInstalled: Boolean,
    @SerialName("installation_url") val installationUrl: String,
    @SerialName("matching_id") val matchingId: String,
    @SerialName("confirmation_code") val confirmationCode: String?,
)
