/*
 * Offers two views of one stored SIM usage row. SimUsage copies the fields unchanged, while
 * SimUsageWithValidity also carries validity and days and replaces nulls in most fields with
 * defaults.
 */
package app.mapper

import app.database.SimUsageDBO
import com.calralia.sdk.model.SimUsage
import com.calralia.sdk.model.SimUsageWithValidity

fun SimUsageDBO.toSimUsageInfo(): SimUsage {
    return SimUsage(
        expiredAt = expiredAt,
        remaining = remaining,
        total = total,
        isUnlimited = isUnlimited,
        id = id,
        updated = updated,
        isUnlimitedVoice = isUnlimitedVoice,
        isUnlimitedText = isUnlimitedText,
        status = status,
        text = text,
        voice = voice,
        totalText = totalText,
        totalVoice = totalVoice,
    )
}

/**
 * Missing numbers become 0, flags become false and strings become empty. For example, a row with
 * remaining = null and total = 500 gives remaining 0 of total 500. The expiredAt, id and updated
 * fields pass through unchanged.
 */
fun SimUsageDBO.toSimUsageWithValidity(): SimUsageWithValidity {
    return SimUsageWithValidity(
        expiredAt = expiredAt,
        remaining = remaining ?: 0,
        total = total ?: 0,
        isUnlimited = isUnlimited ?: false,
        id = id,
        updated = updated,
        isUnlimitedVoice = isUnlimitedVoice ?: false,
        isUnlimitedText = isUnlimitedText ?: false,
        status = status ?: "",
        text = text ?: 0,
        voice = voice ?: 0,
        totalText = totalText ?: 0,
        totalVoice = totalVoice ?: 0,
        validity = validity ?: "",
        days = days ?: 0,
    )
}
