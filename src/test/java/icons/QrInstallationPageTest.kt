/*
 * Composes the QR installation page on its own in a plain activity with fixed state, then checks
 * it through the semantics tree. The header text must be present and the share button must carry a
 * loading tag. Invoking the click action on the confirmation code must put the code on the system
 * clipboard. No view model or backend is involved; the state object is the page's only input.
 */
package icons

import android.content.ClipboardManager
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.calralia.gardatix.presentation.v2.GardaTixState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import robolectric.awaitNodes
import robolectric.root

// The QR installation page shows the eSIM's header and confirmation code; tapping the code copies it.
// The share button spins until the QR image has loaded (here it never does): an endless animation, which the waits step through.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class QrInstallationPageTest {

    @Test
    fun tappingTheConfirmationCodeCopiesItWhileTheShareButtonWaitsForTheQr() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val state = GardaTixState.QRInstallationPageState(
            header = "Scan this code", confirmationCode = "CONF-42", content = "Then turn on data roaming",
            qrImageUrl = "", simName = "Trip eSIM", simImageUrl = null,
        )
        activity.setContent { QRInstallationPage(state = state) }
        // Requires a clickable node whose own texts include the code, so a plain text node with
        // the same words does not match.
        val code = activity.awaitNodes("the confirmation code") { nodes ->
            nodes.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && "CONF-42" in texts(it) }
        }
        // Unmerged nodes are read here so that each text and test tag is found on the node that
        // declares it, not folded into a clickable parent.
        val nodes = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        assertTrue(nodes.any { "Scan this code" in texts(it) })
        // The loading state is recognised only by the test-tag prefix; the rest of the tag is not
        // checked.
        assertTrue(nodes.any { it.config.getOrNull(SemanticsProperties.TestTag).orEmpty().startsWith("button_loading-") })
        // The clipboard is read right after the action, with no wait in between.
        code.config[SemanticsActions.OnClick].action!!.invoke()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Only the first clip item is read; a missing primary clip fails with a
        // NullPointerException from the !!.
        assertEquals("CONF-42", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    /**
     * Lists a node's own text entries; a node with no Text property gives an empty list.
     */
    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
}
