package app.evrerel.nav

import stubs.client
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
import app.constants.EsimViewModel
import app.constants.EvreRelDetailViewModel
import app.constants.evreRelDetailViewModel
import app.kyc.state.PackagesViewModel
import app.kyc.state.PurchaseViewModel
import app.navigation.AppNavigator
import app.navigation.LocalAppNavigator
import app.theme.TrekTheme
import com.calralia.common.io.model.EsimType
import com.calralia.evrerel.contract.nav.destination.NavProductPath
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import robolectric.ViewModelHost
import robolectric.root
import stubs.StubBackend

// The product screen as the graph registers it: a country's route opens its operator and plans from the stub backend, with
// the buy bar waiting for a plan.
@RunWith(RobolectricTestRunner::class)
@OptIn(ExperimentalMaterialNavigationApi::class)
class EvreRelGraphTest {

    private val stub = StubBackend.start()

    @After
    fun stop() = stub.close()

    @Test
    fun aCountrysRouteShowsItsPlans() {
        val api = stub.client()
        val detail = evreRelDetailViewModel(api)
        ViewModelHost.viewModels = mapOf(
            EvreRelDetailViewModel::class.java to { detail },
            EsimViewModel::class.java to { EsimViewModel(api) },
            PackagesViewModel::class.java to { PackagesViewModel(api) },
            PurchaseViewModel::class.java to { PurchaseViewModel(api) },
        )
        val activity = Robolectric.buildActivity(ViewModelHost::class.java).setup().get()
        lateinit var nav: NavHostController
        activity.setContent {
            val sheets = rememberBottomSheetNavigator()
            nav = rememberNavController(sheets)
            TrekTheme {
                CompositionLocalProvider(LocalAppNavigator provides AppNavigator(nav)) {
                    ModalBottomSheetLayout(sheets) {
                        NavHost(nav, startDestination = "store") {
                            composable("store") {}
                            addEvreRelGraph()
                        }
                    }
                }
            }
        }
        val main = shadowOf(Looper.getMainLooper())
        main.idleFor(Duration.ofMillis(500))
        nav.navigate(NavProductPath("France", "france", EsimType.LOCAL.code))

        fun texts() = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        val deadline = System.currentTimeMillis() + 20_000
        while ("$4.50" !in texts() && System.currentTimeMillis() < deadline) {
            // Robolectric draws no frames: a layout pass each poll places what the late data changed.
            (root(activity.window.decorView) as ViewRootForTest).view.requestLayout()
            main.idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }

        assertTrue("${texts()}", "Bleu Mobile" in texts() && "$4.50" in texts() && "Buy now" in texts())
    }
}
