/*
 * Composes TrekCardInput in a Robolectric activity and types into it through the SetText semantics
 * action, collecting every number it hands to onComplete.
 */
package app.cardinput

import robolectric.root
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The card number input hands on a typed number once it passes the card check, cut to 16 digits,
// and never a number that fails it.
@RunWith(RobolectricTestRunner::class)
class TrekCardInputTest {

    @Test
    fun onlyAValidCardNumberCompletes() {
        val completed = mutableListOf<String>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            TrekCardInput("", onComplete = { completed += it })
        }
        // Drains the main looper before finding the text field, so composition has finished. It
        // drains again after setting the text, so the resulting callbacks have run.
        fun type(text: String) {
            shadowOf(Looper.getMainLooper()).idle()
            // The first node exposing SetText is taken to be the card field.
            root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // This 16-digit number fails the card check, so nothing is completed.
        type("4242424242424241")
        // Cut to 16 digits, this 17-digit entry gives "4242424242424242", the only number
        // completed.
        type("42424242424242429")
        assertEquals(listOf("4242424242424242"), completed)
    }
}
