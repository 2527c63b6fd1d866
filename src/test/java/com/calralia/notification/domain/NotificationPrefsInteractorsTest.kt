/*
 * Runs two notification-prompt interactors over one real SharedPreferences file under Robolectric.
 * The prompt-time interactor takes a clock lambda, so saving stores that fixed millisecond value
 * as text under last_prompt_seen_time. Reading before any save gives 0. The social-registration
 * interactor sets a flag, and clearing it leaves a separate registered-via-social flag set.
 */
package com.calralia.notification.domain

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The notification prompt's preference flags, kept in the app's preferences by the interactors.
@RunWith(RobolectricTestRunner::class)
class NotificationPrefsInteractorsTest {

    private val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("notif", Context.MODE_PRIVATE)

    @Test
    fun theLastPromptTimeIsZeroUntilSavedThenTheSavedNow() = runBlocking {
        // The lambda supplies the current time, so saveLastPromptTime stores exactly this number.
        val interactor = LastPromptTimeSeenInteractor(prefs) { 1_700_000_000_000L }
        assertEquals(0L, interactor.getLastPromptTime())

        interactor.saveLastPromptTime()
        assertEquals(1_700_000_000_000L, interactor.getLastPromptTime())
        // The time is kept as its decimal text, not as a long preference.
        assertEquals("1700000000000", prefs.getString("last_prompt_seen_time", null))
    }

    @Test
    fun clearingTheSocialRegistrationKeepsRegisteredViaSocial() = runBlocking {
        val interactor = IsAsSocialRegistrationInteractor(prefs)
        assertFalse(interactor.isSocialRegistration())
        assertFalse(interactor.isRegisteredViaSocial())

        // Despite its question-like name, this call sets the social-registration flag.
        interactor.isSocialRegistered()
        assertTrue(interactor.isSocialRegistration())

        interactor.clearSocialRegistration()
        assertFalse(interactor.isSocialRegistration())
        assertTrue(interactor.isRegisteredViaSocial())
    }
}
