/*
 * Composes PackageCoverageSection inside TrekTheme in a bare Robolectric activity and finds the
 * node showing the coverage text through Compose semantics. It then fires that node's click and
 * checks the single action sent.
 */
package app.mysim.components

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.brivedex.BriveDexAction
import app.theme.TrekTheme
import com.calralia.sdk.model.Operator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The eSIM detail's coverage section: a tap on the coverage asks for the eSIM operator's coverage.
@RunWith(RobolectricTestRunner::class)
class PackageCoverageSectionTest {

    /**
     * Searches the view tree depth-first for the first view that is a Compose test root, returning
     * null when there is none.
     */
    private fun root(view: View): RootForTest? =
        view as? RootForTest ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

    @Test
    fun aTapOnTheCoverageAsksForTheOperatorsCoverage() {
        // Every Operator field is fixed, and the action is checked by equality against this same
        // instance.
        val operator = Operator(
            id = 7, title = "Alpha", operatorStyle = "light", gradientStart = "#ffffff", gradientEnd = null, type = "local",
            info = emptyList(), image = null, country = emptyList(), isKycVerify = 0, isPrepaid = true, isMultiPackage = false,
            phones = null, rawPlanType = "data-only", activationPolicy = "first-usage", rechargeability = true,
            networks = emptyList(), dataRoaming = false, groupBy = "",
        )
        val sent = mutableListOf<BriveDexAction>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { TrekTheme { PackageCoverageSection(coverage = "France", operator = operator, sendUserIntent = { sent += it }) } }
        // Runs pending main-looper work so the composition exists before the semantics are read.
        shadowOf(Looper.getMainLooper()).idle()

        val node = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { "France" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        node.config[SemanticsActions.OnClick].action!!.invoke()

        // Expects one ShowCoverage action carrying the operator given to the section.
        assertEquals(listOf<BriveDexAction>(BriveDexAction.ShowCoverage(operator)), sent)
    }
}
