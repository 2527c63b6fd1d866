package app.autorenewal

import analytics.AnalyticsManager
import analytics.Mobilytics
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.analytics5.AnalyticsTracker
import app.di2.DispatcherProvider
import app.esim.details.ESimDetailsPresenter
import app.navigation.AppNavigator
import app.navigation.LocalAppNavigator
import app.packages3.PackageSummaryBuilder
import app.repository.RepositoryFactory
import app.simcontract.GardaTixContract
import app.theme.TrekTheme
import app.util.LanguageCodeHelper
import app.util.NotificationSettings
import com.calralia.brivedex.contract.NavBriveDex
import com.calralia.sdk.model.Register
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import events.AnalyticsEvent2
import featureflags.FeatureFlagChecker
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import robolectric.NoEvents
import robolectric.ViewModelHost
import robolectric.root
import stubs.StubBackend
import stubs.client

// The eSIM detail destination as AppNavHost registers it (buildBriveDexGraph): the route's eSIM comes from the stub
// backend through AutoRenewalViewModel and its ICCID shows.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
@OptIn(ExperimentalMaterialNavigationApi::class)
class BriveDexGraphTest {

    private val stub = StubBackend.start()

    // The installation screen this test doesn't open.
    private val installation = object : GardaTixContract {
        override fun createIntent(context: Context, simId: Int, openHowToConnect: Boolean) = Intent()
        override fun isInstalledResult(resultCode: Int, data: Intent?) = false
    }

    @After
    fun stop() {
        // Later tests in this JVM wait for frames.
        ShadowChoreographer.setPaused(false)
        stub.close()
    }

    @Test
    fun theDetailRouteShowsTheEsimsIccid() {
        val api = stub.client()
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        val id = stub.issueSim("ana@example.com", 101)
        val io = object : DispatcherProvider { override fun getIo() = Dispatchers.IO }
        val analytics = object : AnalyticsManager {
            override fun track(event: AnalyticsEvent2) = Unit
            override fun register(provider: AnalyticsTracker) = Unit
        }
        ViewModelHost.viewModels = mapOf(AutoRenewalViewModel::class.java to {
            AutoRenewalViewModel(
                api, PackageSummaryBuilder(LanguageCodeHelper(), FeatureFlagChecker { false }), LanguageCodeHelper(),
                NotificationSettings(RuntimeEnvironment.getApplication()), RepositoryFactory.createRepository(api, io),
                ESimDetailsPresenter(Mobilytics(emptyList()), NoEvents, analytics),
            )
        })
        val activity = Robolectric.buildActivity(ViewModelHost::class.java).setup().get()
        // The detail's shimmer animates while it loads: with the choreographer paused, frames come only as idleFor moves the clock.
        ShadowChoreographer.setPaused(true)
        lateinit var nav: NavHostController
        activity.setContent {
            val sheets = rememberBottomSheetNavigator()
            nav = rememberNavController(sheets)
            TrekTheme {
                CompositionLocalProvider(LocalAppNavigator provides AppNavigator(nav)) {
                    ModalBottomSheetLayout(sheets) {
                        NavHost(nav, startDestination = "home") {
                            composable("home") {}
                            buildBriveDexGraph(installation)
                        }
                    }
                }
            }
        }
        val main = shadowOf(Looper.getMainLooper())
        main.idleFor(Duration.ofMillis(200))
        nav.navigate(NavBriveDex(id))

        val iccid = "8900%014d".format(id)
        fun texts() = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        val deadline = System.currentTimeMillis() + 20_000
        while (iccid !in texts() && System.currentTimeMillis() < deadline) {
            // Robolectric draws no frames: a layout pass each poll places what the late data changed.
            (root(activity.window.decorView) as ViewRootForTest).view.requestLayout()
            main.idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        val shown = texts()
        activity.setContent {}
        main.idleFor(Duration.ofMillis(100))
        assertTrue("$shown", iccid in shown)
    }
}
