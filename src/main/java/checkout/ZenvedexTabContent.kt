/*
 * Renders the zenvedex tab of a checkout from the prices FetchState of a ZenvedexState. Idle shows
 * a placeholder list, Error shows either an inline empty state or a bottom toast, and Content
 * shows a selectable list above an apply button. In Content, the list is held in local state, and
 * the item whose amount string equals packagePrice is shown apart as the full-amount entry while
 * the rest are shown as partial amounts. Clicks come back through onItemClick, which rewrites
 * isSelected across the whole list, and the apply button reports the selected item's amount as a
 * Float through onApplyZenvedex.
 */
package checkout

import zenvedex.component.ZenvedexEmptyComponent
import zenvedex.component.ZenveDexItem
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.zenvedex.ZenvedexItem
import app.zenvedex.ZenvedexState
import app.localization.Babel2
import app.localization.getZenvedexFullAmountLabel
import app.localization.getZenvedexPartialAmountLabel
import app.localization.getZenvedexSegmentDescription
import app.theme.colors.AppColors
import com.calralia.trek.components.TrekToast
import com.calralia.trek.type.AppTypography
import trek.components.ButtonStyle
import trek.components.ToastPosition
import trek.components.TrekButton
import trek.components.TrekCard
import mapper.ErrorMapper
import app.fetch.flow.FetchState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import androidx.compose.ui.platform.testTag
import theme.spacing.LocalSpacing

/**
 * Shows zenvedex choices for a checkout; onApplyZenvedex gets the chosen item's price as a Float.
 */
@Composable
fun ZenvedexTabContent(
    packagePrice: String,
    zenvedexUI: ZenvedexState,
    modifier: Modifier = Modifier,
    onApplyZenvedex: (Float) -> Unit = {}
) {
    // Only the prices field of the state is read here.
    when (val uiState = zenvedexUI.prices) {
        FetchState.Idle -> {
            ZenvedexLoading()
        }
        is FetchState.Error -> {
            // The error is mapped twice, once for a title and once for a message, and
            // ZenvedexErrorState picks its layout from the message alone.
            ZenvedexErrorState(
                title = ErrorMapper.errorTitle(uiState.error),
                message = ErrorMapper.errorMessage(uiState.error)
            )
        }
        is FetchState.Content -> {
            // The list is kept in state keyed on zenvedexUI, so selection changes from onItemClick
            // survive recomposition but are discarded when a new ZenvedexState arrives.
            val items = remember(zenvedexUI) { mutableStateOf(uiState.value) }
            // The full-amount entry is matched by plain string equality. With amounts "10", "25"
            // and "50" and packagePrice "50", the "50" item is chosen. When nothing matches, this
            // is null and the filter below keeps every item.
            val selectedItem = items.value.firstOrNull { it.price.amount == packagePrice }
            // Removal goes by equality, so any item equal to the full-amount one is dropped as
            // well. In the example, otherItems becomes the "10" and "25" items.
            val otherItems = items.value.filter { it != selectedItem }.toImmutableList()
            // Selection is exclusive: a click rebuilds every item so that isSelected is true only
            // where it equals the clicked item. Because the full-amount split above keys on amount
            // and not on selection, clicking "25" keeps "50" as the full-amount entry while
            // leaving only "25" selected.
            ZenvedexContent(
                otherItems = otherItems,
                selectedItem = selectedItem,
                onItemClick = { item ->
                    val updatedItems = items.value.map { it.copy(isSelected = it == item) }
                    items.value = updatedItems
                },
                onApplyZenvedex = onApplyZenvedex,
                modifier = modifier
            )
        }
    }
}


/**
 * Placeholder shown while prices are Idle: the same header as the loaded view, followed by blank
 * cards.
 */
@Composable
private fun ZenvedexLoading(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(LocalSpacing.current.componentM),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ZenvedexHeaderText()
        LazyColumn {
            // The row count is fixed at four and does not depend on how many prices later arrive.
            items(4) {
                ZenvedexLoadingItem()
            }
        }
    }
}

@Composable
private fun ZenvedexErrorState(title: String, message: String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Only a mapped message equal to "payment.zenvedex.insufficient" gets the header and the
        // empty component. Any other message falls through to a toast.
        when (message) {
            "payment.zenvedex.insufficient" -> {
                // This Column has no padding of its own, so horizontal padding is set on each
                // child here.
                ZenvedexHeaderText(
                    modifier = Modifier.padding(
                        start = LocalSpacing.current.componentM,
                        end = LocalSpacing.current.componentM
                    )
                )
                ZenvedexEmptyComponent(
                    modifier = Modifier
                        .padding(
                            start = LocalSpacing.current.componentM,
                            top = LocalSpacing.current.componentXS,
                            end = LocalSpacing.current.componentM
                        )
                )
            }

            else -> {
                // The mapped title is passed as the toast's body text, while the toast's heading
                // is the fixed "Error".
                ZenvedexErrorToast(message = title)
            }
        }
    }
}

@Composable
private fun ZenvedexErrorToast(message: String, modifier: Modifier = Modifier) {
    // The outer box fills the available area so the inner box can be aligned to its bottom edge.
    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            contentAlignment = Alignment.TopStart
        ) {
            // isVisible is fixed at true, so the toast stays shown for as long as this error
            // branch is composed.
            TrekToast(
                title = "Error",
                text = message,
                position = ToastPosition.Bottom,
                showCloseButton = true,
                isVisible = true,
            )
        }
    }
}

@Composable
private fun ZenvedexContent(
    otherItems: ImmutableList<ZenvedexItem>,
    selectedItem: ZenvedexItem?,
    onItemClick: (ZenvedexItem) -> Unit,
    onApplyZenvedex: (Float) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(LocalSpacing.current.componentM),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives the list all the height left after the button, so the list scrolls
        // while the button stays at the bottom of the Column.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .padding(bottom = LocalSpacing.current.componentXXS)
        ) {
            item {
                ZenvedexHeaderText()
            }
            // The partial-amount subtitle is emitted even when there is no full-amount entry or
            // otherItems is empty.
            item {
                if (selectedItem != null) {
                    ZenvedexFullAmount(item = selectedItem, onItemClick = onItemClick)
                }
                ZenvedexSubTitle(
                    text = Babel2.INSTANCE.getZenvedexPartialAmountLabel(),
                    modifier = Modifier.padding(
                        top = LocalSpacing.current.componentXXL,
                        bottom = LocalSpacing.current.componentXS
                    )
                )
            }
            // Each row captures its own item, so the click reports that exact value back for the
            // equality check in onItemClick.
            items(otherItems.size) { index ->
                val item = otherItems[index]
                ZenveDexItem(
                    zenvedexItem = item,
                    onZenvedexItemClick = { onItemClick(item) },
                    modifier = Modifier.padding(bottom = LocalSpacing.current.componentXS)
                )
            }

        }
        // The click reads selectedItem and otherItems as captured in the latest composition, which
        // already reflect the most recent selection because updating the state list recomposes
        // this content.
        ZenvedexAppliedButton(
            onClick = {
                // The full-amount item is kept out of otherItems, so it is added back before looking for the selection
                val allItems = selectedItem?.let { otherItems + it } ?: otherItems
                val appliedItem = allItems.firstOrNull { it.isSelected }
                if (appliedItem != null) {
                    // The amount string is parsed with toFloat, so "25" is reported as 25.0f. When
                    // no item is selected, the click does nothing.
                    onApplyZenvedex(appliedItem.price.amount.toFloat())
                }
            }
        )
    }


}

@Composable
private fun ZenvedexAppliedButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {

    // The test tag gives UI tests a stable handle on the button.
    TrekButton(
        text = "Apply Zenvedex",
        style = ButtonStyle.Primary,
        modifier = modifier
            .fillMaxWidth()
            .testTag("zenvedex-screen_apply-zenvedex-button"),
        onClick = onClick
    )
}

@Composable
private fun ZenvedexSubTitle(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        style = AppTypography.current.bodySmall,
        color = AppColors.current.textSecondary,
        modifier = modifier
    )
}


@Composable
private fun ZenvedexHeaderText(modifier: Modifier = Modifier) {
    // Top padding is built in here, so callers only add horizontal padding.
    Text(
        text = Babel2.INSTANCE.getZenvedexSegmentDescription(),
        style = AppTypography.current.bodyMedium,
        color = AppColors.current.textPrimary,
        modifier = modifier
            .padding(top = LocalSpacing.current.layoutXXS)
    )
}

@Composable
private fun ZenvedexFullAmount(
    item: ZenvedexItem,
    onItemClick: (ZenvedexItem) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .padding(top = LocalSpacing.current.componentXS),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ZenvedexSubTitle(text = Babel2.INSTANCE.getZenvedexFullAmountLabel())
        // This is the same item row used for partial amounts, tagged separately so tests can find
        // the full-amount card.
        ZenveDexItem(
            zenvedexItem = item,
            onZenvedexItemClick = { onItemClick(item) },
            modifier = Modifier
                .padding(top = LocalSpacing.current.componentXS)
                .testTag("zenvedex-item_card-full-amount"),
        )
    }
}

// A loading row: an empty card in the list's spacing (the tab's compiled lambdas hold its shape).
@Composable
private fun ZenvedexLoadingItem() {
    TrekCard(
        modifier = Modifier.padding(top = LocalSpacing.current.componentXS),
        content = {},
    )
}
