/*
 * Copies a SIM's data, voice and text usage figures into SimUsage.
 */
package app.mapper2

import com.calralia.sdk.internal.network.model.SimUsageEntity
import com.calralia.sdk.model.SimUsage

/**
 * updated does not come from the network: it is stamped with the current time in epoch
 * milliseconds when this mapper runs.
 */
internal fun SimUsageEntity.toSimUsage(): SimUsage = SimUsage(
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
    totalVoice = totalVoice
)
