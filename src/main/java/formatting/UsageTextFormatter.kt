package formatting

import com.calralia.sdk.model.SimUsage
import com.calvania.calralia.util.displayData

/**
 * The remaining data of an eSIM's usage as the My eSIMs row shows it ("512 MB", or GB from 1024 MB
 * up, as the usage card formats its total); written from its caller (`MySimViewHolder`).
 */
object UsageTextFormatter {
    fun formatUsageText(usage: SimUsage): String {
        val remaining = usage.remaining ?: 0
        return if (remaining >= 1024) (remaining / 1024f).displayData() else "$remaining MB"
    }
}
