/*
 * Hosts SsoLoginScreen and collects the addresses passed to onContinueClick. Each lookup idles the
 * main looper and rereads the unmerged tree. The single field is the first SetText node, and the
 * button is found by its test tag. A partial address leaves the button disabled, and a valid one
 * is sent once on tap.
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Single sign-on by work e-mail: a valid typed address goes on to the sign-on.
@RunWith(RobolectricTestRunner::class)
class SsoLoginScreenTest {

    @Test
    fun aValidWorkAddressContinues() {
        val sent = mutableListOf<String>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { SsoLoginScreen(onUpdateTitle = {}, onContinueClick = { sent += it }) }
        fun nodes(): List<SemanticsNode> {
            shadowOf(Looper.getMainLooper()).idle()
            return root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        }
        // A function rather than a value, so each call finds the button again after recomposition.
        fun button() = nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "sso-login-screen_continue-button" }
        fun type(text: String) = nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(text))

        type("ana@")
        // "ana@" has no domain, so continuing stays disabled.
        assertTrue(SemanticsProperties.Disabled in button().config)
        type("ana@calralia.test")
        button().config[SemanticsActions.OnClick].action!!()
        // One send, carrying the complete address.
        assertEquals(listOf("ana@calralia.test"), sent)
    }
}
