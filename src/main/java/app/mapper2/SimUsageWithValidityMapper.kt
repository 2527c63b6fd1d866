/*
 * Performs the same usage mapping as SimUsageMapper, and also carries the validity and days
 * fields.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.SimUsageWithValidityEntity
import com.calralia.sdk.model.SimUsageWithValidity

/**
 * updated records when mapping ran, in epoch milliseconds from the system clock, so two mappings
 * of one entity can differ in updated only.
 */
fun SimUsageWithValidityEntity.toSimUsageWithValidity(): SimUsageWithValidity = SimUsageWithValidity(
    id = id,
    remaining = remaining,
    total = total,
    expiredAt = expiredAt,
    isUnlimited = isUnlimited,
    isUnlimitedText = isUnlimitedText,
    isUnlimitedVoice = isUnlimitedVoice,
    status = status,
    updated = kotlinx.datetime.Clock.System.now().toEpochMilliseconds(),
    text = text,
    voice = voice,
    totalText = totalText,
    totalVoice = totalVoice,
    validity = validity,
    days = days
)
