/*
 * Drives the change-password screen through the real app against StubApp's backend. open signs in,
 * goes through the profile tab and the account screen, and builds ChangePasswordActivity from the
 * intent the account screen started. submit then fills the form and taps its button. Results are
 * checked against the backend itself, by logging in with the stub client, and on screen through
 * texts, which gathers the text of every TextView in the window.
 */
package com.calralia.editprofile.changepassword

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.fetch.flow.FetchState
import app.localization.LocaleHolder
import app.localization.networkErrorTitle
import com.calralia.CalraliaApp
import com.calralia.app.databinding.ActivityAccountBinding
import com.calralia.common.databinding.CvStickyButtonBinding
import com.calralia.editprofile.databinding.ActivityChangePasswordBinding
import com.calralia.ui.profile.AccountActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.awaitNextStarted
import robolectric.awaitValue
import robolectric.openProfileTab
import robolectric.signIn
import stubs.client

// The account screen's change-password link opens the change-password screen: the signed-in user's new password is
// saved and the screen closes; a wrong current password keeps it open with the backend's message.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class ChangePasswordActivityTest {

    /**
     * LocaleHolder's maps are cleared at construction, before the rule signs in or any screen
     * reads them.
     */
    init { LocaleHolder.maps.clear() }

    @get:Rule
    val app = StubApp()

    /**
     * beforeOpening runs after the account screen has started the change-password intent and
     * before the activity is built, so a test can change the backend in between.
     */
    private fun open(beforeOpening: () -> Unit = {}): ChangePasswordActivity {
        app.signIn()
        val (home, profile) = openProfileTab()
        awaitValue { profile.firstLabel.takeIf { it.isShown } }.performClick()
        val account = Robolectric.buildActivity(AccountActivity::class.java, awaitNextStarted(home)!!).setup().get()
        // footerText is the account screen's change-password link.
        ActivityAccountBinding.bind(account.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)).footerText.performClick()
        beforeOpening()
        return Robolectric.buildActivity(ChangePasswordActivity::class.java, awaitNextStarted(account)!!).setup().get()
    }

    private fun submit(current: String): ChangePasswordActivity {
        val activity = open()
        val binding = ActivityChangePasswordBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        // The form is ready once the user has loaded and named the change mode.
        awaitValue { binding.errorView.text.toString().takeIf { it == "Change Password" } }
        binding.currentPasswordTextfield.setText(current)
        // The new password and its confirmation match, so only the current password decides the
        // outcome.
        binding.newPasswordTextfield.setText("Secret2!")
        binding.confirmPasswordTextfield.setText("Secret2!")
        // The sticky button is its own layout; its binding reaches the inner button that takes the
        // click.
        CvStickyButtonBinding.bind(binding.button.getChildAt(0)).button.performClick()
        return activity
    }

    private fun View.texts(): List<String> =
        if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() } else listOfNotNull((this as? TextView)?.text?.toString())

    /**
     * Logs in through the stub client rather than the UI, so the result shows which password the
     * backend holds.
     */
    private fun signsIn(password: String) = runBlocking { app.stub.client().login("ana@example.com", password) } is FetchState.Content

    @Test
    fun theNewPasswordIsSavedAndTheScreenCloses() {
        // "secret1" is the signed-in user's current password, as the other test's
        // signsIn("secret1") confirms.
        val activity = submit("secret1")
        awaitValue { activity.isFinishing.takeIf { it } }
        assertEquals("regular", ChangePasswordActivity.isChange)
        assertTrue(signsIn("Secret2!"))
    }

    @Test
    fun aWrongCurrentPasswordKeepsTheScreenWithTheBackendsMessage() {
        val activity = submit("wrong-one")
        // The backend's message is matched as a substring of any text in the window.
        awaitValue { activity.window.decorView.texts().firstOrNull { "current password is wrong" in it } }
        assertFalse(activity.isFinishing)
        // The old password still works, so nothing was changed.
        assertTrue(signsIn("secret1"))
    }

    // With the backend out of reach the user can't load, and the screen says so instead of leaving a dead button.
    @Test
    fun aUserThatCannotLoadShowsTheNetworkError() {
        // Closing the stub before the activity is built makes the screen's user load fail.
        val activity = open { app.stub.close() }
        awaitValue { activity.window.decorView.texts().firstOrNull { it == LocaleHolder.networkErrorTitle() } }
    }
}
