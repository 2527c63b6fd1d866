/*
 * Checks shouldPromptRating against fixed config values: a 500 MB floor on data used and a 90
 * percent ceiling on the share used.
 */
package com.calralia.ui.mysims

import app.config4.RemoteConfigKey
import app.config4.RemoteConfigUseCase
import com.calralia.sdk.model.SimUsage
import org.junit.Assert.assertEquals
import org.junit.Test

// The rating prompt: at least the configured megabytes used and below the configured share of the plan.
class MySimsRatingHelperTest {

    /**
     * Gives 500 and 90 for the two rating keys and zero or empty for everything else.
     */
    private val config = object : RemoteConfigUseCase {
        override fun getStringValue(key: RemoteConfigKey) = ""
        override fun getLongValue(key: RemoteConfigKey) = when (key) {
            RemoteConfigKey.RatingTriggerMinDataUsedMb -> 500L
            RemoteConfigKey.RatingTriggerDataUsageUpperBoundPercent -> 90L
            else -> 0L
        }
    }

    /**
     * Only the plan's total and remaining amounts vary between cases.
     */
    private fun usage(total: Int?, remaining: Int?) =
        SimUsage(1, remaining, total, null, false, false, false, "ACTIVE", 0L, null, null, null, null)

    @Test
    fun promptsBetweenTheUsedFloorAndThePercentCeiling() {
        // With a total of 1000: remaining 501 means 499 used, below 500, so false; 500 gives true;
        // 101 means 89.9% used, so true; 100 means 90%, which is not below the ceiling, so false.
        // A zero or null total is false.
        assertEquals(
            listOf(false, true, true, false, false, false),
            listOf(usage(1000, 501), usage(1000, 500), usage(1000, 101), usage(1000, 100), usage(0, 0), usage(null, 10))
                .map { shouldPromptRating(it, config) },
        )
    }
}
