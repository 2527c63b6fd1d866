package com.calralia.auth.presentation

import analytics.Mobilytics
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.analytics8.AnalyticsEvent
import app.analytics8.EventTracker
import app.analytics8.ProfileEvent
import app.di2.DispatcherProvider
import app.environment2.Environment2
import app.referral2.GetVoucherUseCase
import app.sdk.delegate.CalraliaApiImpl
import com.calralia.auth.databinding.FragmentLoginBinding
import com.calralia.auth.databinding.FragmentRegisterBinding
import com.calralia.common.io.model.EmailPass
import com.calralia.common.io.utils.AuthNavigator
import com.calralia.mobilytics.UserProperty
import com.calralia.sdk.model.Currency
import com.calralia.sdk.model.Register
import com.calralia.sdk.model.UserSettingsParams
import com.calralia.util.prefs.ImplPreferenceStorage
import com.calralia.user.usecase.SetIsSsoLoggedInUseCase
import com.calvania.calralia.R
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.lang.reflect.Proxy
import javax.inject.Provider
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

        val until = System.currentTimeMillis() + 10_000
        while (opened.isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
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
        startFirebase()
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

    private fun startFirebase() {
        // Crashlytics hands an uncaught exception of Firebase's own background threads (no Play
        // services here) to the default handler it found, so one stands before it starts.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        FirebaseApp.initializeApp(
            ApplicationProvider.getApplicationContext(),
            FirebaseOptions.Builder().setApplicationId("1:123456789000:android:0123456789abcdef")
                .setApiKey("AIzaSyA-dummy-key-for-tests-00000000000").setProjectId("calralia-test").build(),
        )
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
        private val tracker = object : EventTracker {
            override fun logEvent(context: UserProperty, event: String?) = Unit
            override fun logScreenView(screenFlaggedEvent: ProfileEvent) = Unit
            override fun setUserProperty(event: AnalyticsEvent) = Unit
        }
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

    /** Builds each Hilt level as a proxy; the activity and fragment levels inject the screens, the view-model level gives the view models. */
    class RegisterApp : Application(), GeneratedComponentManager<Any> {
        private val levels: Map<Class<*>, Array<Class<*>>> = mapOf(
            ActivityRetainedComponentBuilder::class.java to arrayOf(ActivityRetainedComponentBuilder::class.java),
            ActivityRetainedComponent::class.java to arrayOf(
                GeneratedComponent::class.java, ActivityRetainedComponent::class.java,
                ActivityComponentManager.ActivityComponentBuilderEntryPoint::class.java,
            ),
            ActivityComponentBuilder::class.java to arrayOf(ActivityComponentBuilder::class.java),
            ActivityComponent::class.java to arrayOf(
                GeneratedComponent::class.java, ActivityComponent::class.java,
                DefaultViewModelFactories.ActivityEntryPoint::class.java, AuthActivityInjector::class.java,
                ActivationActivityInjector::class.java,
                FragmentComponentManager.FragmentComponentBuilderEntryPoint::class.java,
            ),
            FragmentComponentBuilder::class.java to arrayOf(FragmentComponentBuilder::class.java),
            FragmentComponent::class.java to arrayOf(
                GeneratedComponent::class.java, FragmentComponent::class.java,
                DefaultViewModelFactories.FragmentEntryPoint::class.java, RegisterFragmentInjector::class.java,
                LoginFragmentInjector::class.java,
            ),
            ViewModelComponentBuilder::class.java to arrayOf(ViewModelComponentBuilder::class.java),
            ViewModelComponent::class.java to arrayOf(
                GeneratedComponent::class.java, ViewModelComponent::class.java,
                HiltViewModelFactory.ViewModelFactoriesEntryPoint::class.java,
            ),
        )

        private fun stub(types: Array<Class<*>>): Any = Proxy.newProxyInstance(javaClass.classLoader, types) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args?.get(0)
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> "RegisterComponent"
                "injectAuthActivity" -> {
                    AuthActivityMembersInjector.injectPrimaryDependency(args!![0] as AuthActivity, tracker)
                    AuthActivityMembersInjector.injectSecondaryDependency(args[0] as AuthActivity, recording(HomeNavigator::class.java))
                }
                "injectRegisterFragment" -> {
                    val fragment = args!![0] as RegisterFragment
                    RegisterFragmentMembersInjector.injectNavigator(fragment, recording(AuthNavigator::class.java))
                    RegisterFragmentMembersInjector.injectRegistrationDependency(fragment) { false }
                    RegisterFragmentMembersInjector.injectTertiaryDependency(fragment, Mobilytics(emptyList()))
                    RegisterFragmentMembersInjector.injectPrimaryDependency(fragment, tracker)
                }
                "injectActivationActivity" -> {
                    ActivationActivityMembersInjector.injectPrimaryDependency(args!![0] as ActivationActivity, tracker)
                    ActivationActivityMembersInjector.injectSecondaryDependency(args[0] as ActivationActivity, recording(HomeNavigator::class.java))
                    ActivationActivityMembersInjector.injectTertiaryDependency(args[0] as ActivationActivity, Mobilytics(emptyList()))
                }
                "injectLoginFragment" -> {
                    val fragment = args!![0] as LoginFragment
                    LoginFragmentMembersInjector.injectNavigator(fragment, recording(AuthNavigator::class.java))
                    LoginFragmentMembersInjector.injectHelper(fragment, storage)
                    LoginFragmentMembersInjector.injectLoginDependency(fragment) { false }
                    LoginFragmentMembersInjector.injectSecondaryDependency(fragment, recording(HomeNavigator::class.java))
                    LoginFragmentMembersInjector.injectTertiaryDependency(fragment, Mobilytics(emptyList()))
                }
                "getHiltInternalFactoryFactory" -> DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                    mapOf(AuthViewModel::class.java to true, SessionViewModel::class.java to true, app.home.HomeViewModel::class.java to true),
                    stub(arrayOf(ViewModelComponentBuilder::class.java)) as ViewModelComponentBuilder,
                )
                "getHiltViewModelMap" -> mapOf(
                    AuthViewModel::class.java to Provider<ViewModel> { authViewModel },
                    SessionViewModel::class.java to Provider<ViewModel> { sessionViewModel },
                    app.home.HomeViewModel::class.java to Provider<ViewModel> { homeViewModel },
                )
                "getHiltViewModelAssistedMap" -> emptyMap<Class<*>, Any>()
                "getDisableFragmentGetContextFix" -> emptySet<Boolean>()
                else -> if (method.returnType.isInstance(proxy)) proxy else levels[method.returnType]?.let(::stub)
            }
        }

        private val component: Any = stub(
            arrayOf(
                GeneratedComponent::class.java, FragmentGetContextFix.FragmentGetContextFixEntryPoint::class.java,
                // A sign-in refreshes the home-screen widgets; none is placed, so the widget needs nothing.
                widget.WidgetUpdater::class.java,
                Class.forName("dagger.hilt.android.internal.managers.ActivityRetainedComponentManager\$ActivityRetainedComponentBuilderEntryPoint"),
            )
        )

        override fun generatedComponent(): Any = component
    }
}
