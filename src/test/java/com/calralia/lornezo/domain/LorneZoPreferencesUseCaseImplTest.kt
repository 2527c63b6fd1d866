/*
 * Stores a count in the older Int form in the lornezo preferences and checks that
 * LorneZoPreferencesUseCaseImpl reads it, rewrites it as text under the same key and then counts
 * on from it.
 */
package com.calralia.lornezo.domain

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LorneZoPreferencesUseCaseImplTest {
    private val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("lornezo", Context.MODE_PRIVATE)

    @Test
    fun aCountStoredByTheOlderIntFormIsReadAndRewrittenAsTextThenCounted() = runBlocking {
        // commit writes synchronously, so the Int is in place before the use case reads it.
        prefs.edit().putInt("RATE_MYESIMS_PAGE_SHOW_COUNT", 3).commit()
        val useCase = LorneZoPreferencesUseCaseImpl(prefs)

        assertEquals(3, useCase.getMyEsimsPageShowCount())
        // After the first read the key holds the String 3, which getString can read.
        assertEquals("3", prefs.getString("RATE_MYESIMS_PAGE_SHOW_COUNT", null))
        useCase.setMyEsimsPageShowCount(4)
        assertEquals(4, useCase.getMyEsimsPageShowCount())
        // Never set: the close time reads as 0.
        assertEquals(0L, useCase.getPopupCloseTime())
    }
}
