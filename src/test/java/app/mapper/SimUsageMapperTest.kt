/*
 * Checks the two DBO mappers on a row whose nullable fields are all null: one mapper fills in
 * defaults and the other keeps the nulls.
 */
package app.mapper

import app.database.SimUsageDBO
import org.junit.Assert.assertEquals
import org.junit.Test

class SimUsageMapperTest {

    /**
     * Only id and updated are set, so every other field tests the null handling.
     */
    private val emptyRow = SimUsageDBO(
        id = 7, remaining = null, total = null, expiredAt = null, isUnlimited = null,
        isUnlimitedText = null, isUnlimitedVoice = null, status = null, updated = 42L, text = null,
        voice = null, totalText = null, totalVoice = null, validity = null, days = null,
    )

    @Test
    fun validityVariantFillsEveryMissingFieldWithItsDefault() {
        val usage = emptyRow.toSimUsageWithValidity()

        assertEquals(7, usage.id)
        assertEquals(42L, usage.updated)
        // All seven counters fall back to 0.
        assertEquals(listOf(0, 0, 0, 0, 0, 0, 0), listOf(usage.remaining, usage.total, usage.text, usage.voice, usage.totalText, usage.totalVoice, usage.days))
        assertEquals(listOf(false, false, false), listOf(usage.isUnlimited, usage.isUnlimitedText, usage.isUnlimitedVoice))
        assertEquals("", usage.status)
        assertEquals("", usage.validity)
    }

    @Test
    fun plainVariantKeepsMissingFieldsMissing() {
        // Here the nulls pass through unchanged instead of becoming defaults.
        val usage = emptyRow.toSimUsageInfo()

        assertEquals(null, usage.remaining)
        assertEquals(null, usage.isUnlimited)
        assertEquals(null, usage.status)
    }
}
