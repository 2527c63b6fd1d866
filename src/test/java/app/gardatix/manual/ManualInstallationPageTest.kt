/*
 * Drives the installation flow against a stub backend. It registers a user, issues a SIM for that
 * user, and starts installation on a GardaTixViewModel with a fixed SDK level and a cache whose
 * writes do nothing. Once the view model's state holds content, the manual-installation page state
 * is rendered alone in a tall (w400dp-h2000dp) Robolectric activity. The node showing the SM-DP+
 * address is then tapped and the system clipboard is read back.
 */
package app.gardatix.manual

import stubs.client
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.fetch.flow.FetchState
import app.localization.LocaleHolder
import app.theme.TrekTheme
import app.util.VersionChecker
import com.calralia.gardatix.domain.v2.InstallationCache
import com.calralia.gardatix.presentation.v2.GardaTixIntent
import com.calralia.gardatix.presentation.v2.GardaTixState
import com.calralia.gardatix.presentation.v2.GardaTixViewModel
import com.calralia.sdk.model.PackageRequest
import com.calralia.sdk.model.Register
import euicc.EuiccSupportChecker
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import robolectric.root
import stubs.StubBackend

// The manual-installation page over the installation screen's state from the stub backend: tapping the SM-DP+ address copies it.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class ManualInstallationPageTest {

    /**
     * The translation maps are global, so they are cleared to make the page show its default texts
     * whatever an earlier test loaded.
     */
    init { LocaleHolder.maps.clear() }

    private val stub = StubBackend.start()
    /**
     * The same client registers the user here and serves the view model.
     */
    private val api = stub.client()

    /**
     * runCatching keeps an error while closing the stub from replacing the test's own result.
     */
    @After
    fun stop() { runCatching { stub.close() } }

    @Test
    fun tappingTheAddressCopiesIt() {
        // Registers the user whose email issueSim uses next; register is a suspend call, hence
        // runBlocking.
        runBlocking { api.register(Register("Ana", null, false, "ana@example.com", "secret1", "secret1", "")) }
        // The stub creates a SIM for that user and returns the id that installation is started
        // with.
        val simId = stub.issueSim("ana@example.com", 101)
        // EuiccSupportChecker gets an activity that is built but not set up.
        val vm = GardaTixViewModel(
            api, EuiccSupportChecker(Robolectric.buildActivity(ComponentActivity::class.java).get()),
            object : VersionChecker {
                // The checker reports API 35, so isAtLeast passes for every level up to 35.
                override fun getSdkInt() = 35
                override fun isAtLeast(i: Int) = 35 >= i
            },
            object : InstallationCache() {
                override fun clearAll() = Unit
                override fun clearSession() = Unit
                override fun saveOrder(request: PackageRequest) = Unit
                override fun updateProgress(installationType: GardaTixState.InstallationType) = Unit
                override fun updateResult(installationType: GardaTixState.InstallationType) = Unit
                override fun updateStep(installationType: GardaTixState.InstallationType) = Unit
            },
        )
        // Installation is started for the issued SIM; the view model loads from the backend on its
        // own coroutines.
        vm.handleIntent(GardaTixIntent.StartInstallation(PackageRequest(simId)))
        // Waits up to about ten seconds (400 rounds of 25 ms) for uiState to become Content,
        // idling the main looper each round so posted work can run.
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (vm.stateFlow.value.uiState is FetchState.Content) break
            Thread.sleep(25)
        }
        // The cast fails here if the loop ran out without content.
        val page = (vm.stateFlow.value.uiState as FetchState.Content).value.manualInstallationPageState
        // A blank address would make the text lookup below match the wrong node or none.
        check(page.smdpAddress.isNotBlank())

        // A second, fully set-up activity hosts only the page.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { TrekTheme { ManualInstallationPage(page) } }
        (root(activity.window.decorView) as ViewRootForTest).view.requestLayout()
        // Idling after the layout request lets the page measure and lay out, so its semantics
        // nodes exist before the lookup.
        shadowOf(Looper.getMainLooper()).idle()
        // The merged node whose text equals the address is found and its click action invoked.
        root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == page.smdpAddress } }
            .config[SemanticsActions.OnClick].action!!()

        // The first item of the primary clip must hold exactly the address.
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(page.smdpAddress, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
