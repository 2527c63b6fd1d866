package com.calralia.multicurrency.ui

import analytics.Mobilytics
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import app.calralia.data.CurrencyHelper
import app.calralia.data.PackagesFetcherFactory
import app.di2.DispatcherProvider
import app.localization.LocaleHolder
import app.localization.getCurrencyChangedMessage
import app.referral2.UserSettingsRepository
import app.referral3.CurrencyViewModel
import com.calralia.app.databinding.DialogCalraliaBinding
import com.calralia.common.databinding.ActivitySelectListBinding
import com.calralia.common.databinding.ItemSelectableBinding
import com.calralia.modal.CalraliaDialog
import com.calralia.modal.CalraliaDialogInjections
import com.calralia.modal.CalraliaDialogInjector
import com.calralia.multicurrency.usecase.GetSelectedCurrencyUseCaseImpl
import com.calralia.sdk.model.Register
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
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
import usecase.IsUserLoggedInUseCase

// The currency list: it shows the stub's currencies, and confirming one in the dialog saves it to the
// account and restarts the app's flow with the currency-changed message.
@RunWith(RobolectricTestRunner::class)
@Config(application = CurrencyActivityTest.App::class)
class CurrencyActivityTest {

    private val stub = StubBackend.start()

    @After
    fun stop() = stub.close()

    @Test
    fun confirmingACurrencySavesItAndRestartsWithTheMessage() {
        val api = stub.client()
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        val signedIn = object : IsUserLoggedInUseCase { override suspend fun invoke() = true }
        viewModel = {
            CurrencyViewModel(
                PackagesFetcherFactory.create(api),
                GetSelectedCurrencyUseCaseImpl(CurrencyHelper.currencyResolver, signedIn, Mobilytics(emptyList()), api, NoEvents),
                UserSettingsRepository(object : DispatcherProvider { override fun getIo() = Dispatchers.IO }, api),
                Mobilytics(emptyList()), NoEvents, api,
            )
        }
        val activity = Robolectric.buildActivity(CurrencyActivity::class.java).setup().get()
        val binding = ActivitySelectListBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))

        val euro = awaitValue {
            binding.recyclerView.requestLayout()
            (0 until binding.recyclerView.childCount).map { ItemSelectableBinding.bind(binding.recyclerView.getChildAt(it)) }
                .firstOrNull { it.label.text.toString() == "EUR" || it.label.text.toString() == "Euro" }
        }
        euro.root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        DialogCalraliaBinding.bind(activity.supportFragmentManager.fragments.filterIsInstance<CalraliaDialog>().last().requireView()).btRight.performClick()

        val (from, message) = awaitValue { resets.firstOrNull() }
        assertSame(activity, from)
        assertEquals(LocaleHolder.getCurrencyChangedMessage(), message)
    }

    companion object {
        var viewModel: () -> ViewModel = { error("no view model") }
        val resets = mutableListOf<Pair<Activity, String?>>()
    }

    /** The Hilt graph: the activity's reset and analytics, its view model, and the dialog's tracker. */
    class App : Application(), GeneratedComponentManager<Any> {
        private val graph = HiltGraph(
            CurrencyActivityInjector::class.java, CalraliaDialogInjector::class.java,
            viewModels = { mapOf(CurrencyViewModel::class.java to viewModel) },
        ) { target ->
            when (target) {
                is CurrencyActivity -> {
                    CurrencyActivityMembersInjector.injectReset(target) { activity, message, _ -> resets += activity to message }
                    CurrencyActivityMembersInjector.injectMobilytics(target, Mobilytics(emptyList()))
                }
                is CalraliaDialog -> CalraliaDialogInjections.setViewModelFactory(target, NoEvents)
            }
        }

        override fun generatedComponent(): Any = graph.component
    }
}
