package com.calralia.splash

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.localization.LocaleHolder
import app.localization.forceUpdateTitle
import com.calralia.CalraliaApp
import com.calralia.HomeActivity
import com.calralia.app.databinding.DialogCalraliaBinding
import com.calralia.deeplink.DeepLinkActivity
import com.calralia.modal.CalraliaDialog
import com.calralia.sdk.model.Register
import com.calralia.tutorial.TutorialActivity
import com.calralia.util.prefs.ImplPreferenceStorage
import com.calvania.calralia.R
import kotlinx.coroutines.runBlocking
import orders.OrderNavigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import robolectric.AppStartRunner
import robolectric.StubApp
import robolectric.awaitNextStarted
import robolectric.awaitValue
import stubs.client
import usecase.IsUserLoggedInUseCase

// The start's branches in the started program (CalraliaApp's graph over the stub backend): the launcher SplashActivity hands
// the launch link on to AfterSplashActivity; the app's order link, which the manifest hands the link activity, signs a debug
// build in with its credentials and opens the order in HomeActivity through AfterSplash; a web link to buy a package comes
// back as the app's checkout link and opens the package's preview; an app version the backend no longer supports stops at
// the forced update. (The first launch's tutorial: CalraliaAppStartTest.)
@RunWith(AppStartRunner::class)
@Config(application = CalraliaApp::class)
class LaunchPathTest {

    @get:Rule
    val app = StubApp()

    private val context get() = ApplicationProvider.getApplicationContext<CalraliaApp>()

    @Test
    fun theSplashHandsTheLaunchLinkToTheNextScreen() {
        val link = Uri.parse("https://www.example.com/orders/42")
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()

        val next = awaitNextStarted(splash)!!
        assertEquals(AfterSplashActivity::class.java.name, next.component?.className)
        assertEquals(link, next.data)
        assertTrue(splash.isFinishing)
    }

    // A launch link of a host that neither link service resolves goes on from AfterSplash as a plain (first) start.
    @Test
    fun aLaunchLinkOfAnotherHostGoesOnFromAfterSplash() {
        val link = Intent(context, AfterSplashActivity::class.java).setData(Uri.parse("https://www.example.com/orders/42"))
        val afterSplash = Robolectric.buildActivity(AfterSplashActivity::class.java, link).setup().get()
        assertEquals(TutorialActivity::class.java.name, awaitNextStarted(afterSplash)?.component?.className)
        assertTrue(afterSplash.isFinishing)
    }

    // The app's own order link, as the manifest hands it to the link activity (a debug build signs in with the link's
    // credentials first), goes on through AfterSplash to the order in home for the signed-in user past the first launch.
    @Test
    fun anOrderLinkSignsInWithItsCredentialsAndOpensTheOrderInHome() {
        runBlocking { app.stub.client().register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        // Past the first launch, as the tutorial's last page stores it.
        ImplPreferenceStorage(
            context.getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE),
            object : IsUserLoggedInUseCase { override suspend fun invoke() = true },
        ).firstTime = false
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("calralia://order/42"))
            .putExtra("test.email", "ana@example.com").putExtra("test.pwd", "secret1")
        assertEquals(DeepLinkActivity::class.java.name, context.packageManager.resolveActivity(link, 0)?.activityInfo?.name)
        val next = awaitNextStarted(Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup().get())!!
        assertTrue(runBlocking { context.calraliaSDK.isLoggedIn() })
        assertEquals(AfterSplashActivity::class.java.name, next.component?.className)
        assertEquals("calralia://order/42", next.getStringExtra("url"))

        val afterSplash = Robolectric.buildActivity(AfterSplashActivity::class.java, next).setup().get()
        val home = awaitNextStarted(afterSplash)!!
        assertEquals(HomeActivity::class.java.name, home.component?.className)
        assertEquals(OrderNavigation.ORDER_DETAILS, home.getIntExtra("extra_nav_fragment_id", 0))
        assertEquals(42, home.getBundleExtra("extra_bundle")?.getInt("orderId"))
        assertTrue(afterSplash.isFinishing)
    }

    // A web link to buy a package, as the link activity hands it on, comes back from the link opener as the app's
    // checkout link; AfterSplash then opens the package's preview in home.
    @Test
    fun aWebLinkToBuyAPackageOpensItsPreviewInHome() {
        val web = Intent(context, AfterSplashActivity::class.java).putExtra("url", "https://www.shop.example/fr/esim-buy/7")
        val checkout = awaitNextStarted(Robolectric.buildActivity(AfterSplashActivity::class.java, web).setup().get())!!
        assertEquals(AfterSplashActivity::class.java.name, checkout.component?.className)
        assertEquals("calralia://checkout?packageId=7", checkout.getStringExtra("url"))

        val home = awaitNextStarted(Robolectric.buildActivity(AfterSplashActivity::class.java, checkout).setup().get())!!
        assertEquals(HomeActivity::class.java.name, home.component?.className)
        assertEquals(R.id.packagePreviewFragment, home.getIntExtra("extra_nav_fragment_id", 0))
        assertEquals(7, home.getBundleExtra("extra_bundle")?.getInt("package_id"))
    }

    // The app's checkout link without a package has nothing to open: AfterSplash goes on to home rather than closing.
    @Test
    fun aCheckoutLinkWithoutAPackageGoesOnToHome() {
        ImplPreferenceStorage(
            context.getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE),
            object : IsUserLoggedInUseCase { override suspend fun invoke() = false },
        ).firstTime = false
        val link = Intent(context, AfterSplashActivity::class.java).putExtra("url", "calralia://checkout")
        val home = awaitNextStarted(Robolectric.buildActivity(AfterSplashActivity::class.java, link).setup().get())
        assertEquals(HomeActivity::class.java.name, home?.component?.className)
    }

    @Test
    fun anAppVersionTheBackendNoLongerSupportsStopsAtTheForcedUpdate() {
        app.stub.publishRelease(latest = "1.80.0", minimum = "1.75.0")
        val afterSplash = Robolectric.buildActivity(AfterSplashActivity::class.java).setup().get()

        val dialog = awaitValue { afterSplash.supportFragmentManager.fragments.filterIsInstance<CalraliaDialog>().firstOrNull() }
        val title = DialogCalraliaBinding.bind(dialog.requireView()).tvDialogTitle
        assertEquals(LocaleHolder.forceUpdateTitle, title.text.toString())
        assertFalse(dialog.isCancelable)
        assertFalse(afterSplash.isFinishing)
    }
}
