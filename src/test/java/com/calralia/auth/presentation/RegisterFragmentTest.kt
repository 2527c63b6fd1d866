package com.calralia.auth.presentation

import robolectric.HiltGraph
import robolectric.NoEvents
import robolectric.idleWhile
import robolectric.startTestFirebase
import analytics.Mobilytics
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.di2.DispatcherProvider
import app.environment2.Environment2
import app.referral2.GetVoucherUseCase
import app.sdk.delegate.CalraliaApiImpl
import com.calralia.auth.databinding.FragmentLoginBinding
import com.calralia.auth.databinding.FragmentRegisterBinding
import com.calralia.common.io.model.EmailPass
import com.calralia.common.io.utils.AuthNavigator
import com.calralia.sdk.model.Currency
import com.calralia.sdk.model.Register
import com.calralia.sdk.model.UserSettingsParams
import com.calralia.util.prefs.ImplPreferenceStorage
import com.calralia.user.usecase.SetIsSsoLoggedInUseCase
import com.calvania.calralia.R
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import dagger.hilt.internal.GeneratedComponentManager
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import arrow.core.Either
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

// AuthActivity's tabs: LoginFragment's form signs in through AuthViewModel and the SDK against the
// stub backend, and RegisterFragment's form sends a registration, then opens the activation screen.
// The Hilt graph is not joined yet, so the test application's components inject the screens and
// hand out the view models.
@RunWith(RobolectricTestRunner::class)
@Config(application = RegisterFragmentTest.RegisterApp::class)
class RegisterFragmentTest {

    private val stub = StubBackend.start()
    private val sdk = CalraliaApiImpl(object : Environment2 { override fun getUrl() = stub.baseUrl })

    init {
        opened.clear()
        val onboard = object : usecase.LoyaltyOnboardUseCase { override suspend fun invoke() = Either.Right(UserSettingsParams(isLoyaltyWelcomeViewed = true)) }
        authViewModel = AuthViewModel(
            Mobilytics(emptyList()), tracker, { false },
            unused(GetVoucherUseCase::class.java), onboard, sdk,
            DispatcherProvider { Dispatchers.Unconfined }, unused(SetIsSsoLoggedInUseCase::class.java),
        )
        val loggedIn = object : usecase.IsUserLoggedInUseCase { override suspend fun invoke() = sdk.isLoggedIn() }
        storage = ImplPreferenceStorage(
            ApplicationProvider.getApplicationContext<Context>().getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE),
            loggedIn,
        )
        val euro = Currency.Named("Euro", "Euro", true, "EUR", "€")
        sessionViewModel = SessionViewModel(
            loggedIn, storage, onboard,
            object : app.calralia.data.GetSelectedCurrencyUseCase { override suspend fun invoke(currencies: List<Currency.Named>) = currencies.first() },
            object : app.referral3.BannerInfoUseCase { override suspend fun load() = object : app.referral3.ReferralContent {} },
            object : app.referral3.GetOrderUseCase { override suspend fun load() = object : app.referral3.ReferralContent2 {} },
            object : app.calralia.data.GetListOfCurrencies { override suspend fun invoke() = listOf(euro) }, { false }, { "device-1" }, sdk,
        )
        homeViewModel = app.home.HomeViewModel(
            sdk, Mobilytics(emptyList()), { false }, { "en" }, storage, tracker, { "device-1" },
            object : app.analytics9.AnalyticsTracker { override fun setUserId(userId: String) {} },
            object : app.util.AppVersionInfo { override fun getMajorVersion() = "1"; override fun getVersionName() = "1.0" },
        )
    }

    @After
    fun stop() {
        stub.close()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun theSignUpFormRegistersTheAccountAndOpensItsActivation() {
        // The fragment's Facebook sign-in asks for the SDK, which the app sets up from its manifest values.
        FacebookSdk.setApplicationId("test-app")
        FacebookSdk.setClientToken("test-token")
        FacebookSdk.sdkInitialize(ApplicationProvider.getApplicationContext())
        val activity = Robolectric.buildActivity(
            AuthActivity::class.java,
            Intent().putExtra("auth_behaviour", AuthNavigator.BEHAVIOR_OPEN_SIGNUP),
        ).setup().get()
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

    @Test
    fun theLoginTabSignsTheStubAccountInAndAWrongPasswordShowsTheError() {
        FacebookSdk.setApplicationId("test-app")
        FacebookSdk.setClientToken("test-token")
        FacebookSdk.sdkInitialize(ApplicationProvider.getApplicationContext())
        // A log-in hands the user's id to Crashlytics, so Firebase starts with test options.
        startTestFirebase(ApplicationProvider.getApplicationContext())
        runBlocking { CalraliaApiImpl(object : Environment2 { override fun getUrl() = stub.baseUrl }).register(Register("Ana", null, false, "ana@calralia.test", "secret1", "secret1", "")) }
        val activity = Robolectric.buildActivity(AuthActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        val binding = FragmentLoginBinding.bind(host.childFragmentManager.fragments.single { it is LoginFragment }.requireView())

        binding.emailField.etInput!!.setText("ana@calralia.test")
        binding.passwordField.etInput!!.setText("wrong-one")
        binding.loginButton.performClick()
        assertTrue(awaitUntil { shows(activity.window.decorView, "Wrong email or password") })
        binding.passwordField.etInput!!.setText("secret1")
        binding.loginButton.performClick()
        assertTrue(awaitUntil { activity.isFinishing })

        assertTrue(runBlocking { sdk.isLoggedIn() })
        assertEquals("openHome", opened.single().first)
    }

    @Test
    fun theActivationScreenConfirmsTheMailedCodeAndSignsTheAccountIn() {
        startTestFirebase(ApplicationProvider.getApplicationContext())
        runBlocking { CalraliaApiImpl(object : Environment2 { override fun getUrl() = stub.baseUrl }).register(Register("Ana", null, false, "ana@calralia.test", "Secret12!", "Secret12!", "")) }
        val intent = Intent(ApplicationProvider.getApplicationContext(), ActivationActivity::class.java)
            .putExtra("extra_emailPass", EmailPass("ana@calralia.test", "Secret12!"))
            .putExtra("extra_activationCode", stub.codeSentTo("ana@calralia.test"))
        val activity = Robolectric.buildActivity(ActivationActivity::class.java, intent).setup().get()

        // The loading view spins without end, so the looper runs for set spans rather than until idle.
        val until = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertTrue(activity.isFinishing)
        assertTrue(runBlocking { sdk.isLoggedIn() })
    }

    private fun awaitUntil(check: () -> Boolean): Boolean {
        val until = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return check()
    }

    private fun shows(view: View, text: String): Boolean = (view as? TextView)?.text?.toString() == text ||
        (view is ViewGroup && (0 until view.childCount).any { shows(view.getChildAt(it), text) })

    companion object {
        private val tracker = NoEvents
        lateinit var authViewModel: AuthViewModel
        internal lateinit var sessionViewModel: SessionViewModel
        lateinit var homeViewModel: app.home.HomeViewModel
        lateinit var storage: ImplPreferenceStorage
        val opened = mutableListOf<Pair<String, List<Any?>>>()

        private fun <T> unused(type: Class<T>): T =
            type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ -> error("unexpected ${m.name}") })

        private fun <T> recording(type: Class<T>): T =
            type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, args -> opened += m.name to args.orEmpty().toList(); null })
    }

    /** The Hilt graph injects the screens and hands out the view models. */
    class RegisterApp : Application(), GeneratedComponentManager<Any> {
        private val graph = HiltGraph(
            AuthActivityInjector::class.java, ActivationActivityInjector::class.java, RegisterFragmentInjector::class.java,
            LoginFragmentInjector::class.java,
            // A sign-in refreshes the home-screen widgets; none is placed, so the widget needs nothing.
            widget.WidgetUpdater::class.java,
            viewModels = {
                mapOf(
                    AuthViewModel::class.java to { authViewModel }, SessionViewModel::class.java to { sessionViewModel },
                    app.home.HomeViewModel::class.java to { homeViewModel },
                )
            },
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
                is ActivationActivity -> {
                    ActivationActivityMembersInjector.injectPrimaryDependency(screen, tracker)
                    ActivationActivityMembersInjector.injectSecondaryDependency(screen, recording(HomeNavigator::class.java))
                    ActivationActivityMembersInjector.injectTertiaryDependency(screen, Mobilytics(emptyList()))
                }
                is LoginFragment -> {
                    LoginFragmentMembersInjector.injectNavigator(screen, recording(AuthNavigator::class.java))
                    LoginFragmentMembersInjector.injectHelper(screen, storage)
                    LoginFragmentMembersInjector.injectLoginDependency(screen) { false }
                    LoginFragmentMembersInjector.injectSecondaryDependency(screen, recording(HomeNavigator::class.java))
                    LoginFragmentMembersInjector.injectTertiaryDependency(screen, Mobilytics(emptyList()))
                }
            }
        }

        override fun generatedComponent(): Any = graph.component
    }
}
