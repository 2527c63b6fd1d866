package com.calralia.multicurrency.ui

import android.view.ViewGroup
import app.localization.LocaleHolder
import app.localization.getCurrencyChangedMessage
import com.calralia.CalraliaApp
import com.calralia.app.databinding.DialogCalraliaBinding
import com.calralia.common.databinding.ActivitySelectListBinding
import com.calralia.common.databinding.ItemSelectableBinding
import com.calralia.modal.CalraliaDialog
import com.calralia.splash.AfterSplashActivity
import app.fetch.flow.FetchState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.Home
import robolectric.awaitFirstCardShows
import robolectric.firstCountrysPackages
import robolectric.appSdk
import robolectric.StubApp
import robolectric.awaitNextStarted
import robolectric.awaitValue
import robolectric.openProfileTab
import robolectric.signIn

// The profile tab's currency row opens the currency list: it shows the stub's currencies, and confirming one in the
// dialog saves it to the account and restarts the app's flow from the splash with the currency-changed message; the
// packages are then priced in it, from the catalogue's rate.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class CurrencyActivityTest {

    @get:Rule
    val app = StubApp()

    @Test
    fun confirmingACurrencySavesItAndRestartsWithTheMessage() {
        app.signIn()
        val (home, profile) = openProfileTab()
        awaitValue { profile.fourthLabel.takeIf { it.isShown } }.performClick()
        val activity = Robolectric.buildActivity(CurrencyActivity::class.java, awaitNextStarted(home)!!).setup().get()
        val binding = ActivitySelectListBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))

        val euro = awaitValue {
            binding.recyclerView.requestLayout()
            (0 until binding.recyclerView.childCount).map { ItemSelectableBinding.bind(binding.recyclerView.getChildAt(it)) }
                .firstOrNull { it.label.text.toString() == "EUR" || it.label.text.toString() == "Euro" }
        }
        euro.root.performClick()
        val dialog = awaitValue { activity.supportFragmentManager.fragments.filterIsInstance<CalraliaDialog>().lastOrNull()?.view }
        DialogCalraliaBinding.bind(dialog).btRight.performClick()

        val next = awaitNextStarted(activity)!!
        assertEquals(AfterSplashActivity::class.java.name, next.component?.className)
        assertEquals(LocaleHolder.getCurrencyChangedMessage(), next.getStringExtra("home_message_success_key"))
        assertEquals("EUR", (runBlocking { appSdk.getUserSettings() } as FetchState.Content).value.currency)
        // The SDK's requests carry the chosen currency.
        assertEquals(listOf("EUR"), app.stub.lastHeaders["accept-currency"])

        // France's 1 GB package, $4.50, at the catalogue's 0.9 euro a dollar.
        val restarted = Home(awaitNextStarted(Robolectric.buildActivity(AfterSplashActivity::class.java, next).setup().get())!!)
        awaitFirstCardShows(restarted.firstCountrysPackages(), "\u20ac4.05")
    }
}
