/*
 * Drives the auth screen end to end against the stub backend held by the StubApp rule. The sign-up
 * test fills the form, replays the started activation intent into a real ActivationActivity and
 * types the code the stub recorded as mailed. The log-in test registers the account through the
 * stub client first, then tries a wrong and a right password. Both tests reach the fragment views
 * through tab() and judge sign-in only by appSdk.isLoggedIn().
 */
package com.calralia.auth.presentation

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.calralia.CalraliaApp
import com.calralia.HomeActivity
import com.calralia.auth.databinding.FragmentLoginBinding
import com.calralia.auth.databinding.FragmentRegisterBinding
import com.calralia.common.databinding.ActivationScreenBinding
import com.calralia.common.io.model.EmailPass
import com.calralia.sdk.model.Register
import com.calvania.calralia.R
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.appSdk
import robolectric.awaitNextStarted
import robolectric.awaitValue
import robolectric.idleWhile
import robolectric.openAuth
import stubs.client

// The log-in screen as the profile tab's log-in card opens it (AuthActivity): its sign-up tab registers the account and
// opens the activation screen, where the mailed code signs the account in; its log-in tab signs an account in and
// opens home, and a wrong password shows the backend's error.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class RegisterFragmentTest {

    @get:Rule
    val app = StubApp()

    /**
     * Returns the view of the first fragment of type T in the nav host's child fragment manager;
     * reified T is what lets the `is T` check run at runtime. awaitValue retries until a view
     * exists, because the fragment may not be attached right after navigation or a tab change.
     */
    private inline fun <reified T> AuthActivity.tab(): View {
        val host = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        return awaitValue { host.childFragmentManager.fragments.firstOrNull { it is T }?.view }
    }

    @Test
    fun theSignUpTabRegistersTheAccountAndTheMailedCodeSignsItIn() {
        val auth = openAuth()
        // Selecting the tab at index 1 is what brings up the RegisterFragment that tab() waits for
        // below.
        auth.findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(1)!!.select()
        val binding = FragmentRegisterBinding.bind(auth.tab<RegisterFragment>())
        binding.firstNameField.etInput!!.setText("Ana")
        binding.lastNameField.etInput!!.setText("Lee")
        binding.emailField.etInput!!.setText("ana@calralia.test")
        binding.passwordField.etInput!!.setText("Secret12!")
        // The confirmation repeats the password exactly, so the two fields agree.
        binding.confirmPasswordField.etInput!!.setText("Secret12!")
        // The footer's material button submits the filled form.
        binding.passivePrivacyFooter.materialButton.performClick()

        // awaitNextStarted yields the intent the auth activity started; the !! fails the test if
        // none was started.
        val activation = awaitNextStarted(auth)!!
        assertEquals(ActivationActivity::class.java.name, activation.component?.className)
        // The activation screen receives the typed email and password together as an EmailPass
        // extra under "extra_emailPass".
        assertEquals(EmailPass("ana@calralia.test", "Secret12!"), activation.getParcelableExtra<EmailPass>("extra_emailPass"))
        // Robolectric does not launch started activities by itself, so the captured intent is
        // replayed into a built ActivationActivity.
        val screen = Robolectric.buildActivity(ActivationActivity::class.java, activation).setup().get()
        // The screen's layout is the first child of android.R.id.content, which is bound as
        // ActivationScreenBinding.
        val pin = ActivationScreenBinding.bind(screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        pin.pinView.setText(app.stub.codeSentTo("ana@calralia.test"))
        // Invokes the button's click callback directly instead of performing a click on a view.
        pin.button.onButtonClicked!!()
        idleWhile { !screen.isFinishing }
        // The mailed code was taken (once) and the screen closed, the account signed in.
        assertTrue(screen.isFinishing)
        // A null code for the address shows that the stub dropped it once it was used.
        assertNull(app.stub.codeSentTo("ana@calralia.test"))
        assertTrue(runBlocking { appSdk.isLoggedIn() })
    }

    @Test
    fun theLogInTabSignsTheAccountInAndAWrongPasswordShowsTheError() {
        // Creates the account up front, so the log-in tab has an existing user whose password is
        // "secret1".
        runBlocking { app.stub.client().register(Register("Ana", null, false, "ana@calralia.test", "secret1", "secret1", "")) }
        val auth = openAuth()
        // No tab is selected here, so the log-in fragment is the one shown.
        val binding = FragmentLoginBinding.bind(auth.tab<LoginFragment>())

        binding.emailField.etInput!!.setText("ana@calralia.test")
        binding.passwordField.etInput!!.setText("wrong-one")
        binding.loginButton.performClick()
        // shows() returns false while the text is absent; takeIf turns that into null, so
        // awaitValue keeps waiting until the backend's error is on screen.
        awaitValue { shows(auth.window.decorView, "Wrong email or password").takeIf { it } }
        assertFalse(runBlocking { appSdk.isLoggedIn() })
        binding.passwordField.etInput!!.setText("secret1")
        binding.loginButton.performClick()

        assertEquals(HomeActivity::class.java.name, awaitNextStarted(auth)?.component?.className)
        assertTrue(runBlocking { appSdk.isLoggedIn() })
    }

    /**
     * Searches the view tree depth-first for a TextView whose text equals the given text exactly;
     * a ViewGroup matches only through one of its children.
     */
    private fun shows(view: View, text: String): Boolean = (view as? TextView)?.text?.toString() == text ||
        (view is ViewGroup && (0 until view.childCount).any { shows(view.getChildAt(it), text) })
}
