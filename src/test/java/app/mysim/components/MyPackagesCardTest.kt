/*
 * Renders MyPackagesCard in a bare Robolectric activity and reads its texts through the Compose
 * semantics tree. It then fires the button's click to check the action the card sends.
 */
package app.mysim.components

import robolectric.root
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.brivedex.BriveDexAction
import app.localization.LocaleHolder
import app.localization.asyncTopupFailedTitle
import app.localization.noActivePackageMessage
import app.localization.viewOrders
import app.packages3.DeliveryStatus
import app.packages3.PackageState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The eSIM detail's packages card: with no current package and a refunded top-up it tells of the
// failed delivery above the empty message, and its button opens the orders.
@RunWith(RobolectricTestRunner::class)
class MyPackagesCardTest {

    @Test
    fun aRefundedTopUpShowsTheFailedDeliveryAndItsButtonOpensTheOrders() {
        val actions = mutableListOf<BriveDexAction>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // The state has no current package and a REFUNDED delivery, and each action the card
            // sends is recorded.
            MyPackagesCard(PackageState.NoActivePackages(true, null, false, DeliveryStatus.REFUNDED)) { actions += it }
        }
        // Runs pending main-looper work so the composition is laid out before the tree is read.
        shadowOf(Looper.getMainLooper()).idle()

        // Merged nodes put the button's label on the clickable node itself, and the click lookup
        // below depends on that.
        val nodes = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        val texts = nodes.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        // Fails if either text is missing: a missing title gives -1, which is outside the range,
        // and a missing message gives an empty range.
        assertTrue(texts.indexOf(LocaleHolder.asyncTopupFailedTitle()) in 0 until texts.indexOf(LocaleHolder.noActivePackageMessage))
        nodes.first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == LocaleHolder.viewOrders } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Exactly one action, the orders click, was sent.
        assertEquals(listOf<BriveDexAction>(BriveDexAction.ShowOrdersClick), actions)
    }
}
