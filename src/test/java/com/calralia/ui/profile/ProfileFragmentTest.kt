package com.calralia.ui.profile

import android.view.View
import android.view.ViewGroup
import com.calralia.CalraliaApp
import com.calralia.webview.WebActivity
import com.calralia.webview.databinding.ActivityWebBinding
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.awaitNextStarted
import robolectric.awaitValue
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

    // The help-center row opens the help page, with its campaign parameters, in the in-app web page.
    @Test
    fun theHelpCenterRowOpensTheHelpPage() {
        app.signIn()
        val (home, binding) = openProfileTab()
        awaitValue { binding.sixthLabel.takeIf { it.isShown } }.performClick()
        val started = awaitNextStarted(home)!!
        assertEquals(WebActivity::class.java.name, started.component?.className)
        val web = Robolectric.buildActivity(WebActivity::class.java, started).setup().get()
        val page = ActivityWebBinding.bind(web.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        assertEquals("Help Center", page.textView.text.toString())
        assertEquals(
            "https://www.globesim.example/help?utm_source=app&utm_medium=android&utm_campaign=help-center&web_view=true",
            shadowOf(page.webView).lastLoadedUrl
        )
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
