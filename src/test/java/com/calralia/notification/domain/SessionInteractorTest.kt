/*
 * Checks the session counter stored as text under session_count. isSecondSession is true only when
 * the count is exactly two, and increments stop at three. Text that cannot be read as a number
 * counts as zero before the increment.
 */
package com.calralia.notification.domain

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionInteractorTest {

    private val preferences = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("sessions", Context.MODE_PRIVATE)

    @Test
    fun onlyTheSecondSessionCountsAsSecondAndTheCountStopsAtThree() = runBlocking {
        val sessions = SessionInteractor(preferences)
        // seen starts with the value at count 0 and adds one value per increment: counts 1, 2, 3
        // and 3 give false, true, false and false.
        val seen = mutableListOf(sessions.isSecondSession())
        repeat(4) {
            sessions.incrementSessionCount()
            seen += sessions.isSecondSession()
        }

        assertEquals(listOf(false, false, true, false, false), seen)
        // Kept as JSON text, and not past three however many sessions follow.
        assertEquals("3", preferences.getString("session_count", null))
    }

    @Test
    fun anUnreadableCountIsTakenAsNoSessions() = runBlocking {
        preferences.edit().putString("session_count", "not a number").commit()
        val sessions = SessionInteractor(preferences)

        // The unreadable text is taken as 0, so one increment stores 1.
        sessions.incrementSessionCount()

        assertEquals("1", preferences.getString("session_count", null))
    }
}
