/*
 * Renders PlanHistorySheet in a fresh Robolectric activity on each call and reads every Text
 * semantics entry, unmerged and in tree order, so the asserted lists pin both what is shown and
 * the order it appears in. Each plan row contributes its four non-null strings, and the fifth
 * constructor field is left null.
 */
package planhistory

import robolectric.root
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.calralia.brivedex.presentation.planhistory.PlanHistoryItemState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The sheet lists its header and then one row per plan; with no plans only the header shows.
// The scaffold's title ("All packages") comes last: its top bar is laid out after the content.
@RunWith(RobolectricTestRunner::class)
class PlanHistorySheetTest {

    private fun texts(plans: ImmutableList<PlanHistoryItemState>): List<String> {
        // A new activity for each call, so the two renders in the test never share content.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { PlanHistorySheet(plans, onDismiss = {}) }
        shadowOf(Looper.getMainLooper()).idle()
        // mergingEnabled = false keeps each text node separate, so a row yields one string per
        // field rather than one merged entry.
        return root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
    }

    @Test
    fun theHeaderComesFirstThenOneRowPerPlan() {
        // The second plan differs only in validity, which shows that rows appear in list order.
        val plan = PlanHistoryItemState("15 days", "10 GB", "28 Jun 2023", "16:18 (GMT)", null)
        assertEquals(
            listOf("Package history", "15 days", "10 GB", "28 Jun 2023", "16:18 (GMT)",
                "30 days", "10 GB", "28 Jun 2023", "16:18 (GMT)", "All packages"),
            texts(persistentListOf(plan, plan.copy(validity = "30 days"))),
        )
        assertEquals(listOf("Package history", "All packages"), texts(persistentListOf()))
    }
}
