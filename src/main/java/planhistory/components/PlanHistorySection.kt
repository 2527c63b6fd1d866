// The eSIM detail's plan-history card (its title over the eSIM's plans), written from its caller BriveDexScreenContent; the full list is PlanHistorySheet's.
package planhistory.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.localization.Babel2
import app.localization.getPlanHistoryCardTitle
import com.calralia.brivedex.presentation.planhistory.PlanHistoryItem
import com.calralia.brivedex.presentation.planhistory.PlanHistoryItemState
import com.calralia.trek.type.localTypography
import kotlinx.collections.immutable.ImmutableList
import theme.spacing.LocalSpacing
import trek.components.TrekSectionCard

/**
 * Lays out the title and then one row per plan, in the list's order, inside a section card; an
 * empty list leaves the card with just its title.
 */
@Composable
fun PlanHistorySection(plans: ImmutableList<PlanHistoryItemState>, modifier: Modifier = Modifier) {
    TrekSectionCard(modifier = modifier) {
        // componentM padding on every side keeps the title and rows off the card's edges.
        Column(modifier = Modifier.padding(LocalSpacing.current.componentM)) {
            Text(text = Babel2.INSTANCE.getPlanHistoryCardTitle(), style = localTypography.current.defaultTypography)
            // Each plan gets one PlanHistoryItem, stacked under the title with no divider between
            // rows.
            plans.forEach { PlanHistoryItem(it) }
        }
    }
}
