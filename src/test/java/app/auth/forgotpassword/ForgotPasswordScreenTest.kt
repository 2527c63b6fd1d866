/*
 * Hosts ForgotPasswordScreen in a Robolectric activity and drives it through semantics. Every
 * lookup idles the main looper and rereads the unmerged semantics tree from the activity's root
 * view, so it sees the recomposition after the last action. Text goes in through the first node
 * with a SetText action, and the continue button is found by its test tag. Addresses that are sent
 * are gathered from onUserForgotPassword.
 */
package app.auth.forgotpassword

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

// Asking for a password reset: the typed address goes on only once it is a valid e-mail address.
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordScreenTest {

    @Test
    fun onlyAValidAddressCanBeSent() {
        val sent = mutableListOf<String>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { ForgotPasswordScreen(onUpdateTitle = {}, onUserForgotPassword = { sent += it }) }
        fun nodes(): List<SemanticsNode> {
            // Idling first lets pending recompositions finish before the tree is read.
            shadowOf(Looper.getMainLooper()).idle()
            // With merging off, the button keeps its own test tag and actions instead of being
            // folded into a parent node.
            return root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        }
        fun tagged(tag: String) = nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        // The screen is assumed to have one field, so the first SetText node is used; SetText
        // replaces the whole text.
        fun type(text: String) = nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(text))

        type("ana@")
        // "ana@" has no domain, so the button carries Disabled.
        assertTrue(SemanticsProperties.Disabled in tagged("forgot-password-screen_continue-button").config)
        type("ana@calralia.test")
        // Looked up again after typing, because earlier node lists are snapshots.
        val button = tagged("forgot-password-screen_continue-button")
        assertFalse(SemanticsProperties.Disabled in button.config)
        button.config[SemanticsActions.OnClick].action!!()
        // Exactly one send, carrying the full address.
        assertEquals(listOf("ana@calralia.test"), sent)
    }
}
