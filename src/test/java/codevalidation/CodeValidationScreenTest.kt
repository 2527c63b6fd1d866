/*
 * Hosts CodeValidationScreen in a ComponentActivity with a 400 by 2000 dp window and drives it
 * through Compose semantics, without a compose test rule. `node` forces a layout and idles the
 * main looper before it searches the merged semantics tree, so each lookup sees the latest
 * recomposition. The code field is changed through its SetText action and the button is pressed
 * through its OnClick action. Callbacks record the verified e-mail and code pair and the title the
 * screen sets.
 */
package codevalidation

import robolectric.root
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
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
import org.robolectric.annotation.Config

// The code screen: Continue waits for the whole 4-digit code, then hands the e-mail and code on.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class CodeValidationScreenTest {

    /**
     * requestLayout plus an idle makes pending recomposition and layout run; first() throws if no
     * node matches.
     */
    private fun node(activity: ComponentActivity, match: (SemanticsNode) -> Boolean): SemanticsNode {
        (root(activity.window.decorView) as ViewRootForTest).view.requestLayout()
        shadowOf(Looper.getMainLooper()).idle()
        return root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).first(match)
    }

    // The code field is the screen's one text input; the button is the clickable node labelled Continue.
    private fun codeField(activity: ComponentActivity) = node(activity) { SemanticsActions.SetText in it.config }
    private fun continueButton(activity: ComponentActivity) = node(activity) {
        // Matches on the merged Text values, so the label may sit in a child node.
        SemanticsActions.OnClick in it.config && "Continue" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text }
    }

    @Test
    fun continueIsOffUntilTheWholeCodeIsInThenHandsItOn() {
        val verified = mutableListOf<Pair<String, String>>()
        // The screen hands its title to the fourth callback.
        var title = ""
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // The second callback receives the e-mail and code when Continue is pressed.
            CodeValidationScreen("ana@example.com", { email, code -> verified += email to code }, {}, { title = it })
        }

        codeField(activity).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("123"))
        // Three of four digits leave the button disabled.
        assertTrue(SemanticsProperties.Disabled in continueButton(activity).config)

        // The fourth digit completes the code and enables Continue.
        codeField(activity).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("1234"))
        continueButton(activity).config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf("ana@example.com" to "1234"), verified)
        // The screen set this title while showing the code step.
        assertEquals("Enter pin", title)
    }
}
