/*
 * Shows TrekInputDialog in a bare activity, types a code through the text field's SetText
 * semantics action, then confirms with the strategy each test passes in, recording the confirm and
 * dismiss callbacks in the order they fire.
 */
package trek.components

import robolectric.root
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// Confirming the input dialog, by its button or the keyboard's done action, hands over the typed
// text and then closes the dialog.
@RunWith(RobolectricTestRunner::class)
class TrekInputDialogTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Builds a fresh activity on each call, so the two confirmations in the test share no dialog
     * state; returns the recorded calls in order.
     */
    private fun typeAndConfirm(confirm: (List<SemanticsNode>) -> Unit): List<String> {
        val calls = mutableListOf<String>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            TrekInputDialog(
                title = "Redeem", body = "Enter your code", okButtonText = "Apply", hint = "Code",
                dismissText = "Cancel", onConfirm = { calls += "confirm:$it" }, onDismiss = { calls += "dismiss" },
            )
        }
        idle()
        // The dialog draws in its own window, so nodes come from the latest dialog's decor view
        // rather than the activity's; a local function lets each step read the tree again after it
        // changes.
        fun nodes() = root(ShadowDialog.getLatestDialog().window!!.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        // The first node offering SetText is the input field; running its action stands in for
        // typing "SPRING25".
        nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("SPRING25"))
        idle()
        // Nodes are read again after typing so the confirm action sees the updated tree.
        confirm(nodes())
        idle()
        return calls
    }

    @Test
    fun theButtonAndTheDoneActionPassTheTypedTextThenDismiss() {
        // Both paths must give the typed text to onConfirm first and only then call onDismiss.
        val expected = listOf("confirm:SPRING25", "dismiss")
        assertEquals(expected, typeAndConfirm { nodes ->
            nodes.first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Apply" } }
                .config[SemanticsActions.OnClick].action!!()
        })
        // OnImeAction is the keyboard's done action on the input field.
        assertEquals(expected, typeAndConfirm { nodes ->
            nodes.first { SemanticsActions.OnImeAction in it.config }.config[SemanticsActions.OnImeAction].action!!()
        })
    }
}
