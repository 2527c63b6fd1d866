/*
 * Renders a titled list of transaction entries. An empty list gets a plain column holding the
 * header and a no-transactions message. A non-empty list gets a card with the header, one row per
 * entry separated by dividers, and a show-more button. Each row takes its marker and amount
 * colours from the sign of the amount's minorAmount, through two remembered helpers that share
 * isPositiveAmount, so both treat zero as positive.
 */
package ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.background
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.movableContentOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import kotlinx.collections.immutable.ImmutableList
import com.calralia.sdk.model.Zenvedex
import com.calralia.sdk.model.Price
import com.calralia.trek.type.AppTypography
import app.theme.colors.AppColors
import trek.components.ButtonStyle
import trek.components.TrekButton
import trek.components.TrekCard
import trek.components.TrekText
import app.localization.Babel2
import theme.spacing.LocalSpacing
import app.theme.radius.LocalRadius
import app.localization.getNoTransactionsMessage
import app.localization.getShowMoreLabel

/**
 * Picks one of two layouts from whether the list is empty. Both layouts call the same header, so
 * the title looks the same in each.
 */
@Composable
fun ZenvedexTransactionsSection(
    titleText: String,
    transactions: ImmutableList<Zenvedex>,
    modifier: Modifier = Modifier,
    onShowMoreClicked: () -> Unit
) {
    val spacing = LocalSpacing.current
    val typography = AppTypography.localTypography.current

    // Header shared by the empty state and the card layout
    val header = remember(titleText) {
        // movableContentOf lets this one header move between the empty-state Column and the card's
        // Box. Its composition state is kept when the list switches between empty and non-empty.
        // Keying remember on titleText rebuilds it when the title changes.
        movableContentOf {
            TrekText(
                text = titleText,
                style = AppTypography.localTypography.current.titleLarge,
                modifier = Modifier.padding(top = LocalSpacing.current.componentM)
            )
        }
    }

    // With zero entries there is no card, divider or show-more button, only the header and the
    // message.
    if (transactions.isEmpty()) {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            header()
            TrekText(
                text = Babel2.INSTANCE.getNoTransactionsMessage(),
                style = typography.bodyLarge,
                modifier = Modifier.padding(bottom = spacing.componentM)
            )
        }
    } else {
        TrekCard(
            modifier = modifier,
            color = AppColors.current.cardBackground
        ) {
            Column(horizontalAlignment = Alignment.Start) {
                Box(
                    modifier = Modifier.wrapContentSize().padding(horizontal = spacing.componentM)
                ) {
                    header()
                }
                // Each entry is composed in list order with TransactionItem's default modifier.
                transactions.forEachIndexed { index, transaction ->
                    TransactionItem(transaction)
                    // Draws a divider only between rows, never after the last one. For example,
                    // with 3 entries, indices 0 and 1 pass index < 2, so 2 dividers are drawn.
                    if (index < transactions.size - 1) {
                        Divider(
                            modifier = Modifier.padding(horizontal = spacing.componentM),
                            thickness = 1.dp,
                            color = AppColors.current.divider
                        )
                    }
                }
                // Separates the last row from the button by one componentM gap.
                Spacer(modifier = Modifier.height(spacing.componentM))
                // The button appears whenever the list is non-empty, whatever its size. A click
                // goes straight to onShowMoreClicked.
                TrekButton(
                    text = Babel2.INSTANCE.getShowMoreLabel(),
                    style = ButtonStyle.Secondary,
                    onClick = onShowMoreClicked,
                    modifier = Modifier.fillMaxWidth().padding(spacing.componentM)
                )
            }
        }
    }
}

/**
 * Lays out one entry as a left group and a right-hand amount. The left group holds the coloured
 * marker, the title and the createdAt text. SpaceBetween pushes the amount to the far end of the
 * full-width row.
 */
@Composable
fun TransactionItem(transaction: Zenvedex, modifier: Modifier = Modifier) {
    val spacing = LocalSpacing.current
    val typography = AppTypography.localTypography.current
    // The marker and the amount text use separate palette pairs, but both are chosen by the same
    // sign test.
    val dynamicColor = rememberColor(transaction.amount)
    val textColor = rememberTextColor(transaction.amount)

    Row(
        modifier = modifier
            .padding(spacing.componentM)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(
                modifier = Modifier
                    .size(12.dp)
                    .background(
                        color = dynamicColor,
                        shape = RoundedCornerShape(LocalRadius.current.corner)
                    )
            )
            // Keeps the marker from touching the title column.
            Spacer(Modifier.width(spacing.componentXS))
            Column {
                TrekText(
                    text = transaction.title.orEmpty(),
                    style = typography.bodyLarge.copy(fontWeight = FontWeight.Bold)
                )
                TrekText(text = transaction.createdAt.orEmpty(), style = typography.bodySmall)
            }
        }
        // Shows the Price's own formatted string. Only its colour depends on the sign.
        Text(
            text = transaction.amount.formatted,
            color = textColor,
            fontWeight = FontWeight.Bold,
            style = typography.bodyLarge
        )
    }
}

/**
 * Zero counts as positive: minorAmount 0 returns true, and -1 returns false.
 */
private fun isPositiveAmount(price: Price): Boolean = price.minorAmount >= 0

@Composable
private fun rememberColor(price: Price): Color {
    val positiveColor = AppColors.current.positiveBackground
    val negativeColor = AppColors.current.negativeBackground
    // The remembered value is recalculated only when minorAmount or a palette colour changes. For example, a change
    // from 500 to -200 switches to the negative colour, but a change from 500 to 300 keeps the
    // cached one.
    val color by remember(price.minorAmount, positiveColor, negativeColor) {
        derivedStateOf {
            if (isPositiveAmount(price)) {
                positiveColor
            } else {
                negativeColor
            }
        }
    }
    return color
}

@Composable
private fun rememberTextColor(price: Price): Color {
    val positiveColor = AppColors.current.positiveText
    val negativeColor = AppColors.current.negativeText
    // Keyed on minorAmount and the palette colours like rememberColor, so the text colour and the dot colour always agree
    // on whether an amount is positive.
    val color by remember(price.minorAmount, positiveColor, negativeColor) {
        derivedStateOf {
            if (isPositiveAmount(price)) {
                positiveColor
            } else {
                negativeColor
            }
        }
    }
    return color
}
