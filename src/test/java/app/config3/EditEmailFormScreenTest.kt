/*
 * Renders EditEmailFormScreen in a Robolectric ComponentActivity and drives it through the Compose
 * semantics tree instead of a compose test rule. It finds nodes by their text or by the SetText
 * action, invokes their semantics actions directly, and checks the Disabled property on the Change
 * button. Every lookup first idles the main looper, so the recomposition triggered by the previous
 * action has run.
 */
package app.config3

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
import app.localization.LocaleHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The change-email form: its Change button stays disabled until both the new email and the password
// are typed, then hands both to the caller.
@RunWith(RobolectricTestRunner::class)
class EditEmailFormScreenTest {

    init { LocaleHolder.maps.clear() }

    @Test
    fun changeIsEnabledOnlyWithBothFieldsAndSendsThem() {
        val confirmed = mutableListOf<Pair<String, String>>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Each confirmation is recorded as an email-password pair, so the test can check both what
        // the callback received and how many times it ran.
        activity.setContent { EditEmailFormScreen("old@example.com") { email, password -> confirmed += email to password } }
        // A lambda, not a value: every call idles the looper and reads the tree again, so each
        // lookup sees the state after the latest action.
        val nodes = {
            shadowOf(Looper.getMainLooper()).idle()
            root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        }
        // With mergingEnabled the button's child text is merged into the clickable node, so that
        // node itself carries the Change text and its OnClick action.
        val change = { nodes().first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Change" } } }
        // Text fields are the nodes that expose SetText. In tree order, index 1 receives the new
        // email and index 2 the password; the first such node is left untouched.
        fun fields(): List<SemanticsNode> = nodes().filter { SemanticsActions.SetText in it.config }

        assertTrue(SemanticsProperties.Disabled in change().config)
        fields()[1].config[SemanticsActions.SetText].action!!(AnnotatedString("new@example.com"))
        // With only the email typed, the button must still be disabled; it turns enabled only once
        // the password is also set.
        assertTrue(SemanticsProperties.Disabled in change().config)
        fields()[2].config[SemanticsActions.SetText].action!!(AnnotatedString("secret"))
        assertFalse(SemanticsProperties.Disabled in change().config)
        change().config[SemanticsActions.OnClick].action!!()
        // A single pair shows that one click sent both typed values through the callback exactly
        // once.
        assertEquals(listOf("new@example.com" to "secret"), confirmed)
    }
}
