package com.calralia.ui.profile

import android.view.View
import com.calralia.CalraliaApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.idleWhile
import robolectric.openProfileTab
import robolectric.signIn
import robolectric.startedAgain

// The profile tab, reached through home's bottom navigation in the started program: once the signed-in account loads,
// its name is shown and the signed-in layout (the account card, the log-out row) replaces the log-in card.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class ProfileFragmentTest {

    @get:Rule
    val app = StubApp()

    @Test
    fun showsTheSignedInAccount() {
        app.signIn()
        val (_, binding) = openProfileTab()

        idleWhile { binding.fourteenthLabel.text.isNullOrEmpty() }
        assertEquals("Ana", binding.fourteenthLabel.text.toString())
        assertEquals(View.VISIBLE, binding.secondCard.visibility)
        assertEquals(View.GONE, binding.firstCard.visibility)
        assertEquals(View.VISIBLE, binding.ninthLabel.visibility)
    }

    // The app started again (a new process over the same device storage) is still signed in (its SDK, which home's
    // signed-in checks ask) and the tab shows the account;
    // once logged out, the app started again is signed out.
    @Test
    fun theAppStartedAgainIsSignedInUntilLoggedOut() {
        app.signIn()
        val again = startedAgain()
        assertTrue(runBlocking { again.calraliaSDK.isLoggedIn() })
        val (_, binding) = openProfileTab()

        idleWhile { binding.fourteenthLabel.text.isNullOrEmpty() }
        assertEquals("Ana", binding.fourteenthLabel.text.toString())
        assertEquals(View.VISIBLE, binding.ninthLabel.visibility)
        runBlocking { again.calraliaSDK.logout("device-1") }
        assertFalse(runBlocking { startedAgain().calraliaSDK.isLoggedIn() })
    }
}
