package com.calralia.splash

import robolectric.HiltGraph
import robolectric.NoEvents
import robolectric.startTestFirebase
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import analytics.Mobilytics
import androidx.lifecycle.ViewModel
import androidx.test.core.app.ApplicationProvider
import app.deeplink.DeepLinkActivityInjector
import app.deeplink.DeepLinkInjector
import app.deeplink.DeepLinkRouter
import app.deeplink.UrlOpener
import app.di2.DispatcherProvider
import app.environment2.Environment2
import app.sdk.delegate.CalraliaApiImpl
import app.startup.RootCheckViewModel
import app.startup.SplashViewModel
import analytics4.AnalyticsReporter
import app.analytics5.CleverTapAnalytics
import app.analytics5.FirebaseEventTracker
import app.health.ApiHealthMonitorImpl
import app.health.SdkHealthCheck
import app.localization.LocaleHolder
import app.localization.forceUpdateTitle
import app.settings.startupLoader
import com.calralia.common.io.utils.events.AnalyticsManagerImpl
import com.calralia.gardatix.di.GetSimInstallationsUseCaseProvider
import com.calralia.modal.CalraliaDialog
import com.calralia.modal.CalraliaDialogInjections
import com.calralia.modal.CalraliaDialogInjector
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import app.tutorial.TutorialActivity_GeneratedInjector
import com.calralia.app.databinding.ActivityTutorialBinding
import com.calralia.app.databinding.DialogCalraliaBinding
import com.calralia.tutorial.TutorialActivity
import com.calralia.HomeActivity
import com.calvania.calralia.R
import com.calralia.deeplink.DeepLinkActivity
import com.calralia.sdk.model.Register
import com.calralia.startup.di.StartupModule
import com.calralia.util.prefs.ImplPreferenceStorage
import dagger.hilt.internal.GeneratedComponentManager
import flavor.AppFlavorProvider
import app.config5.AppEnvironment
import java.lang.reflect.Proxy
import navigation.HomeNavigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import orders.OrderNavigation
import robolectric.awaitNextStarted
import stubs.StubBackend

// The app's start: the launcher SplashActivity checks the device (the startup module's detector) and
// hands the launch link on to AfterSplashActivity, as the link activity does (signing a debug build in
// with the link's credentials first); the first launch's tutorial ends at home; the app's own order link (as a push hands it to
// AfterSplashActivity) is routed into HomeActivity's order page for a user signed in at the stub backend; a web link to buy a
// package comes back as the app's checkout link and opens the package's preview; an app version the backend
// no longer supports stops after the splash at the forced update (the startup loader's version check). The Hilt graph is not joined
// yet, so the test application's components hand out the splash's view model.
@RunWith(RobolectricTestRunner::class)
@Config(application = LaunchPathTest.LaunchApp::class)
class LaunchPathTest {

    private val stub = StubBackend.start()
    private val sdk = CalraliaApiImpl(object : Environment2 { override fun getUrl() = stub.baseUrl })
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val dispatchers = DispatcherProvider { Dispatchers.Unconfined }

    @After
    fun stop() {
        stub.close()
        // AfterSplash registers the analytics providers on the app-wide manager.
        AnalyticsManagerImpl.providers.clear()
    }

    @Test
    fun theSplashHandsTheLaunchLinkToTheNextScreen() {
        val detector = StartupModule.providesIsDeviceRootedUseCase(context, dispatchers) { AppEnvironment.Development }
        viewModel = RootCheckViewModel(detector)
        val link = Uri.parse("https://www.example.com/orders/42")
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(splash).nextStartedActivity
        assertEquals(AfterSplashActivity::class.java.name, next.component?.className)
        assertEquals(link, next.data)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun anAppVersionTheBackendNoLongerSupportsStopsAtTheForcedUpdate() {
        stub.publishRelease(latest = "1.80.0", minimum = "1.75.0")
        newAfterSplash()
        val afterSplash = Robolectric.buildActivity(AfterSplashActivity::class.java).setup().get()

        var dialog: CalraliaDialog? = null
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            dialog = afterSplash.supportFragmentManager.fragments.filterIsInstance<CalraliaDialog>().firstOrNull()
            if (dialog != null) break
            Thread.sleep(50)
        }
        val title = DialogCalraliaBinding.bind(dialog!!.requireView()).tvDialogTitle
        assertEquals(LocaleHolder.forceUpdateTitle, title.text.toString())
        assertFalse(dialog.isCancelable)
        assertFalse(afterSplash.isFinishing)
    }

    /** AfterSplash's graph: the splash view model over the stub backend, its preferences. */
    private fun newAfterSplash() {
        afterSplashPreferences = ImplPreferenceStorage(
            context.getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE),
            StartupModule.providesIsUserLoggedInUseCase(dispatchers, sdk),
        )
        splashViewModel = SplashViewModel(
            afterSplashPreferences, GetSimInstallationsUseCaseProvider.getSimInstallationsUseCase(dispatchers, sdk),
            startupLoader(sdk, object : Environment2 { override fun getUrl() = stub.baseUrl }, dispatchers),
            ApiHealthMonitorImpl(SdkHealthCheck(sdk, dispatchers)), Mobilytics(emptyList()), noEvents, AppFlavorProvider(),
        )
    }


    // A web link to buy a package, as the link activity hands it on, comes back from the link opener as the app's
    // checkout link; AfterSplash then opens the package's preview in home.
    @Test
    fun aWebLinkToBuyAPackageOpensItsPreviewInHome() {
        // AfterSplash asks Firebase for a dynamic link first.
        startTestFirebase(context)
        newAfterSplash()
        val web = Intent(context, AfterSplashActivity::class.java).putExtra("url", "https://www.shop.example/fr/esim-buy/7")
        val checkout = awaitNextStarted(Robolectric.buildActivity(AfterSplashActivity::class.java, web).setup().get())!!
        assertEquals(AfterSplashActivity::class.java.name, checkout.component?.className)
        assertEquals("calralia://checkout?packageId=7", checkout.getStringExtra("url"))

        newAfterSplash()
        val home = awaitNextStarted(Robolectric.buildActivity(AfterSplashActivity::class.java, checkout).setup().get())!!
        assertEquals(HomeActivity::class.java.name, home.component?.className)
        assertEquals(R.id.packagePreviewFragment, home.getIntExtra("extra_nav_fragment_id", 0))
        assertEquals(7, home.getBundleExtra("extra_bundle")?.getInt("package_id"))
    }

    @Test
    fun anOrderLinkOpensTheOrderInHomeForASignedInUser() {
        runBlocking { sdk.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        val preferences = ImplPreferenceStorage(
            context.getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE),
            StartupModule.providesIsUserLoggedInUseCase(dispatchers, sdk),
        )
        preferences.firstTime = false
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        DeepLinkRouter(preferences, preferences).route(Uri.parse("calralia://order/42"), activity)

        val home = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component?.className)
        assertEquals(OrderNavigation.ORDER_DETAILS, home.getIntExtra("extra_nav_fragment_id", 0))
        assertEquals(42, home.getBundleExtra("extra_bundle")?.getInt("orderId"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theTutorialEndsOnItsLastPageAndOpensHomeOnce() {
        val preferences = ImplPreferenceStorage(
            context.getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE),
            StartupModule.providesIsUserLoggedInUseCase(dispatchers, sdk),
        )
        tutorialPreferences = preferences
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        val binding = ActivityTutorialBinding.bind(tutorial.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        val pages = binding.viewPager.adapter!!.itemCount

        binding.skipButton.performClick()
        assertEquals(pages - 1, binding.viewPager.currentItem)
        assertTrue(preferences.firstTime)

        binding.nextButton.performClick()
        assertFalse(preferences.firstTime)
        assertEquals(listOf("openHome"), opened)
        assertTrue(tutorial.isFinishing)
    }

    @Test
    fun aDebugLinkSignsInWithItsCredentialsAndHandsTheLinkOn() {
        runBlocking { sdk.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        // The link activity's own client, not signed in yet.
        linkSdk = CalraliaApiImpl(object : Environment2 { override fun getUrl() = stub.baseUrl })
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("calralia://order/42"))
            .putExtra("test.email", "ana@example.com").putExtra("test.pwd", "secret1")
        // The manifest hands the app's own links to the link activity.
        assertEquals(DeepLinkActivity::class.java.name, context.packageManager.resolveActivity(link, 0)?.activityInfo?.name)
        val activity = Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup().get()

        assertTrue(runBlocking { linkSdk.isLoggedIn() })
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(AfterSplashActivity::class.java.name, next.component?.className)
        assertEquals("calralia://order/42", next.getStringExtra("url"))
    }

    companion object {
        lateinit var linkSdk: CalraliaApiImpl
        lateinit var viewModel: ViewModel
        lateinit var tutorialPreferences: ImplPreferenceStorage
        lateinit var splashViewModel: ViewModel
        lateinit var afterSplashPreferences: ImplPreferenceStorage
        private val noEvents = NoEvents
        val opened = mutableListOf<String>()
    }

    /** The Hilt graph injects the launch screens and gives the splash and root-check view models. */
    class LaunchApp : Application(), GeneratedComponentManager<Any> {
        private val graph = HiltGraph(
            SplashActivityInjector::class.java, TutorialActivity_GeneratedInjector::class.java, DeepLinkInjector::class.java,
            AfterSplashActivityInjector::class.java, CalraliaDialogInjector::class.java,
            viewModels = { mapOf(RootCheckViewModel::class.java to { viewModel }, SplashViewModel::class.java to { splashViewModel }) },
        ) { screen ->
            when (screen) {
                is AfterSplashActivity -> {
                    val flagsOff = object : FeatureFlagChecker { override fun isEnabled(key: FeatureFlag) = false }
                    AfterSplashActivityMembersInjector.injectPreferenceStorage(screen, afterSplashPreferences)
                    AfterSplashActivityMembersInjector.injectAnalyticsHelper(
                        screen, AnalyticsReporter(AnalyticsManagerImpl(), CleverTapAnalytics(this, flagsOff), FirebaseEventTracker(this, flagsOff)),
                    )
                    AfterSplashActivityMembersInjector.injectFeatureFlagChecker(screen, flagsOff)
                    // The graph's two routers.
                    AfterSplashActivityMembersInjector.injectDeepLinkRouter(screen, DeepLinkRouter(afterSplashPreferences, afterSplashPreferences))
                    AfterSplashActivityMembersInjector.injectUrlOpener(screen, UrlOpener(DeepLinkRouter(afterSplashPreferences, afterSplashPreferences)))
                }
                is CalraliaDialog -> CalraliaDialogInjections.setViewModelFactory(screen, noEvents)
                is DeepLinkActivity -> {
                    // The graph's flavor: the develop one, a debug build.
                    DeepLinkActivityInjector.injectSettings(screen, AppFlavorProvider())
                    DeepLinkActivityInjector.injectNavigator(screen, linkSdk)
                }
                is TutorialActivity -> screen.run {
                    preferenceStorage = tutorialPreferences
                    eventTracker = noEvents
                    mobilytics = Mobilytics(emptyList())
                    homeNavigator = HomeNavigator::class.java.cast(
                        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(HomeNavigator::class.java)) { _, m, _ -> opened += m.name; null }
                    )
                }
                // The splash has no injected fields.
            }
        }

        override fun generatedComponent(): Any = graph.component
    }
}
