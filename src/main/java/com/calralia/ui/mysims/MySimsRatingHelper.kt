/*
 * Decides whether to ask for a rating: data used must reach a remote minimum while percent used
 * stays below a remote bound.
 */
package com.calralia.ui.mysims

import com.calralia.sdk.model.SimUsage
import app.config4.RemoteConfigKey
import app.config4.RemoteConfigUseCase

fun shouldPromptRating(usage: SimUsage, remoteConfig: RemoteConfigUseCase): Boolean {
    return isRatingConditionMet(usage, remoteConfig)
}

private fun isRatingConditionMet(usage: SimUsage, remoteConfig: RemoteConfigUseCase): Boolean {
    val total = usage.total ?: return false
    val remaining = usage.remaining ?: return false
    // A missing total or remaining, or a total of zero, means no prompt; the zero check also
    // prevents division by zero.
    if (total == 0) return false

    val usedMb = total - remaining
    // Integer division truncates: total 1000 and remaining 700 give 300 used and 30 percent.
    val usagePercent = usedMb * 100 / total
    val minUsedMb = remoteConfig.getLongValue(RemoteConfigKey.RatingTriggerMinDataUsedMb)
    val maxPercent = remoteConfig.getLongValue(RemoteConfigKey.RatingTriggerDataUsageUpperBoundPercent)

    return usedMb >= minUsedMb && usagePercent < maxPercent
}
