/*
 * Describes one renewal for an object and table, with its status, price, allowances and unlimited
 * flags. RenewalDBOAdapter holds the column adapters that store object_id, validity, voice and
 * text as Long and status and price as String. data_ has no adapter.
 */
package app.database

import app.cash.sqldelight.ColumnAdapter
import com.calralia.sdk.model.Price
import com.calralia.sdk.model.VoucherStatus

data class RenewalDBO(
    val object_id: Int,
    val object_table: String,
    val status: VoucherStatus,
    val validity: Int?,
    val price: Price?,
    val data_: String?,
    val voice: Int?,
    val text: Int?,
    val isUnlimited: Boolean,
    val isUnlimitedText: Boolean,
    val isUnlimitedVoice: Boolean,
) {
    class RenewalDBOAdapter(
        val object_idAdapter: ColumnAdapter<Int, Long>,
        val statusAdapter: ColumnAdapter<VoucherStatus, String>,
        val validityAdapter: ColumnAdapter<Int, Long>,
        val priceAdapter: ColumnAdapter<Price, String>,
        val voiceAdapter: ColumnAdapter<Int, Long>,
        val textAdapter: ColumnAdapter<Int, Long>,
    )
}
