/*
 * Hosts SignupScreen without the SSO link and collects each RegisterCredentials sent. As in the
 * other screen tests, each lookup idles the main looper and rereads the unmerged tree, and fields
 * are picked by their index among the SetText nodes. It fills fields 0, 2 and 3, ticks the consent
 * box, taps sign up, and compares the whole credentials object.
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
import androidx.navigation.NavHostController
import com.calralia.auth.v2.model.RegisterCredentials
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Signing up by e-mail: the ticked consent box goes with the typed credentials.
@RunWith(RobolectricTestRunner::class)
class SignupScreenTest {

    @Test
    fun theTickedConsentIsSentWithTheCredentials() {
        val sent = mutableListOf<RegisterCredentials>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The first lambda does nothing; the second receives the credentials on sign-up.
        activity.setContent { SignupScreen({}, { sent += it }, showSsoLink = false, navController = NavHostController(activity)) }
        fun nodes(): List<SemanticsNode> {
            shadowOf(Looper.getMainLooper()).idle()
            return root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        }
        fun tagged(tag: String) = nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        // Field 1 is never typed into, and it arrives as the empty second value.
        fun type(field: Int, text: String) = nodes().filter { SemanticsActions.SetText in it.config }[field].config[SemanticsActions.SetText].action!!(AnnotatedString(text))

        type(0, "Ana")
        type(2, "ana@calralia.test")
        type(3, "Secret1!")
        // A single click ticks the initially unticked box.
        tagged("signup-screen_consent-checkbox").config[SemanticsActions.OnClick].action!!()
        tagged("signup-screen_sign-up-button").config[SemanticsActions.OnClick].action!!()

        // The consent tick is the third value, true, and the one typed password fills both the
        // fifth and the sixth values.
        assertEquals(listOf(RegisterCredentials("Ana", "", true, "ana@calralia.test", "Secret1!", "Secret1!", "")), sent)
    }
}
