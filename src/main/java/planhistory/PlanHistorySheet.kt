package planhistory

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.localization.Babel2
import app.localization.getAllPlansHeaderTitle
import app.theme.colors.AppColors
import kotlinx.collections.immutable.ImmutableList
import com.calralia.brivedex.presentation.planhistory.PlanHistoryItem
import com.calralia.brivedex.presentation.planhistory.PlanHistoryItemState
import theme.spacing.LocalSpacing
import trek.components.BottomSheetScaffold

/**
 * Bottom sheet displaying the user's SIM plan history.
 *
 * The header item and the plans are shown in one scrollable list, one item per plan.
 *
 * @param plans the plans to show
 * @param modifier modifier for styling
 * @param onDismiss A callback function invoked when the bottom sheet should be dismissed.
 */
@Composable
fun PlanHistorySheet(
    plans: ImmutableList<PlanHistoryItemState>,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
) {

    BottomSheetScaffold(
        false,
        modifier = modifier.fillMaxWidth(0.9f),
        headerTitle = Babel2.INSTANCE.getAllPlansHeaderTitle(),
        onDismiss = onDismiss
    ) { paddingValues ->
        val spacing = LocalSpacing.current
        val appColors = AppColors.current

        // The sheet's background and padding sit on the list itself, so the background also fills
        // the scaffold padding area and the list scrolls inside the inset content.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(appColors.sheetBackground)
                .padding(paddingValues)
                .padding(horizontal = spacing.componentM)
                .padding(bottom = spacing.componentM),
            verticalArrangement = Arrangement.spacedBy(spacing.componentXS)
        ) {
            // The header is the first list item, so it scrolls away with the plans rather than
            // staying pinned.
            item {
                PlanHistoryHeader()
            }

            // One item per plan by index; an empty list shows only the header.
            items(plans.size) { index ->
                PlanHistoryItem(plans[index])
            }
        }
    }

}
