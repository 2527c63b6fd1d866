/*
 * Renders ExpiredPlanCard for each kind of expired-plan state and compares the card's texts, in
 * order, with the expected title, validity badge and description.
 */
package app.brivedex.components

import robolectric.root
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.autorenewal2.BriveDexState.BriveDexUiState.PlanExpiredState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The expired plan's card shows the plan's validity badge only when the state carries one.
@RunWith(RobolectricTestRunner::class)
class ExpiredPlanCardTest {

    /**
     * Builds a fresh activity for each state and idles the looper until composition finishes. It
     * returns the texts of the unmerged semantics nodes in the order getAllSemanticsNodes yields
     * them, so the assertions check order as well as presence.
     */
    private fun texts(state: PlanExpiredState): List<String> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { ExpiredPlanCard(state) }
        shadowOf(Looper.getMainLooper()).idle()
        return root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
    }

    @Test
    fun theValidityBadgeStandsBetweenTitleAndDescriptionOnlyWhenTheStateHasOne() {
        // The constructor takes the title, the description and then the validity, yet the card
        // shows the validity between the title and the description.
        assertEquals(
            listOf("Plan expired", "Valid until 1 May", "Buy a new plan"),
            texts(PlanExpiredState.ExpiredValidityAndGracePeriod("Plan expired", "Buy a new plan", "Valid until 1 May")),
        )
        // An Expired state carries no validity, so only the title and description show.
        assertEquals(listOf("Plan expired", "Buy a new plan"), texts(PlanExpiredState.Expired("Plan expired", "Buy a new plan")))
    }
}
