/*
 * Drives the forgotten-password and reset-password screens against the stub backend held by the
 * StubApp rule. Each test first registers an account through the stub's client. It then opens the
 * screens, binds their view bindings to the inflated roots and presses buttons through their click
 * callbacks. Results are read from view visibility and from the stub's reset token for the
 * address. That token appears when a reset is asked for and is gone once a new password is
 * accepted.
 */
package com.calralia.auth.presentation

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import com.calralia.CalraliaApp
import com.calralia.HomeActivity
import com.calralia.auth.databinding.ActivityForgotPasswordBinding
import com.calralia.auth.databinding.FragmentLoginBinding
import com.calralia.auth.databinding.FragmentResetPasswordBinding
import com.calralia.sdk.model.Register
import com.calralia.util.utils.KeepUtils
import com.calvania.calralia.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.awaitNextStarted
import robolectric.awaitValue
import robolectric.idleWhile
import robolectric.openAuth
import stubs.client

// The password screens in the started program: the log-in screen's forgotten-password link asks for a reset link for a
// valid address only; a reset link (the deep link's token, which home's store tab picks up) opens the reset screen, which
// sends a new password only when both fields match and then leads to the log-in screen.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class PasswordScreensTest {

    @get:Rule
    val app = StubApp()

    /**
     * Lazy, so app.stub is first read inside a test body, after the rule has run, and not while
     * the test class is being constructed.
     */
    private val api by lazy { app.stub.client() }

    /**
     * runBlocking because the client's register suspends; this address is the one both tests later
     * look up in the stub's reset tokens.
     */
    private fun signUp() = runBlocking { api.register(Register("Ana", "Lee", false, "ana@calralia.test", "secret1!", "secret1!", "")) }

    /**
     * The first child of the activity's content frame is the root view the activity inflated,
     * which is what the binding classes' bind expects.
     */
    private fun root(activity: android.app.Activity) = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)

    @Test
    fun aResetLinkIsAskedOnlyForAValidAddressAndTheScreenThenShowsItWasSent() {
        signUp()
        val auth = openAuth()
        // The log-in fragment sits in the nav host inside fragmentContainer, so it is found
        // through the host's child fragment manager, not the activity's.
        val host = auth.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        // The lookup is null until a LoginFragment is attached with a view, so it goes through
        // awaitValue.
        FragmentLoginBinding.bind(awaitValue { host.childFragmentManager.fragments.firstOrNull { it is LoginFragment }?.view })
            .forgotPasswordText.performClick()
        // Robolectric records the started intent instead of launching the activity, so the intent
        // is taken from the auth activity and built and set up by hand.
        val activity = Robolectric.buildActivity(ForgotPasswordActivity::class.java, awaitNextStarted(auth)!!).setup().get()
        val binding = ActivityForgotPasswordBinding.bind(root(activity))

        // An address with no domain part must be refused before any request, so afterwards no
        // token exists and the form stays visible.
        binding.emailField.etInput!!.setText("ana@")
        binding.primaryButton.onButtonClicked!!()
        // Runs the posted main-looper work, so a request, had one been made, would already show in
        // the stub before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(app.stub.resetTokenFor("ana@calralia.test"))
        assertEquals(View.VISIBLE, binding.formLayout.visibility)

        binding.emailField.etInput!!.setText("ana@calralia.test")
        binding.primaryButton.onButtonClicked!!()
        // A valid address hides the form once the request completes; idleWhile keeps running the
        // looper until then.
        idleWhile { binding.formLayout.visibility != View.GONE }

        assertNotNull(app.stub.resetTokenFor("ana@calralia.test"))
        assertEquals(View.VISIBLE, binding.footerLayout.visibility)
    }

    @Test
    fun aNewPasswordIsSentOnlyWhenBothFieldsMatchAndThenLeadsToTheLogInScreen() {
        signUp()
        runBlocking { api.requestPasswordReset("ana@calralia.test") }
        // The token the stub issued for this request; the reset below must consume exactly this
        // one.
        val token = app.stub.resetTokenFor("ana@calralia.test")!!
        // What the reset link's deep link leaves (DeepLinkRouter.handleResetPassword) before the app reaches home.
        KeepUtils.isPasswordResetToken = true
        KeepUtils.passwordResetToken = token
        // Starting home with these two values set makes it start the reset screen, whose intent is
        // then built and set up by hand.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val activity = Robolectric.buildActivity(ResetPasswordActivity::class.java, awaitNextStarted(home)!!).setup().get()
        val binding = FragmentResetPasswordBinding.bind(root(activity))

        // The two fields differ, so nothing may be sent: the stub must still hold the same unused
        // token.
        binding.inputField.etInput!!.setText("newpass1!")
        binding.confirmInputField.etInput!!.setText("newpass2!")
        binding.primaryButton.onButtonClicked!!()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(token, app.stub.resetTokenFor("ana@calralia.test"))

        // With the confirmation now matching, the reset goes through, and the wait ends when the
        // success container shows.
        binding.confirmInputField.etInput!!.setText("newpass1!")
        binding.primaryButton.onButtonClicked!!()
        idleWhile { binding.secondContainer.visibility != View.VISIBLE }

        // The stub drops the token once it is used, and the form container is hidden in favour of
        // the success one.
        assertNull(app.stub.resetTokenFor("ana@calralia.test"))
        assertEquals(View.GONE, binding.firstContainer.visibility)
        // The success screen's secondary button leads to AuthActivity, checked through the next
        // intent the reset activity starts.
        binding.secondaryButton.onButtonClicked!!()
        assertEquals(AuthActivity::class.java.name, awaitNextStarted(activity)?.component?.className)
    }
}
