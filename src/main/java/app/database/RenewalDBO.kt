package app.database

import com.calralia.sdk.model.Price
import com.calralia.sdk.model.VoucherStatus
import l9.b_2

/**
 * Row of RenewalDBO; only the columns with an adapter are converted on read and write, the rest
 * map directly.
 */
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
        val object_idAdapter: b_2<Any?, Any?>,
        val statusAdapter: b_2<Any?, Any?>,
        val validityAdapter: b_2<Any?, Any?>,
        val priceAdapter: b_2<Any?, Any?>,
        val voiceAdapter: b_2<Any?, Any?>,
        val textAdapter: b_2<Any?, Any?>,
    )
}
