/*
 * Walks the delete-account flow through the real screens against StubApp's backend. Each step
 * takes the intent the previous activity started, through awaitNextStarted, and builds the next
 * activity from it with Robolectric. The chain runs home, account, reason, confirmation, final
 * screen and back to home. The test signs in first and checks the deletion against the backend
 * directly, through a sign-in that fails.
 */
package com.calralia.deleteaccount.presentation

import android.app.Activity
import android.view.ViewGroup
import android.widget.RadioButton
import app.fetch.flow.FetchState
import com.calralia.CalraliaApp
import com.calralia.HomeActivity
import com.calralia.app.databinding.ActivityAccountBinding
import com.calralia.deleteaccount.databinding.ActivityAccountDeleteActionBinding
import com.calralia.deleteaccount.databinding.ActivityAccountDeleteBinding
import com.calralia.deleteaccount.databinding.ActivityDeleteAccountReasonBinding
import com.calralia.ui.profile.AccountActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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

// The account screen's delete button, as the profile tab opens it: a reason from the backend's list, the confirmation,
// and the account is gone from the backend; the last screen's button goes home.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class AccountDeleteFlowTest {

    @get:Rule
    val app = StubApp()

    /**
     * The first child of android.R.id.content is the inflated layout root, which each binding's
     * bind() expects.
     */
    private fun Activity.content() = findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)

    @Test
    fun aChosenReasonAndTheConfirmationDeleteTheAccount() {
        app.signIn()
        val (home, profile) = openProfileTab()
        // awaitValue polls until the profile's first label is shown; clicking it starts
        // AccountActivity.
        awaitValue { profile.firstLabel.takeIf { it.isShown } }.performClick()
        val account = Robolectric.buildActivity(AccountActivity::class.java, awaitNextStarted(home)!!).setup().get()
        ActivityAccountBinding.bind(account.content()).button.performClick()

        val reasons = Robolectric.buildActivity(AccountDeleteReasonActivity::class.java, awaitNextStarted(account)!!).setup().get()
        val reasonViews = ActivityDeleteAccountReasonBinding.bind(reasons.content())
        // Polls until the radio group holds the three reasons from the backend, then takes the
        // second.
        val second = awaitValue { reasonViews.radioGroup.takeIf { it.childCount == 3 }?.getChildAt(1) as RadioButton? }
        assertEquals("I found a cheaper provider", second.text.toString())
        second.performClick()
        reasonViews.submitButton.performClick()

        val confirm = awaitNextStarted(reasons)!!
        // The second reason's id 2 travels in the intent extra; the default 0 would mean the extra
        // was absent.
        assertEquals(2, confirm.getIntExtra("extra_account_delete_reason_id", 0))
        val action = Robolectric.buildActivity(AccountDeleteActionActivity::class.java, confirm).setup().get()
        ActivityAccountDeleteActionBinding.bind(action.content()).actionButton.performClick()

        val done = Robolectric.buildActivity(AccountDeleteActivity::class.java, awaitNextStarted(action)!!).setup().get()
        // The account is already gone when the final screen opens: the old credentials no longer
        // sign in.
        assertTrue(runBlocking { app.stub.client().signInWithEmail("ana@example.com", "secret1") } is FetchState.Error)
        ActivityAccountDeleteBinding.bind(done.content()).deleteButton.performClick()
        // The final screen's button starts HomeActivity.
        assertEquals(HomeActivity::class.java.name, awaitNextStarted(done)?.component?.className)
    }
}
