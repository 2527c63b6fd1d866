package com.calralia.editprofile.changepassword

import analytics.Mobilytics
import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModel
import app.analytics9.AnalyticsTracker
import app.fetch.flow.FetchState
import app.home.HomeViewModel
import app.localization.LocaleHolder
import app.util.AppVersionInfo
import changepasswordinjection.ChangePasswordActivityInjector
import com.calralia.common.databinding.CvStickyButtonBinding
import com.calralia.editprofile.databinding.ActivityChangePasswordBinding
import com.calralia.sdk.model.Register
import com.calralia.util.prefs.ImplPreferenceStorage
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import robolectric.HiltGraph
import robolectric.NoEvents
import robolectric.awaitValue
import stubs.StubBackend
import stubs.client
import usecase.IsUserLoggedInUseCase

// The change-password screen against the stub: the signed-in user's new password is saved and the screen closes;
// a wrong current password keeps it open with the backend's message.
@RunWith(RobolectricTestRunner::class)
@Config(application = ChangePasswordActivityTest.App::class)
class ChangePasswordActivityTest {

    init { LocaleHolder.maps.clear() }

    private val stub = StubBackend.start()
    private val api = stub.client()

    @After
    fun stop() = stub.close()

    private fun submit(current: String): Pair<ChangePasswordActivity, ActivityChangePasswordBinding> {
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        val app = RuntimeEnvironment.getApplication()
        val preferences = ImplPreferenceStorage(
            app.getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE),
            object : IsUserLoggedInUseCase { override suspend fun invoke() = true },
        )
        viewModels = mapOf(
            HomeViewModel::class.java to {
                HomeViewModel(
                    api, Mobilytics(emptyList()), { false }, { "en" }, preferences, NoEvents, { "device" },
                    object : AnalyticsTracker { override fun setUserId(userId: String) {} },
                    object : AppVersionInfo { override fun getMajorVersion() = "1"; override fun getVersionName() = "1.0" },
                )
            },
            ChangePasswordViewModel::class.java to { ChangePasswordViewModel(api) },
        )
        val activity = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        val binding = ActivityChangePasswordBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        // The form is ready once the user has loaded and named the change mode.
        awaitValue { binding.errorView.text.toString().takeIf { it == "Change Password" } }
        binding.currentPasswordTextfield.setText(current)
        binding.newPasswordTextfield.setText("Secret2!")
        binding.confirmPasswordTextfield.setText("Secret2!")
        CvStickyButtonBinding.bind(binding.button.getChildAt(0)).button.performClick()
        return activity to binding
    }

    private fun View.texts(): List<String> =
        if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() } else listOfNotNull((this as? TextView)?.text?.toString())

    @Test
    fun theNewPasswordIsSavedAndTheScreenCloses() {
        val (activity, _) = submit("secret1")
        awaitValue { activity.isFinishing.takeIf { it } }
        assertEquals("regular", ChangePasswordActivity.isChange)
        assertTrue(runBlocking { api.login("ana@example.com", "Secret2!") } is FetchState.Content)
    }

    @Test
    fun aWrongCurrentPasswordKeepsTheScreenWithTheBackendsMessage() {
        val (activity, _) = submit("wrong-one")
        awaitValue { activity.window.decorView.texts().firstOrNull { "current password is wrong" in it } }
        assertFalse(activity.isFinishing)
        assertTrue(runBlocking { api.login("ana@example.com", "secret1") } is FetchState.Content)
    }

    companion object {
        var viewModels: Map<Class<*>, () -> ViewModel> = emptyMap()
    }

    /** The Hilt graph: the screen's analytics and its two view models. */
    class App : Application(), GeneratedComponentManager<Any> {
        private val graph = HiltGraph(ChangePasswordActivityInjector::class.java, viewModels = { viewModels }) { target ->
            if (target is ChangePasswordActivity) ChangePasswordActivityMembersInjector.injectMobilytics(target, Mobilytics(emptyList()))
        }

        override fun generatedComponent(): Any = graph.component
    }
}
