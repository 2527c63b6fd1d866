/*
 * Renders DiscountCodeTabContent alone in a bare ComponentActivity and drives it through the
 * semantics tree. The "Apply code" node starts disabled, and typing into the first editable node
 * enables it. Clicking it then passes the typed string to the callback, which records it in
 * applied.
 */
package checkout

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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The discount-code tab of the checkout's code screen: applying waits for a typed code, then
// hands it over as typed.
@RunWith(RobolectricTestRunner::class)
class DiscountCodeTabContentTest {

    @Test
    fun applyIsOffUntilACodeIsTypedAndThenPassesIt() {
        val applied = mutableListOf<String>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { DiscountCodeTabContent(onApplyClicked = { applied += it }) }
        // Idling runs the posted composition so the nodes exist before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        fun nodes() = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        // The button is looked up again on each call, so each assertion reads the tree after the
        // latest idle.
        fun apply(): SemanticsNode = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Apply code" } }

        assertTrue(SemanticsProperties.Disabled in apply().config)
        // Takes the first editable node as the code field.
        nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("SPRING25"))
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(SemanticsProperties.Disabled in apply().config)
        apply().config[SemanticsActions.OnClick].action!!()
        assertEquals(listOf("SPRING25"), applied)
    }
}
