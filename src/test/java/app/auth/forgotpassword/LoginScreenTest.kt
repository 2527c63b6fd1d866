/*
 * Hosts LoginScreen with a bare NavHostController and the SSO login shown, and collects every
 * LoginAction. As in the other screen tests, each lookup idles the main looper and rereads the
 * unmerged tree. Fields are chosen by their order among the SetText nodes: 0 for the e-mail and 1
 * for the password. After submitting, it checks through the text layout that the forgot-password
 * link is underlined, and that the SSO link is present.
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
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextDecoration
import androidx.navigation.NavHostController
import app.localization.LocaleHolder
import app.localization.loginForgotPasswordTitle
import login.LoginAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Logging in by e-mail: the button sends the typed credentials once both are filled in; the
// forgot-password link is underlined.
@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {

    @Test
    fun theLogInButtonSendsTheTypedCredentials() {
        val actions = mutableListOf<LoginAction>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { LoginScreen(NavHostController(activity), showSsoLogin = true, onAction = { actions += it }) }
        fun nodes(): List<SemanticsNode> {
            shadowOf(Looper.getMainLooper()).idle()
            return root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        }
        fun tagged(tag: String) = nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        // Indexes the SetText nodes in tree order; a missing index throws
        // IndexOutOfBoundsException.
        fun type(field: Int, text: String) = nodes().filter { SemanticsActions.SetText in it.config }[field].config[SemanticsActions.SetText].action!!(AnnotatedString(text))

        type(0, "ana@calralia.test")
        // With only the e-mail filled in, the button is disabled.
        assertTrue(SemanticsProperties.Disabled in tagged("login-screen_log-in-button").config)
        type(1, "secret1")
        tagged("login-screen_log-in-button").config[SemanticsActions.OnClick].action!!()
        // A single Submit action carries both typed values.
        assertEquals(listOf(LoginAction.Submit("ana@calralia.test", "secret1")), actions)

        // Matched against the current localized title from LocaleHolder, not a fixed string.
        val forgot = nodes().first { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == LocaleHolder.loginForgotPasswordTitle() }
        val layouts = mutableListOf<TextLayoutResult>()
        // GetTextLayoutResult fills the list with this node's layout, so the text style can be
        // read; single() demands exactly one.
        forgot.config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        assertEquals(TextDecoration.Underline, layouts.single().layoutInput.style.textDecoration)
        // showSsoLogin = true makes the SSO link's tag appear.
        assertTrue(nodes().any { it.config.getOrNull(SemanticsProperties.TestTag) == "auth-screen_sso-link" })
    }
}
