/*
 * Drives the full app under AppStartRunner, with StubApp as the backend, through the account
 * screen. Each test signs in and moves from home to AccountActivity by building, with Robolectric,
 * the activity whose intent the previous screen started. Results from child screens are handed
 * back by dispatching them into the account screen's activity result registry. Each awaitValue
 * block yields null until its condition holds and then returns the value it was waiting for.
 */
package com.calralia.ui.profile

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import app.fetch.flow.FetchState
import app.localization.LocaleHolder
import com.calralia.CalraliaApp
import com.calralia.HomeActivity
import com.calralia.app.databinding.ActivityAccountBinding
import com.calralia.common.databinding.ActivationScreenBinding
import com.calralia.common.databinding.CvStickyButtonBinding
import com.calralia.common.io.views.StickyButton
import com.calralia.editprofile.changeemail.ChangeEmailActivity
import com.calralia.editprofile.changeemail.ChangeEmailVerifyPinActivity
import com.calralia.editprofile.databinding.ActivityChangeEmailBinding
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.appSdk
import robolectric.awaitNextStarted
import robolectric.awaitValue
import robolectric.openProfileTab
import robolectric.signIn

// The profile tab's account row opens the account screen: it shows the signed-in user and saves a new name; its e-mail
// change goes through the current address's PIN and then the new address with the password.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class AccountActivityTest {

    /**
     * Clears LocaleHolder's maps for each test instance, so texts held from an earlier test in the
     * same process are not reused.
     */
    init { LocaleHolder.maps.clear() }

    @get:Rule
    val app = StubApp()

    /**
     * Returns the account screen once it has loaded: the first field shows the signed-in stub
     * user's address. The tests therefore read and edit fields that are already filled from the
     * account.
     */
    private fun open(): Pair<AccountActivity, ActivityAccountBinding> {
        app.signIn()
        val (home, profile) = openProfileTab()
        awaitValue { profile.firstLabel.takeIf { it.isShown } }.performClick()
        // The account screen is built from the intent that home started when its row was clicked,
        // so it receives whatever extras home put on it.
        val activity = Robolectric.buildActivity(AccountActivity::class.java, awaitNextStarted(home)!!).setup().get()
        val binding = ActivityAccountBinding.bind(activity.content())
        awaitValue { binding.firstTextfield.getText().takeIf { it == "ana@example.com" } }
        return activity to binding
    }

    /**
     * The root of the layout set as the activity's content view, which is the view that the view
     * bindings bind to.
     */
    private fun Activity.content() = findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)

    /**
     * A StickyButton's first child is the inflated sticky-button layout, and the click goes to the
     * button inside it.
     */
    private fun StickyButton.click() = CvStickyButtonBinding.bind(getChildAt(0)).button.performClick()

    @Test
    fun theUserShowsAndANewNameIsSaved() {
        val (_, binding) = open()
        assertEquals("Ana", binding.thirdTextfield.getText())
        binding.thirdTextfield.setText("Anna")
        binding.secondTextfield.setText("Lee")
        binding.stickyButton.click()
        // Polls the SDK's user until its name reads "Anna Lee", the first and last name fields
        // joined by a space, which shows that the save reached the backend.
        awaitValue { (runBlocking { appSdk.getUser() } as? FetchState.Content)?.value?.name?.takeIf { it == "Anna Lee" } }
    }

    // The change-email link (home's profile tab, behaviour 3010) opens the account screen into the PIN check, which names
    // the user's address once the account has loaded.
    @Test
    fun theChangeEmailLinkAsksThePinForTheUsersAddress() {
        app.signIn()
        // Opens home with the extras that select the profile tab and the change-email behaviour,
        // instead of clicking through the rows.
        val link = Intent().putExtra("home_tab_behavior", 4003).putExtra("home_behavior", 3010)
        val home = Robolectric.buildActivity(HomeActivity::class.java, link).setup().get()
        val account = Robolectric.buildActivity(AccountActivity::class.java, awaitNextStarted(home)!!).setup().get()
        val pinRequest = awaitValue {
            shadowOf(account).nextStartedActivityForResult?.intent
                ?.takeIf { it.component?.className == ChangeEmailVerifyPinActivity::class.java.name }
        }
        // The PIN screen is told which address the PIN goes to through the "extra_email" extra.
        assertEquals("ana@example.com", pinRequest.getStringExtra("extra_email"))
    }

    @Test
    fun theEmailChangesAfterThePinAndThePassword() {
        val (account, binding) = open()
        binding.firstLabel.performClick()
        // Clicking the e-mail row starts the PIN check for a result. Its request code is used
        // later to return that result.
        val pinRequest = shadowOf(account).nextStartedActivityForResult
        val pinScreen = Robolectric.buildActivity(ChangeEmailVerifyPinActivity::class.java, pinRequest.intent).setup().get()
        // Waits until the stub has issued a PIN for the current address, then types that PIN in.
        val pin = awaitValue { app.stub.pinForEmailChange("ana@example.com") }
        val pinBinding = ActivationScreenBinding.bind(pinScreen.content())
        pinBinding.pinView.setText(pin)
        pinBinding.button.click()
        awaitValue { pinScreen.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(pinScreen).resultCode)
        // The PIN screen and the account screen are built separately, so the OK result is handed
        // to the account screen's registry by request code, just as its registered launcher would
        // receive it.
        account.activityResultRegistry.dispatchResult(pinRequest.requestCode, Activity.RESULT_OK, null)

        // After the PIN result, the account screen goes on to start the new-address form, also for
        // a result.
        val formRequest = awaitValue { shadowOf(account).nextStartedActivityForResult }
        assertEquals(ChangeEmailActivity::class.java.name, formRequest.intent.component?.className)
        val form = Robolectric.buildActivity(ChangeEmailActivity::class.java, formRequest.intent).setup().get()
        val formBinding = ActivityChangeEmailBinding.bind(form.content())
        formBinding.newEmailTextfield.setText("ana.new@example.com")
        formBinding.passwordTextfield.setText("secret1")
        formBinding.primaryButton.click()
        awaitValue { form.isFinishing.takeIf { it } }
        // Returning OK from the form makes the account screen reload the user, which the wait
        // below observes.
        account.activityResultRegistry.dispatchResult(formRequest.requestCode, Activity.RESULT_OK, Intent())
        // Back on the account screen, the user is loaded again with the new address.
        awaitValue { binding.firstTextfield.getText().takeIf { it == "ana.new@example.com" } }
    }
}
