/*
 * Renders UpdatePaymentSheet alone in a bare activity and checks that its title, explanation and
 * both action labels are among the texts in its merged semantics tree.
 */
package app.autorenewal.payment

import robolectric.root
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.localization.LocaleHolder
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The auto-renewal's update-payment sheet shows its title, explanation and both actions.
@RunWith(RobolectricTestRunner::class)
class UpdatePaymentSheetTest {

    /**
     * LocaleHolder.maps is shared across tests in the JVM, so clearing it as each instance is
     * built keeps texts stored by an earlier test from reaching this sheet.
     */
    init { LocaleHolder.maps.clear() }

    @Test
    fun sheetShowsItsTextsAndActions() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { UpdatePaymentSheet() }
        shadowOf(Looper.getMainLooper()).idle()
        val texts = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

        // Each text is asserted separately, and the failure message lists every text found, so a
        // failure shows what did render.
        for (expected in listOf("Manage payment", "Please update your payment method", "Add card", "Cancel")) {
            assertTrue("$expected in $texts", expected in texts)
        }
    }
}
