/*
 * Renders one plan history row from a PlanHistoryItemState as a rounded surface card. Validity and
 * amount are stacked on the left, and an optional status badge sits above the expiration date and
 * time on the right. Colors, corner radius, spacing and typography all come from composition
 * locals, so the row follows whatever theme surrounds it.
 */
package com.calralia.brivedex.presentation.planhistory

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.colors.LocalAppColors
import com.calralia.trek.type.localTypography
import trek.components.TrekText
import trek.components.TrekBadge
import app.theme.radius.LocalRadius
import theme.spacing.LocalSpacing

/**
 * Stateless and without click handling; every value shown is read directly from the passed state,
 * so a new state object is the only way to change the row.
 */
@Composable
internal fun PlanHistoryItem(planHistoryItemState: PlanHistoryItemState) {
    // Clip and background use the same corner radius, so the surface color stays inside the
    // rounded outline; defaultMinSize only sets a floor, so content taller than 64dp still grows
    // the card.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minWidth = 336.dp, minHeight = 64.dp)
            .clip(RoundedCornerShape(LocalRadius.current.corner))
            .background(
                LocalAppColors.current.surface,
                RoundedCornerShape(LocalRadius.current.corner),
            ),
        contentAlignment = Alignment.Center,
    ) {
        // SpaceBetween pushes the two columns to opposite edges, and vertical centering lines the
        // shorter column up against the taller one.
        Row(
            modifier = Modifier
                .padding(vertical = LocalSpacing.current.componentXS)
                .padding(horizontal = LocalSpacing.current.componentM),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f makes this column take the width left after the right column is measured,
            // so long validity or amount text wraps here instead of squeezing the date and badge.
            Column(
                modifier = Modifier.weight(
                    weight = 1f,
                ),
                horizontalAlignment = Alignment.Start,
            ) {
                // Validity is the first line, in the theme's default typography.
                Text(
                    text = planHistoryItemState.validity,
                    style = localTypography.current.defaultTypography,
                )
                TrekText(
                    text = planHistoryItemState.amount,
                    modifier = Modifier.padding(vertical = LocalSpacing.current.componentXXS),
                    style = localTypography.current.defaultTypography,
                )
            }
            // Right-hand column; everything inside is end-aligned so badge, date and time share
            // the right edge.
            Column(
                horizontalAlignment = Alignment.End,
            ) {
                // The badge is drawn only when statusData is non-null; otherwise the column holds
                // just the date and time.
                planHistoryItemState.statusData?.let { statusData ->
                    TrekBadge(
                        text = statusData.label,
                        type = statusData.badgeType,
                    )
                }
                Column(
                    horizontalAlignment = Alignment.End,
                ) {
                    // Date and time each carry componentXXS vertical padding, so the gap between
                    // them is twice componentXXS.
                    Text(
                        text = planHistoryItemState.expirationDate,
                        modifier = Modifier.padding(vertical = LocalSpacing.current.componentXXS),
                        style = localTypography.current.defaultTypography,
                    )
                    Text(
                        text = planHistoryItemState.expirationTime,
                        modifier = Modifier.padding(vertical = LocalSpacing.current.componentXXS),
                        style = localTypography.current.defaultTypography,
                    )
                }
            }
        }
    }
}
