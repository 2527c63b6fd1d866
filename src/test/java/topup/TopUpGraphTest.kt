package topup

import stubs.client
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.localization.LocaleHolder
import app.navigation.AppNavigator
import app.navigation.LocalAppNavigator
import com.calralia.sdk.model.Register
import com.calralia.topup.contract.NavTopUp
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robolectric.ViewModelHost
import robolectric.root
import stubs.StubBackend

// The top-up graph: its route opens the top-up screen on the eSIM, which lists the eSIM's top-ups from the stub backend.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class TopUpGraphTest {

    init { LocaleHolder.maps.clear() }

    private val stub = StubBackend.start()

    @After
    fun stop() { runCatching { stub.close() } }

    @Test
    fun theRouteOpensTheEsimsTopUps() {
        val api = stub.client()
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        val simId = stub.issueSim("ana@example.com", 101)
        val host = Robolectric.buildActivity(ViewModelHost::class.java).setup().get()
        ViewModelHost.viewModels = mapOf(TopUpViewModel::class.java to { TopUpViewModel(api) })
        host.setContent {
            val nav = rememberNavController()
            CompositionLocalProvider(LocalAppNavigator provides AppNavigator(nav)) {
                NavHost(nav, startDestination = NavTopUp(simId, "France", "france", 1)) { addTopupGraph() }
            }
        }
        fun texts() = root(host.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        val until = System.currentTimeMillis() + 20_000
        while ("1 GB" !in texts() && System.currentTimeMillis() < until) {
            (root(host.window.decorView) as ViewRootForTest).view.requestLayout()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertTrue("${texts()}", "1 GB" in texts() && "5 GB" in texts())
    }
}
