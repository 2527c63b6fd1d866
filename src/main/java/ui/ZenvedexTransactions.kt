/*
 * Shows the Zenvedex transaction history in a bottom sheet, built from one ZenvedexModel snapshot.
 * The top-level composable gives BottomSheetScaffold the loading flag, a title and the back
 * callback. Inside the sheet it shows either an empty-state message or a lazy list, depending on
 * whether the history is empty. Both branches receive the padding value the scaffold passes to its
 * content.
 */
package ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.colors.LocalAppColors
import com.calralia.trek.type.localTypography
import theme.spacing.LocalSpacing
import trek.components.TrekText
import trek.components.BottomSheetScaffold

@Composable
fun ZenvedexTransactionsContent(
    model: ZenvedexModel,
    navigateBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The sheet is closed through the navigateBack callback passed here.
    BottomSheetScaffold(
        model.isLoading,
        "Zenvedex and transaction history",
        { navigateBack() },
        modifier,
    ) {
        // The empty branch adds componentM padding on top of the scaffold padding, while the list
        // branch does not, because TransactionsList applies its own componentM padding.
        if (model.zenvedexTransactionHistory.isEmpty()) {
            EmptyTransactionsContent(
                modifier = Modifier
                    .padding(it)
                    .padding(LocalSpacing.current.componentM)
            )
        } else {
            TransactionsList(
                model = model,
                modifier = Modifier.padding(it)
            )
        }
    }
}

@Composable
private fun EmptyTransactionsContent(
    modifier: Modifier = Modifier
) {
    TrekText(
        "You don't have any Zenvedex transactions yet.",
        style = localTypography.current.body,
        modifier = modifier
    )
}

@Composable
private fun TransactionsList(
    model: ZenvedexModel,
    modifier: Modifier = Modifier
) {
    // Background comes before padding in the chain, so the surface colour also fills the padded
    // margin.
    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .background(LocalAppColors.current.surface)
            .padding(LocalSpacing.current.componentM)
    ) {
        itemsIndexed(
            model.zenvedexTransactionHistory
        ) { index, item ->
            TransactionItem(item)
            // Dividers go only between rows: with 3 items, indices 0 and 1 get one, but index 2
            // (size - 1) does not.
            if (index < model.zenvedexTransactionHistory.size - 1) {
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = LocalSpacing.current.componentM),
                    thickness = 1.dp,
                    color = LocalAppColors.current.divider,
                )
            }
        }
    }
}
