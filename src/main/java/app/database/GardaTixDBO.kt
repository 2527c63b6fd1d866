package app.database

import app.cash.sqldelight.ColumnAdapter

/**
 * Row of the SIM installation table, linked to an operator row by operatorId. The four list
 * columns go through GardaTixAdapters; each list may be null.
 * purchaseOrCreditDate stays a String, while lastUpdated is a Long.
 */
data class GardaTixDBO(
    val id: Long,
    val iccid: String?,
    val label: String?,
    val isArchived: Boolean?,
    val operatorId: Long,
    val lpa: String?,
    val matchingId: String?,
    val qr: String?,
    val confirmationCode: String?,
    val qrUrl: String?,
    val installationUrl: String?,
    val androidWellaNix: Boolean?,
    val installationInstructionManual: List<String>?,
    val installationInstructionQr: List<String>?,
    val installationInstructionDirect: List<String>?,
    val installationGuide: String?,
    val accessingData: List<String>?,
    val isInstalled: Boolean?,
    val lastUpdated: Long,
    val purchaseOrCreditDate: String?
) {
    // Column adapters for the list columns.
    class GardaTixAdapters(
        val installationInstructionManualAdapter: ColumnAdapter<List<String>, String>,
        val installationInstructionQrAdapter: ColumnAdapter<List<String>, String>,
        val installationInstructionDirectAdapter: ColumnAdapter<List<String>, String>,
        val accessingDataAdapter: ColumnAdapter<List<String>, String>,
    )
}
