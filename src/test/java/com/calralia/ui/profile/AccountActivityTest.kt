package com.calralia.ui.profile

import analytics.Mobilytics
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import app.analytics9.AnalyticsTracker
import app.fetch.flow.FetchState
import app.home.HomeViewModel
import app.localization.LocaleHolder
import app.sar.SarViewModel
import app.util.AppVersionInfo
import changeemailinjection.ChangeEmailActivityInjector
import changeemailinjection.PaymentMode
import com.calralia.app.databinding.ActivityAccountBinding
import com.calralia.common.databinding.ActivationScreenBinding
import com.calralia.common.databinding.CvStickyButtonBinding
import com.calralia.common.io.views.StickyButton
import com.calralia.editprofile.changeemail.ChangeEmailActivity
import com.calralia.editprofile.changeemail.ChangeEmailActivityMembersInjector
import com.calralia.editprofile.changeemail.ChangeEmailViewModel
import com.calralia.editprofile.changeemail.ChangeEmailVerifyPinActivity
import com.calralia.editprofile.changepassword.ChangePasswordViewModel
import com.calralia.editprofile.databinding.ActivityChangeEmailBinding
import com.calralia.sdk.model.Register
import com.calralia.user.usecase.GetIsSsoLoggedInUseCase
import com.calralia.user.usecase.SarRequestUseCaseFactory
import com.calralia.util.prefs.ImplPreferenceStorage
import dagger.hilt.internal.GeneratedComponentManager
import featureflags.FeatureFlagChecker
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robolectric.HiltGraph
import robolectric.NoEvents
import robolectric.awaitValue
import stubs.StubBackend
import stubs.client
import usecase.IsUserLoggedInUseCase

// The account screen against the stub: it shows the signed-in user and saves a new name; its e-mail change goes
// through the current address's PIN and then the new address with the password.
@RunWith(RobolectricTestRunner::class)
@Config(application = AccountActivityTest.App::class)
class AccountActivityTest {

    init { LocaleHolder.maps.clear() }

    private val stub = StubBackend.start()
    private val api = stub.client()

    @After
    fun stop() = stub.close()

    private fun open(): Pair<AccountActivity, ActivityAccountBinding> {
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        val app = RuntimeEnvironment.getApplication()
        val preferences = ImplPreferenceStorage(
            app.getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE),
            object : IsUserLoggedInUseCase { override suspend fun invoke() = true },
        )
        val notSso = object : GetIsSsoLoggedInUseCase { override suspend fun execute() = FetchState.Content(false) }
        viewModels = mapOf(
            HomeViewModel::class.java to {
                HomeViewModel(
                    api, Mobilytics(emptyList()), { false }, { "en" }, preferences, NoEvents, { "device" },
                    object : AnalyticsTracker { override fun setUserId(userId: String) {} },
                    object : AppVersionInfo { override fun getMajorVersion() = "1"; override fun getVersionName() = "1.0" },
                )
            },
            ProfileViewModel2::class.java to { ProfileViewModel2(api, notSso) },
            SarViewModel::class.java to { SarViewModel(SarRequestUseCaseFactory.create(api) { true }, FeatureFlagChecker { true }, NoEvents, notSso) },
            ChangeEmailViewModel::class.java to { ChangeEmailViewModel(api) },
            ChangePasswordViewModel::class.java to { ChangePasswordViewModel(api) },
        )
        val activity = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        val binding = ActivityAccountBinding.bind(activity.content())
        awaitValue { binding.firstTextfield.getText().takeIf { it == "ana@example.com" } }
        return activity to binding
    }

    private fun Activity.content() = findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)

    private fun StickyButton.click() = CvStickyButtonBinding.bind(getChildAt(0)).button.performClick()

    @Test
    fun theUserShowsAndANewNameIsSaved() {
        val (_, binding) = open()
        assertEquals("Ana", binding.thirdTextfield.getText())
        binding.thirdTextfield.setText("Anna")
        binding.secondTextfield.setText("Lee")
        binding.stickyButton.click()
        awaitValue { (runBlocking { api.getUser() } as? FetchState.Content)?.value?.name?.takeIf { it == "Anna Lee" } }
    }

    @Test
    fun theEmailChangesAfterThePinAndThePassword() {
        val (account, binding) = open()
        binding.firstLabel.performClick()
        val pinRequest = shadowOf(account).nextStartedActivityForResult
        val pinIntent = pinRequest.intent
        val pinScreen = Robolectric.buildActivity(ChangeEmailVerifyPinActivity::class.java, pinIntent).setup().get()
        val pin = awaitValue { stub.pinForEmailChange("ana@example.com") }
        val pinBinding = ActivationScreenBinding.bind(pinScreen.content())
        pinBinding.pinView.setText(pin)
        pinBinding.button.click()
        awaitValue { pinScreen.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(pinScreen).resultCode)
        account.activityResultRegistry.dispatchResult(pinRequest.requestCode, Activity.RESULT_OK, null)

        val formRequest = awaitValue { shadowOf(account).nextStartedActivityForResult }
        val formIntent = formRequest.intent
        assertEquals(ChangeEmailActivity::class.java.name, formIntent.component?.className)
        val form = Robolectric.buildActivity(ChangeEmailActivity::class.java, formIntent).setup().get()
        val formBinding = ActivityChangeEmailBinding.bind(form.content())
        formBinding.newEmailTextfield.setText("ana.new@example.com")
        formBinding.passwordTextfield.setText("secret1")
        formBinding.primaryButton.click()
        awaitValue { form.isFinishing.takeIf { it } }
        account.activityResultRegistry.dispatchResult(formRequest.requestCode, Activity.RESULT_OK, Intent())
        // Back on the account screen, the user is loaded again with the new address.
        awaitValue { binding.firstTextfield.getText().takeIf { it == "ana.new@example.com" } }
    }

    companion object {
        var viewModels: Map<Class<*>, () -> ViewModel> = emptyMap()
    }

    /** The Hilt graph: the screens' analytics and navigator, and their view models. */
    class App : Application(), GeneratedComponentManager<Any> {
        private val graph = HiltGraph(
            AccountActivityComponent::class.java, PaymentMode::class.java, ChangeEmailActivityInjector::class.java,
            viewModels = { viewModels },
        ) { target ->
            when (target) {
                is AccountActivity -> {
                    AccountActivityInjector.injectEventManager(target, NoEvents)
                    AccountActivityInjector.injectMobilytics(target, Mobilytics(emptyList()))
                }
                is ChangeEmailActivity -> {
                    ChangeEmailActivityMembersInjector.injectMobilytics(target, Mobilytics(emptyList()))
                    ChangeEmailActivityMembersInjector.injectAuthNavigator(target, app.auth5.AuthNavigatorImpl(target))
                }
            }
        }

        override fun generatedComponent(): Any = graph.component
    }
}
