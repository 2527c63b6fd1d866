/*
 * Holds one row of package information as an immutable data class, with nullable properties for
 * nullable columns. Its nested adapter class bundles one ColumnAdapter per Int column, and each
 * adapter converts between the Kotlin Int and the Long the database stores.
 */
package app.database

import app.cash.sqldelight.ColumnAdapter

data class PackageInfoDBO (
    val id: Int,
    val object_id: Int,
    val object_table: String,
    val remaining: Int?,
    val remainingVoice: Int?,
    val remainingText: Int?,
    val status: String?,
    val expiredAt: String?,
    val canActivate: Boolean?,
    val isExpired: Boolean?,
    val activateUntil: String?,
    val graceDate: String?,
    val packageId: Int?
) {
    class PackageInfoDBOAdapter(
        val idAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>,
        val object_idAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>,
        val remainingAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>,
        val remainingVoiceAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>,
        val remainingTextAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>,
        val packageIdAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>
    )
}
