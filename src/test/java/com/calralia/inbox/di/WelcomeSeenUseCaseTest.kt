/*
 * Checks that the welcome-seen get and set use cases share state through SharedPreferences. A
 * fresh store reads false, and a value written through one store is read back by another. The
 * value is stored as the string "true" under messages_welcome_seen.
 */
package com.calralia.inbox.di

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.config2.AppConfigStore
import app.datasource.wrap
import app.flow.SharedPreferencesStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WelcomeSeenUseCaseTest {
    private val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("inbox", Context.MODE_PRIVATE)

    /** Each use case gets its own store over the same preferences, as InboxModule builds them. */
    private fun store() = SharedPreferencesStore(prefs, "", AppConfigStore.JsonSerializer()).wrap()

    @Test
    fun theWelcomeSeenFlagIsUnsetUntilWrittenThenReadBack() = runBlocking {
        assertEquals(false, GetWelcomeSeenUseCaseImpl(store()).isWelcomeSeen())
        SetWelcomeSeenUseCaseImpl(store()).setWelcomeSeen(true)
        assertEquals(true, GetWelcomeSeenUseCaseImpl(store()).isWelcomeSeen())
        // Reads the raw preferences directly to see the Boolean stored in its text form.
        assertEquals("true", prefs.getString("messages_welcome_seen", null))
    }
}
