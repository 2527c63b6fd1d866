/*
 * Registers an account on the stub backend and composes EsimOutOfStockScreen for package 101, with
 * an AppNavigator provided through LocalAppNavigator. The test taps Notify me and then polls the
 * screen until "Don't notify me" appears, or until ten seconds have passed. It finally checks that
 * the backend now holds a reminder for that package. nodes and texts read the merged semantics
 * tree of the activity's window each time they are called.
 */
package app.evrerel.screen

import stubs.client
import robolectric.root
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import app.constants.EsimViewModel
import app.fetch.flow.FetchState
import app.navigation.AppNavigator
import app.navigation.LocalAppNavigator
import app.theme.TrekTheme
import com.calralia.sdk.model.PackageIdRequest
import com.calralia.sdk.model.Register
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.StubBackend

// The out-of-stock sheet: Notify me saves a back-in-stock reminder for the package on the stub
// backend, and the sheet then offers to stop it.
@RunWith(RobolectricTestRunner::class)
class OutOfStockScreenTest {

    /**
     * Started as the test instance is built and closed in stop.
     */
    private val stub = StubBackend.start()
    private val api = stub.client()

    @After
    fun stop() = stub.close()

    @Test
    fun notifyMeSavesTheReminder() {
        // Registers through the same client that the screen's view model uses.
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // The navigator wraps a NavHostController over this activity.
            CompositionLocalProvider(LocalAppNavigator provides AppNavigator(NavHostController(activity))) {
                TrekTheme { EsimOutOfStockScreen(packageId = 101, reminder = false, viewModel = EsimViewModel(api)) }
            }
        }
        fun nodes() = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        fun texts() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        // Runs the first composition before the tree is searched.
        shadowOf(Looper.getMainLooper()).idle()

        // The first clickable node whose text holds "Notify me"; first throws
        // NoSuchElementException if there is none.
        nodes().first { SemanticsActions.OnClick in it.config && "Notify me" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            .config[SemanticsActions.OnClick].action!!()
        // Stops the polling after ten seconds of wall-clock time.
        val until = System.currentTimeMillis() + 10_000
        while ("Don't notify me" !in texts() && System.currentTimeMillis() < until) {
            // Robolectric draws no frames: a layout pass each poll places what the late data changed.
            (root(activity.window.decorView) as ViewRootForTest).view.requestLayout()
            // Advances the main looper by 100 ms each poll, and the short sleep gives the
            // backend's answer time to arrive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }

        // On failure, the message lists the texts the screen showed.
        assertTrue("Don't notify me in ${texts()}", "Don't notify me" in texts())
        // The backend holds a reminder for package "101" only if the tap saved it.
        assertTrue(runBlocking { api.getReminder(PackageIdRequest("101")) } is FetchState.Content)
    }
}
