/*
 * Shows the plan-history title from the Babel2 strings as one full-width text in the default
 * typography, with no state or input.
 */
package planhistory

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.localization.Babel2
import app.localization.getPlanHistoryCardTitle
import com.calralia.trek.type.localTypography
import theme.spacing.LocalSpacing

/** The plan-history sheet's first list item: the history's title above the plans. */
@Composable
internal fun PlanHistoryHeader() {
    // Vertical componentXS padding keeps a small gap between the title and the plan rows listed
    // after it.
    Text(
        text = Babel2.INSTANCE.getPlanHistoryCardTitle(),
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = LocalSpacing.current.componentXS),
        style = localTypography.current.defaultTypography,
    )
}
