package com.calralia.ui.profile

import android.view.ViewGroup
import app.fetch.flow.FetchState
import app.localization.LocaleHolder
import app.localization.deviceLanguageLabel
import app.util.LocaleContextHelper
import com.calralia.CalraliaApp
import com.calralia.HomeActivity
import com.calralia.app.databinding.DialogCalraliaBinding
import com.calralia.common.databinding.ActivitySelectListBinding
import com.calralia.common.databinding.ItemSelectableBinding
import com.calralia.modal.CalraliaDialog
import com.calralia.sdk.model.UserSettingsParams
import com.calralia.splash.AfterSplashActivity
import com.calvania.calralia.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.appSdk
import robolectric.StubApp
import robolectric.awaitNextStarted
import robolectric.awaitValue
import robolectric.openProfileTab
import robolectric.signIn
import robolectric.startedAgain

// The profile tab's language row opens the language list: the device's language first, then the stub's languages by
// their own names; confirming one sets it as the app's language and restarts from the splash with the changed-language
// message, whose start loads that language's texts: home's tabs read them.
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class LanguageActivityTest {

    @get:Rule
    val app = StubApp()

    @After
    fun resetLocale() {
        LocaleContextHelper.resetLocale()
        LocaleHolder.maps.clear()
    }

    @Test
    fun confirmingALanguageSetsItAndRestartsFromTheSplash() {
        val (home, profile) = openProfileTab()
        profile.eighthLabel.performClick()
        val activity = Robolectric.buildActivity(LanguageActivity::class.java, awaitNextStarted(home)!!).setup().get()
        val binding = ActivitySelectListBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))

        val rows = awaitValue {
            binding.recyclerView.requestLayout()
            (0 until binding.recyclerView.childCount).map { ItemSelectableBinding.bind(binding.recyclerView.getChildAt(it)) }
                .takeIf { it.size == 3 }
        }
        assertEquals(listOf(LocaleHolder.deviceLanguageLabel, "English", "Fran\u00e7ais"), rows.map { it.label.text.toString() })
        rows[2].root.performClick()
        val dialog = awaitValue { activity.supportFragmentManager.fragments.filterIsInstance<CalraliaDialog>().lastOrNull()?.view }
        DialogCalraliaBinding.bind(dialog).btRight.performClick()

        val next = awaitNextStarted(activity)!!
        assertEquals(AfterSplashActivity::class.java.name, next.component?.className)
        assertEquals(true, next.getBooleanExtra("should_change_language", false))
        assertEquals("fr", runBlocking { appSdk.getUserLocale()?.locale })
        assertEquals("fr", LocaleContextHelper.currentLanguageTag())

        // Kept: the SDK's requests carry it, and the app started again still has it.
        runBlocking { appSdk.fetchLanguages() }
        assertEquals(listOf("fr"), app.stub.lastHeaders["accept-language"])

        val restarted = Robolectric.buildActivity(HomeActivity::class.java,
            awaitNextStarted(Robolectric.buildActivity(AfterSplashActivity::class.java, next).setup().get())!!).setup().get()
        val tabs = restarted.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.menu
        assertEquals("Boutique", tabs.findItem(R.id.storeFragment).title.toString())
        val again = startedAgain()
        assertEquals("fr", runBlocking { again.calraliaSDK.getUserLocale()?.locale })
        assertEquals("fr", LocaleContextHelper.currentLanguageTag())
    }

    @Test
    fun aCurrencyThatCannotBeReadIsNotReplacedByTheDevicesOne() {
        app.signIn()
        runBlocking { appSdk.fetchUserSettings(UserSettingsParams(false, currency = "EUR")) }
        val (home, profile) = openProfileTab()
        profile.eighthLabel.performClick()
        val activity = Robolectric.buildActivity(LanguageActivity::class.java, awaitNextStarted(home)!!).setup().get()
        val binding = ActivitySelectListBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        val french = awaitValue {
            binding.recyclerView.requestLayout()
            (0 until binding.recyclerView.childCount).map { ItemSelectableBinding.bind(binding.recyclerView.getChildAt(it)) }
                .getOrNull(2)
        }

        // The backend is out of reach while the language changes, so the account's EUR can't be read.
        app.stub.close()
        french.root.performClick()
        DialogCalraliaBinding.bind(awaitValue { activity.supportFragmentManager.fragments.filterIsInstance<CalraliaDialog>().lastOrNull()?.view })
            .btRight.performClick()
        awaitNextStarted(activity)!!

        // The device locale's USD was not kept in its place: the account's own is still the one to read.
        assertTrue(runBlocking { appSdk.getCurrencyCode() } is FetchState.Error)
    }
}
