package com.calralia.auth.presentation

import analytics.Mobilytics
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import app.analytics8.AnalyticsEvent
import app.analytics8.EventTracker
import app.analytics8.ProfileEvent
import app.di2.DispatcherProvider
import com.calralia.mobilytics.UserProperty
import app.environment2.Environment2
import app.referral2.GetVoucherUseCase
import app.sdk.delegate.CalraliaApiImpl
import com.calralia.auth.databinding.ActivityForgotPasswordBinding
import com.calralia.auth.databinding.FragmentResetPasswordBinding
import com.calralia.common.io.utils.AuthNavigator
import com.calralia.user.usecase.SetIsSsoLoggedInUseCase
import com.calralia.util.utils.KeepUtils
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import java.lang.reflect.Proxy
import javax.inject.Provider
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
        val until = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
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
        private val tracker = object : EventTracker {
            override fun logEvent(context: UserProperty, event: String?) = Unit
            override fun logScreenView(screenFlaggedEvent: ProfileEvent) = Unit
            override fun setUserProperty(event: AnalyticsEvent) = Unit
        }
        lateinit var viewModel: AuthViewModel
        val opened = mutableListOf<String>()

        private fun <T> unused(type: Class<T>): T =
            type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ -> error("unexpected ${m.name}") })

        private fun <T> recording(type: Class<T>): T =
            type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ -> opened += m.name; null })
    }

    /** Builds each Hilt level as a proxy; the activity level injects the two screens and the view-model level gives [viewModel]. */
    class ScreensApp : Application(), GeneratedComponentManager<Any> {
        private val levels: Map<Class<*>, Array<Class<*>>> = mapOf(
            ActivityRetainedComponentBuilder::class.java to arrayOf(ActivityRetainedComponentBuilder::class.java),
            ActivityRetainedComponent::class.java to arrayOf(
                GeneratedComponent::class.java, ActivityRetainedComponent::class.java,
                ActivityComponentManager.ActivityComponentBuilderEntryPoint::class.java,
            ),
            ActivityComponentBuilder::class.java to arrayOf(ActivityComponentBuilder::class.java),
            ActivityComponent::class.java to arrayOf(
                GeneratedComponent::class.java, ActivityComponent::class.java,
                DefaultViewModelFactories.ActivityEntryPoint::class.java,
                ForgotPasswordActivityInjector::class.java, ResetPasswordActivityInjector::class.java,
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
                "toString" -> "ScreensComponent"
                "injectForgotPasswordActivity" -> {
                    ForgotPasswordActivityMembersInjector.injectHelper(args!![0] as ForgotPasswordActivity, recording(HomeNavigator::class.java))
                    ForgotPasswordActivityMembersInjector.injectTertiaryDependency(args[0] as ForgotPasswordActivity, Mobilytics(emptyList()))
                }
                "injectResetPasswordActivity" -> {
                    ResetPasswordActivityMembersInjector.injectNavigator(args!![0] as ResetPasswordActivity, recording(AuthNavigator::class.java))
                    ResetPasswordActivityMembersInjector.injectTertiaryDependency(args[0] as ResetPasswordActivity, Mobilytics(emptyList()))
                }
                "getHiltInternalFactoryFactory" -> DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                    mapOf(AuthViewModel::class.java to true), stub(arrayOf(ViewModelComponentBuilder::class.java)) as ViewModelComponentBuilder,
                )
                "getHiltViewModelMap" -> mapOf(AuthViewModel::class.java to Provider<ViewModel> { viewModel })
                "getHiltViewModelAssistedMap" -> emptyMap<Class<*>, Any>()
                else -> if (method.returnType.isInstance(proxy)) proxy else levels[method.returnType]?.let(::stub)
            }
        }

        private val component: Any = stub(
            arrayOf(
                GeneratedComponent::class.java,
                Class.forName("dagger.hilt.android.internal.managers.ActivityRetainedComponentManager\$ActivityRetainedComponentBuilderEntryPoint"),
            )
        )

        override fun generatedComponent(): Any = component
    }
}
