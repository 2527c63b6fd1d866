// The share of an eSIM's data already used, in percent; read by the eSIM detail view model's usage event.
package usagestats

import com.calralia.sdk.model.SimUsage

/** Null when the total is unknown or unlimited. */
fun usageLevel(usage: SimUsage): Int? {
    val total = usage.total ?: return null
    if (usage.isUnlimited == true || total <= 0) return null
    val remaining = (usage.remaining ?: 0).coerceIn(0, total)
    return (total - remaining) * 100 / total
}
