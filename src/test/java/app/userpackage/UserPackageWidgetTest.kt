/*
 * Renders UserPackageWidget into a Robolectric ComponentActivity and reads back the text of every
 * semantics node. It compares a package that has an expiry date and can be activated against one
 * that has neither.
 */
package app.userpackage

import robolectric.root
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.zentalix.components.ExpiryDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import packagedetail2.ThemeProvider

// A package card shows its end date row, and the activate button with its note, only when it has them.
@RunWith(RobolectricTestRunner::class)
class UserPackageWidgetTest {

    /**
     * Each call builds a new activity holding one package, id 7, with the given expiry and
     * activation flag, the note "Activates later" and a premium plan theme. Idling lets
     * composition run before the tree is read.
     */
    private fun texts(expiry: ExpiryDate, canActivate: Boolean): List<String> {
        val data = UserPackageData(7, expiry, canActivate, "Activates later", null, null, null, null, ThemeProvider.INSTANCE.createPremiumPlan())
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { UserPackageWidget(data = data, onActivateClicked = {}) }
        shadowOf(Looper.getMainLooper()).idle()
        // Reading unmerged nodes gives each text its own entry, and nodes without a Text property
        // add nothing through orEmpty.
        return root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
    }

    @Test
    fun expiryRowAndActivateButtonAppearOnlyWhenThePackageHasThem() {
        val full = texts(ExpiryDate.Custom("05 Mar 2024"), canActivate = true)
        assertTrue(full.containsAll(listOf("EXPIRES ON", "05 Mar 2024", "ACTIVATE NOW", "Activates later")))
        val bare = texts(ExpiryDate.Hidden, canActivate = false)
        // The filter keeps whichever of the two labels appear, so an empty list means neither is
        // shown, while other text such as "10GB" still is.
        assertEquals(listOf("EXPIRES ON", "ACTIVATE NOW").filter { it in bare }, emptyList<String>())
        assertTrue("10GB" in bare)
    }
}
