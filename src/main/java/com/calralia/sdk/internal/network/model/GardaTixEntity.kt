/*
 * Holds one record decoded from JSON by kotlinx.serialization: an integer id, a required nested
 * OperatorEntity, and nullable label, code, URL, installation-instruction and status fields, with
 * snake_case JSON keys mapped to camelCase properties through @SerialName.
 */
package com.calralia.sdk.internal.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so by default kotlinx.serialization expects every key to be
 * present in the input. Nullable properties accept an explicit null, but id and operator must
 * always hold a value.
 */
@Serializable
internal data class GardaTixEntity(
    val id: Int,
    val iccid: String?,
    val label: String?,
    @SerialName("is_archived")
    val isArchived: Boolean?,
    val operator: OperatorEntity,

    val lpa: String?,
    @SerialName("matching_id")
    val matchingId: String?,
    val qr: String?,
    @SerialName("confirmation_code")
    val confirmationCode: String?,
    @SerialName("qr_url")
    val qrUrl: String?,
    @SerialName("installation_url")
    val installationUrl: String?,
    @SerialName("android_direct_install")
    val androidWellaNix: Boolean?,
    @SerialName("installation_instruction_manual")
    val installationInstructionManual: List<String>?,
    @SerialName("installation_instruction_qr")
    val installationInstructionQr: List<String>?,
    @SerialName("installation_instruction_direct")
    val installationInstructionDirect: List<String>?,
    @SerialName("installation_guide")
    val installationGuide: String?,
    @SerialName("accessing_data")
    val accessingData: List<String>?,
    @SerialName("is_installed")
    val isInstalled: Boolean?,

    @SerialName("purchase_or_credit_date")
    val purchaseOrCreditDate: String?,
)
