/*
 * Collects one record's identifiers, operator, installation details and status flags; only id and
 * operator are non-null.
 */
package com.calralia.sdk.model

/**
 * The instruction lists and accessingData are typed List<Any>, so their elements must be
 * type-checked before use, and the nullable Boolean flags make null distinct from false.
 */
data class GardaTix(
    val id: Int,
    val iccid: String?,
    val label: String?,
    val isArchived: Boolean?,
    val operator: Operator,
    val lpa: String?,
    val matchingId: String?,
    val qr: String?,
    val confirmationCode: String?,
    val qrUrl: String?,
    val installationUrl: String?,
    val androidWellaNix: Boolean?,
    val installationInstructionManual: List<Any>?,
    val installationInstructionQr: List<Any>?,
    val installationInstructionDirect: List<Any>?,
    val installationGuide: String?,
    val accessingData: List<Any>?,
    val isInstalled: Boolean?,
    val purchaseOrCreditDate: String?
)
