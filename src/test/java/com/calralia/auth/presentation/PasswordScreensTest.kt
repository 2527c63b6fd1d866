package com.calralia.auth.presentation

import robolectric.idleWhile
import robolectric.HiltGraph
import robolectric.NoEvents
import analytics.Mobilytics
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.di2.DispatcherProvider
import app.environment2.Environment2
import app.referral2.GetVoucherUseCase
import app.sdk.delegate.CalraliaApiImpl
import com.calralia.auth.databinding.ActivityForgotPasswordBinding
import com.calralia.auth.databinding.FragmentResetPasswordBinding
import com.calralia.common.io.utils.AuthNavigator
import com.calralia.user.usecase.SetIsSsoLoggedInUseCase
import com.calralia.util.utils.KeepUtils
import dagger.hilt.internal.GeneratedComponentManager
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import navigation.HomeNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubBackend

// The forgotten-password and reset-password screens over AuthViewModel and the SDK, whose base URL
// points at the stub backend. The Hilt graph is not joined yet, so the test application's
// components inject the screens' fields and hand out the view model.
@RunWith(RobolectricTestRunner::class)
@Config(application = PasswordScreensTest.ScreensApp::class)
class PasswordScreensTest {

    private val stub = StubBackend.start()
    private val sdk = CalraliaApiImpl(object : Environment2 { override fun getUrl() = stub.baseUrl })

    init {
        opened.clear()
        viewModel = AuthViewModel(
            Mobilytics(emptyList()), tracker, { false },
            unused(GetVoucherUseCase::class.java), unused(usecase.LoyaltyOnboardUseCase::class.java), sdk,
            DispatcherProvider { Dispatchers.Unconfined }, unused(SetIsSsoLoggedInUseCase::class.java),
        )
    }

    @After
    fun stop() = stub.close()

    private fun awaitTrue(check: () -> Boolean) {
        idleWhile { !check() }
    }

    private fun signUp() {
        viewModel.register("Ana", "Lee", false, "ana@calralia.test", "secret1!", "secret1!", "")
        awaitTrue { stub.codeSentTo("ana@calralia.test") != null }
    }

    private fun root(activity: android.app.Activity) = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)

    @Test
    fun aResetLinkIsAskedOnlyForAValidAddressAndTheScreenThenShowsItWasSent() {
        signUp()
        val activity = Robolectric.buildActivity(ForgotPasswordActivity::class.java).setup().get()
        val binding = ActivityForgotPasswordBinding.bind(root(activity))

        binding.emailField.etInput!!.setText("ana@")
        binding.primaryButton.onButtonClicked!!()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(stub.resetTokenFor("ana@calralia.test"))
        assertEquals(View.VISIBLE, binding.formLayout.visibility)

        binding.emailField.etInput!!.setText("ana@calralia.test")
        binding.primaryButton.onButtonClicked!!()
        awaitTrue { binding.formLayout.visibility == View.GONE }

        assertNotNull(stub.resetTokenFor("ana@calralia.test"))
        assertEquals(View.VISIBLE, binding.footerLayout.visibility)
    }

    @Test
    fun aNewPasswordIsSentOnlyWhenBothFieldsMatchAndThenLeadsToTheAccountScreen() {
        signUp()
        runBlocking { sdk.requestPasswordReset("ana@calralia.test") }
        val token = stub.resetTokenFor("ana@calralia.test")!!
        KeepUtils.passwordResetToken = token
        val activity = Robolectric.buildActivity(ResetPasswordActivity::class.java).setup().get()
        val binding = FragmentResetPasswordBinding.bind(root(activity))

        binding.inputField.etInput!!.setText("newpass1!")
        binding.confirmInputField.etInput!!.setText("newpass2!")
        binding.primaryButton.onButtonClicked!!()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(token, stub.resetTokenFor("ana@calralia.test"))

        binding.confirmInputField.etInput!!.setText("newpass1!")
        binding.primaryButton.onButtonClicked!!()
        awaitTrue { binding.secondContainer.visibility == View.VISIBLE }

        assertNull(stub.resetTokenFor("ana@calralia.test"))
        assertEquals(View.GONE, binding.firstContainer.visibility)
        binding.secondaryButton.onButtonClicked!!()
        assertEquals(listOf("openAccountScreen"), opened)
        assertTrue(activity.isFinishing)
    }

    companion object {
        private val tracker = NoEvents
        lateinit var viewModel: AuthViewModel
        val opened = mutableListOf<String>()

        private fun <T> unused(type: Class<T>): T =
            type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ -> error("unexpected ${m.name}") })

        private fun <T> recording(type: Class<T>): T =
            type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ -> opened += m.name; null })
    }

    /** The Hilt graph injects the two screens and gives [viewModel]. */
    class ScreensApp : Application(), GeneratedComponentManager<Any> {
        private val graph = HiltGraph(
            ForgotPasswordActivityInjector::class.java, ResetPasswordActivityInjector::class.java,
            viewModels = { mapOf(AuthViewModel::class.java to { viewModel }) },
        ) { screen ->
            when (screen) {
                is ForgotPasswordActivity -> {
                    ForgotPasswordActivityMembersInjector.injectHelper(screen, recording(HomeNavigator::class.java))
                    ForgotPasswordActivityMembersInjector.injectTertiaryDependency(screen, Mobilytics(emptyList()))
                }
                is ResetPasswordActivity -> {
                    ResetPasswordActivityMembersInjector.injectNavigator(screen, recording(AuthNavigator::class.java))
                    ResetPasswordActivityMembersInjector.injectTertiaryDependency(screen, Mobilytics(emptyList()))
                }
            }
        }

        override fun generatedComponent(): Any = graph.component
    }
}
