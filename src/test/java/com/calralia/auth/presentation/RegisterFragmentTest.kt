package com.calralia.auth.presentation

import robolectric.idleWhile
import robolectric.NoEvents
import robolectric.HiltGraph
import analytics.Mobilytics
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.di2.DispatcherProvider
import app.environment2.Environment2
import app.referral2.GetVoucherUseCase
import app.sdk.delegate.CalraliaApiImpl
import com.calralia.auth.databinding.FragmentRegisterBinding
import com.calralia.common.io.model.EmailPass
import com.calralia.common.io.utils.AuthNavigator
import com.calralia.user.usecase.SetIsSsoLoggedInUseCase
import com.calvania.calralia.R
import com.facebook.FacebookSdk
import dagger.hilt.internal.GeneratedComponentManager
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import navigation.HomeNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubBackend

// The sign-up tab of AuthActivity: RegisterFragment's form sends a registration through AuthViewModel
// and the SDK to the stub backend, then opens the activation screen. The Hilt graph is not joined
// yet, so the test application's components inject the screens and hand out the view models; the
// login tab's LoginFragment is not in the build yet, so a blank fragment stands at the graph's start.
@RunWith(RobolectricTestRunner::class)
@Config(application = RegisterFragmentTest.RegisterApp::class)
class RegisterFragmentTest {

    private val stub = StubBackend.start()
    private val sdk = CalraliaApiImpl(object : Environment2 { override fun getUrl() = stub.baseUrl })

    init {
        opened.clear()
        authViewModel = AuthViewModel(
            Mobilytics(emptyList()), tracker, { false },
            unused(GetVoucherUseCase::class.java), unused(usecase.LoyaltyOnboardUseCase::class.java), sdk,
            DispatcherProvider { Dispatchers.Unconfined }, unused(SetIsSsoLoggedInUseCase::class.java),
        )
        sessionViewModel = SessionViewModel(
            unused(usecase.IsUserLoggedInUseCase::class.java), unused(preferences.PreferenceStorage::class.java),
            unused(usecase.LoyaltyOnboardUseCase::class.java), unused(app.calralia.data.GetSelectedCurrencyUseCase::class.java),
            unused(app.referral3.BannerInfoUseCase::class.java), unused(app.referral3.GetOrderUseCase::class.java),
            unused(app.calralia.data.GetListOfCurrencies::class.java), { false }, { "device-1" }, sdk,
        )
    }

    @After
    fun stop() = stub.close()

    @Test
    fun theSignUpFormRegistersTheAccountAndOpensItsActivation() {
        // The fragment's Facebook sign-in asks for the SDK, which the app sets up from its manifest values.
        FacebookSdk.setApplicationId("test-app")
        FacebookSdk.setClientToken("test-token")
        FacebookSdk.sdkInitialize(ApplicationProvider.getApplicationContext())
        val controller = Robolectric.buildActivity(
            AuthActivity::class.java,
            Intent().putExtra("auth_behaviour", AuthNavigator.BEHAVIOR_OPEN_SIGNUP),
        )
        controller.get().supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className == "com.calralia.auth.presentation.LoginFragment") Fragment() else super.instantiate(classLoader, className)
        }
        val activity = controller.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        val fragment = host.childFragmentManager.fragments.single { it is RegisterFragment }
        val binding = FragmentRegisterBinding.bind(fragment.requireView())

        binding.firstNameField.etInput!!.setText("Ana")
        binding.lastNameField.etInput!!.setText("Lee")
        binding.emailField.etInput!!.setText("ana@calralia.test")
        binding.passwordField.etInput!!.setText("Secret12!")
        binding.confirmPasswordField.etInput!!.setText("Secret12!")
        binding.passivePrivacyFooter.materialButton.performClick()

        idleWhile { opened.isEmpty() }
        assertNotNull(stub.codeSentTo("ana@calralia.test"))
        assertEquals("startActivationActivity", opened.single().first)
        assertEquals(EmailPass("ana@calralia.test", "Secret12!"), opened.single().second[1])
        assertTrue(activity.isFinishing)
    }

    companion object {
        private val tracker = NoEvents
        lateinit var authViewModel: AuthViewModel
        internal lateinit var sessionViewModel: SessionViewModel
        val opened = mutableListOf<Pair<String, List<Any?>>>()

        private fun <T> unused(type: Class<T>): T =
            type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ -> error("unexpected ${m.name}") })

        private fun <T> recording(type: Class<T>): T =
            type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, args -> opened += m.name to args.orEmpty().toList(); null })
    }

    /** The Hilt graph injects the screens and hands out the view models. */
    class RegisterApp : Application(), GeneratedComponentManager<Any> {
        private val graph = HiltGraph(
            AuthActivityInjector::class.java, RegisterFragmentInjector::class.java,
            viewModels = { mapOf(AuthViewModel::class.java to { authViewModel }, SessionViewModel::class.java to { sessionViewModel }) },
        ) { screen ->
            when (screen) {
                is AuthActivity -> {
                    AuthActivityMembersInjector.injectPrimaryDependency(screen, tracker)
                    AuthActivityMembersInjector.injectSecondaryDependency(screen, recording(HomeNavigator::class.java))
                }
                is RegisterFragment -> {
                    RegisterFragmentMembersInjector.injectNavigator(screen, recording(AuthNavigator::class.java))
                    RegisterFragmentMembersInjector.injectRegistrationDependency(screen) { false }
                    RegisterFragmentMembersInjector.injectTertiaryDependency(screen, Mobilytics(emptyList()))
                    RegisterFragmentMembersInjector.injectPrimaryDependency(screen, tracker)
                }
            }
        }

        override fun generatedComponent(): Any = graph.component
    }
}
