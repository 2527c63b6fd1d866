package com.calralia.ui.profile

import analytics.Mobilytics
import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.work.Configuration
import app.calralia.data.CurrencyHelper
import app.localization.LocaleHolder
import app.localization.deviceLanguageLabel
import app.util.LocaleContextHelper
import com.calralia.app.databinding.DialogCalraliaBinding
import com.calralia.common.databinding.ActivitySelectListBinding
import com.calralia.common.databinding.ItemSelectableBinding
import com.calralia.modal.CalraliaDialog
import com.calralia.modal.CalraliaDialogInjections
import com.calralia.modal.CalraliaDialogInjector
import com.calralia.splash.AfterSplashActivity
import dagger.hilt.internal.GeneratedComponentManager
import featureflags.FeatureFlagChecker
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robolectric.HiltGraph
import robolectric.NoEvents
import robolectric.awaitValue
import stubs.StubBackend
import stubs.client

// The language list: the device's language first, then the stub's languages by their own names;
// confirming one sets it as the app's language and restarts from the splash with the changed-language message.
@RunWith(RobolectricTestRunner::class)
@Config(application = LanguageActivityTest.App::class)
class LanguageActivityTest {

    private val stub = StubBackend.start()
    private val api = stub.client()

    @After
    fun stop() {
        LocaleContextHelper.resetLocale()
        stub.close()
    }

    @Test
    fun confirmingALanguageSetsItAndRestartsFromTheSplash() {
        viewModel = { LanguageViewModel(NoEvents, Mobilytics(emptyList()), api, FeatureFlagChecker { false }, CurrencyHelper.currencyResolver) }
        val activity = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        val binding = ActivitySelectListBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))

        val rows = awaitValue {
            binding.recyclerView.requestLayout()
            (0 until binding.recyclerView.childCount).map { ItemSelectableBinding.bind(binding.recyclerView.getChildAt(it)) }
                .takeIf { it.size == 3 }
        }
        assertEquals(listOf(LocaleHolder.deviceLanguageLabel, "English", "Fran\u00e7ais"), rows.map { it.label.text.toString() })
        rows[2].root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        DialogCalraliaBinding.bind(activity.supportFragmentManager.fragments.filterIsInstance<CalraliaDialog>().last().requireView()).btRight.performClick()

        val next = awaitValue { shadowOf(activity).nextStartedActivity }
        assertEquals(AfterSplashActivity::class.java.name, next.component?.className)
        assertEquals(true, next.getBooleanExtra("should_change_language", false))
        assertEquals("fr", runBlocking { api.getUserLocale()?.locale })
        assertEquals("fr", LocaleContextHelper.currentLanguageTag())
    }

    companion object {
        var viewModel: () -> ViewModel = { error("no view model") }
    }

    /** The Hilt graph: the activity's analytics, its view model and the dialog's tracker; WorkManager for the instruction download it schedules. */
    class App : Application(), GeneratedComponentManager<Any>, Configuration.Provider {
        private val graph = HiltGraph(
            LanguageActivityComponent::class.java, CalraliaDialogInjector::class.java,
            viewModels = { mapOf(LanguageViewModel::class.java to viewModel) },
        ) { target ->
            when (target) {
                is LanguageActivity -> LanguageActivityInjector.injectMobilytics(target, Mobilytics(emptyList()))
                is CalraliaDialog -> CalraliaDialogInjections.setViewModelFactory(target, NoEvents)
            }
        }

        override fun generatedComponent(): Any = graph.component

        override val workManagerConfiguration: Configuration get() = Configuration.Builder().build()
    }
}
