package com.calralia.home

import robolectric.HiltGraph
import robolectric.NoEvents
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import analytics.Mobilytics
import analytics4.AnalyticsReporter
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModel
import androidx.test.core.app.ApplicationProvider
import app.analytics5.CleverTapAnalytics
import app.analytics5.FirebaseEventTracker
import app.analytics9.AnalyticsTracker
import app.di2.DispatcherProvider
import app.environment2.Environment2
import app.health.ApiHealthMonitorImpl
import app.health.SdkHealthCheck
import app.home.HomeViewModel
import app.navigation.HomeNavigator
import app.sdk.delegate.CalraliaApiImpl
import app.settings.startupLoader
import app.simcontract.GardaTixContract
import app.startup.SplashViewModel
import app.store.SearchViewModel
import app.store.StoreViewModel
import app.referral2.GetVoucherUseCase
import arrow.core.Either
import com.calralia.auth.presentation.AuthViewModel
import com.calralia.sdk.model.UserSettingsParams
import com.calralia.user.usecase.SetIsSsoLoggedInUseCase
import java.lang.reflect.Proxy
import com.calralia.app.databinding.DialogCalraliaBinding
import com.calralia.common.io.utils.events.AnalyticsManagerImpl
import com.calralia.gardatix.di.GetSimInstallationsUseCaseProvider
import com.calralia.modal.CalraliaDialog
import com.calralia.modal.CalraliaDialogInjections
import com.calralia.modal.CalraliaDialogInjector
import com.calralia.sdk.model.Register
import com.calralia.splash.AfterSplashActivity
import com.calralia.splash.AfterSplashActivityInjector
import com.calralia.splash.AfterSplashActivityMembersInjector
import com.calralia.startup.di.StartupModule
import com.calralia.util.VersionNameRetrieverImpl
import com.calralia.util.prefs.ImplPreferenceStorage
import dagger.hilt.internal.GeneratedComponentManager
import featureflags.FeatureFlag
import featureflags.FeatureFlagChecker
import flavor.AppFlavorProvider
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import search.analytics.SearchTracker
import stubs.StubBackend

// The start reaches the v1.5 home: after the splash, a signed-in user who puts off an optional update is sent by the app's
// HomeNavigator to HomeV2Activity (the v1.5 flag on), whose store tab lists the stub backend's countries, and whose profile button
// opens AppNavHost's auth graph. The Hilt graph is not joined yet, so the test application's components inject the activities and
// hand out their view models.
@RunWith(RobolectricTestRunner::class)
@Config(application = HomeV2ActivityTest.HomeApp::class, qualifiers = "w411dp-h4000dp")
class HomeV2ActivityTest {

    private val stub = StubBackend.start()
    private val env = object : Environment2 { override fun getUrl() = stub.baseUrl.trimEnd('/') }
    private val sdk = CalraliaApiImpl(env)
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val dispatchers = DispatcherProvider { Dispatchers.Unconfined }
    private val preferences = ImplPreferenceStorage(
        context.getSharedPreferences(ImplPreferenceStorage.PREFS_NAME, Context.MODE_PRIVATE),
        StartupModule.providesIsUserLoggedInUseCase(dispatchers, sdk),
    )

    @After
    fun stop() {
        stub.close()
        AnalyticsManagerImpl.providers.clear()
    }

    private fun root(view: View): RootForTest? =
        view as? RootForTest ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

    @Test
    fun afterPuttingOffAnUpdateTheV15HomeListsTheStoresCountriesAndItsProfileButtonOpensTheAuthGraph() {
        runBlocking { sdk.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        stub.publishRelease(latest = "1.80.0", minimum = "1.70.0")
        val flags = FeatureFlagChecker { it == FeatureFlag.V1Point5Enabled }
        inject = { target ->
            when (target) {
                is AfterSplashActivity -> {
                    AfterSplashActivityMembersInjector.injectPreferenceStorage(target, preferences)
                    AfterSplashActivityMembersInjector.injectAnalyticsHelper(
                        target, AnalyticsReporter(AnalyticsManagerImpl(), CleverTapAnalytics(context, flags), FirebaseEventTracker(context, flags)),
                    )
                    AfterSplashActivityMembersInjector.injectFeatureFlagChecker(target, flags)
                    AfterSplashActivityMembersInjector.injectHomeNavigator(target, HomeNavigator())
                }
                is CalraliaDialog -> CalraliaDialogInjections.setViewModelFactory(target, noEvents)
                is HomeV2Activity -> HomeV2ActivityMembersInjector.injectGardaTixContract(target, object : GardaTixContract {
                    override fun createIntent(context: Context, simId: Int, openHowToConnect: Boolean) = Intent()
                    override fun isInstalledResult(resultCode: Int, data: Intent?) = false
                })
            }
        }
        viewModels = mapOf(
            SplashViewModel::class.java to {
                SplashViewModel(
                    preferences, GetSimInstallationsUseCaseProvider.getSimInstallationsUseCase(dispatchers, sdk),
                    startupLoader(sdk, env, dispatchers), ApiHealthMonitorImpl(SdkHealthCheck(sdk, dispatchers)),
                    Mobilytics(emptyList()), noEvents, AppFlavorProvider(),
                )
            },
            HomeViewModel::class.java to {
                HomeViewModel(
                    sdk, Mobilytics(emptyList()), flags, { "en" }, preferences, noEvents, { "device" },
                    object : AnalyticsTracker { override fun setUserId(userId: String) {} }, VersionNameRetrieverImpl(),
                )
            },
            StoreViewModel::class.java to { StoreViewModel(sdk, noEvents) },
            SearchViewModel::class.java to {
                SearchViewModel(sdk, object : SearchTracker() {
                    override fun trackCountryClick(searchTerm: String, channel: String) = Unit
                    override fun trackRegionClick(searchTerm: String, channel: String) = Unit
                    override fun trackGlobalClick(searchTerm: String, channel: String) = Unit
                })
            },
            AuthViewModel::class.java to {
                AuthViewModel(
                    Mobilytics(emptyList()), noEvents, flags, unused(GetVoucherUseCase::class.java),
                    object : usecase.LoyaltyOnboardUseCase { override suspend fun invoke() = Either.Right(UserSettingsParams(isLoyaltyWelcomeViewed = true)) },
                    sdk, dispatchers, unused(SetIsSsoLoggedInUseCase::class.java),
                )
            },
        )

        val afterSplash = Robolectric.buildActivity(AfterSplashActivity::class.java).setup().get()
        var home: Intent? = null
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            afterSplash.supportFragmentManager.fragments.filterIsInstance<CalraliaDialog>().firstOrNull()?.let {
                // The optional update's "later" button.
                DialogCalraliaBinding.bind(it.requireView()).btLeft.performClick()
            }
            home = shadowOf(afterSplash).nextStartedActivity
            if (home != null) break
            Thread.sleep(50)
        }
        assertEquals(HomeV2Activity::class.java.name, home?.component?.className)

        val activity = Robolectric.buildActivity(HomeV2Activity::class.java, home).setup().get()
        val wanted = listOf("Store", "France", "Japan")
        assertEquals(wanted, wanted.filter { it in awaitTexts(activity, wanted) })

        // The top bar's profile button navigates AppNavHost to NavAuth: the auth sheet with its two tabs.
        root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { it.config.getOrNull(SemanticsProperties.TestTag) == "top-navigation-bar_profile-button" }
            .config[SemanticsActions.OnClick].action!!()
        val auth = listOf("Log in", "Sign up")
        assertEquals(auth, auth.filter { it in awaitTexts(activity, auth) })
    }

    private fun awaitTexts(activity: HomeV2Activity, wanted: List<String>): List<String> {
        var shown: List<String> = emptyList()
        val until = System.currentTimeMillis() + 20_000
        while (!shown.containsAll(wanted) && System.currentTimeMillis() < until) {
            // Robolectric draws no frames: a layout pass each poll stands in for the draw pass.
            (root(activity.window.decorView) as ViewRootForTest).view.requestLayout()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shown = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
                .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
            Thread.sleep(10)
        }
        return shown
    }

    companion object {
        var inject: (Any) -> Unit = {}
        var viewModels: Map<Class<*>, () -> ViewModel> = emptyMap()
        private val noEvents = NoEvents

        private fun <T> unused(type: Class<T>): T =
            type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ -> error("unexpected ${m.name}") })
    }

    /** The Hilt graph: the activities' and dialog's injections call [inject], the view models are [viewModels]. */
    class HomeApp : Application(), GeneratedComponentManager<Any> {
        private val graph = HiltGraph(
            AfterSplashActivityInjector::class.java, HomeV2ActivityInjector::class.java, CalraliaDialogInjector::class.java,
            viewModels = { viewModels },
        ) { inject(it) }

        override fun generatedComponent(): Any = graph.component
    }
}
