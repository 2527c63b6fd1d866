/*
 * Holds one row of SIM usage data. Most columns are nullable; only id and updated are always
 * present.
 */
package app.database

import app.cash.sqldelight.ColumnAdapter

data class SimUsageDBO(
    val id: Int,
    val remaining: Int?,
    val total: Int?,
    val expiredAt: String?,
    val isUnlimited: Boolean?,
    val isUnlimitedText: Boolean?,
    val isUnlimitedVoice: Boolean?,
    val status: String?,
    val updated: Long,
    val text: Int?,
    val voice: Int?,
    val totalText: Int?,
    val totalVoice: Int?,
    val validity: String?,
    val days: Int?,
) {
    /**
     * Maps each Int column to SQLite's Long storage. Columns without an adapter here, such as
     * updated, are read and written as-is.
     */
    public class SimUsageDBOAdapter(
        public val idAdapter: ColumnAdapter<Int, Long>,
        public val remainingAdapter: ColumnAdapter<Int, Long>,
        public val totalAdapter: ColumnAdapter<Int, Long>,
        public val textAdapter: ColumnAdapter<Int, Long>,
        public val voiceAdapter: ColumnAdapter<Int, Long>,
        public val totalTextAdapter: ColumnAdapter<Int, Long>,
        public val totalVoiceAdapter: ColumnAdapter<Int, Long>,
        public val daysAdapter: ColumnAdapter<Int, Long>,
    )
}
