package icons

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.calralia.gardatix.presentation.v2.GardaTixState
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import robolectric.root

// The QR installation page shows the eSIM's header and confirmation code; tapping the code copies it.
// The share button spins until the QR image has loaded (here it never does): an endless animation. Robolectric
// advances the clock for each frame it is asked for, so idle() (and idleFor, which idles at each step) would run
// the spinner's frames for ever; with the choreographer paused, frames come only as idleFor moves the clock.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class QrInstallationPageTest {

    @After
    fun stop() {
        // Later tests in this JVM wait for frames.
        ShadowChoreographer.setPaused(false)
    }

    @Test
    fun tappingTheConfirmationCodeCopiesItWhileTheShareButtonWaitsForTheQr() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        ShadowChoreographer.setPaused(true)
        val state = GardaTixState.QRInstallationPageState(
            header = "Scan this code", confirmationCode = "CONF-42", content = "Then turn on data roaming",
            qrImageUrl = "", simName = "Trip eSIM", simImageUrl = null,
        )
        activity.setContent { QRInstallationPage(state = state) }
        val code = activity.poll { nodes ->
            nodes.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && "CONF-42" in texts(it) }
        }
        val nodes = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        assertTrue(nodes.any { "Scan this code" in texts(it) })
        assertTrue(nodes.any { it.config.getOrNull(SemanticsProperties.TestTag).orEmpty().startsWith("button_loading-") })
        code.config[SemanticsActions.OnClick].action!!.invoke()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("CONF-42", clipboard.primaryClip!!.getItemAt(0).text.toString())
        activity.setContent {}
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun ComponentActivity.poll(find: (List<SemanticsNode>) -> SemanticsNode?): SemanticsNode {
        repeat(100) {
            (root(window.decorView) as ViewRootForTest).view.requestLayout()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            find(root(window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true))?.let { return it }
        }
        throw AssertionError("the confirmation code never showed")
    }

    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
}
