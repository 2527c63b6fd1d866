/*
 * Draws a RightSizeDisplay by matching its variant. Nothing draws nothing, ActionButton draws a
 * TrekIcon, TextActionButton draws bold body text, and ZenvedexInfo passes its value and collapsed
 * flag to TrekZenvedexComponent. The caller's modifier goes on whichever element is drawn.
 */
package com.calralia.trek.components.topbar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.platform.testTag
import theme.spacing.LocalSpacing
import trek.components.TrekZenvedexComponent
import trek.components.TrekIcon
import com.calralia.trek.type.AppTypography

@Composable
internal fun RightSizeDisplay.Component(modifier: Modifier = Modifier) {
    when (val rightSide = this) {
        RightSizeDisplay.Nothing -> {}
        is RightSizeDisplay.ActionButton -> {
            val spacing = LocalSpacing.current
            TrekIcon(
                icon = rightSide.icon,
                modifier = modifier
                    .testTag("top-navigation-bar_action-button")
                    .padding(start = spacing.componentXS),
                onClick = rightSide.onClick
            )
        }

        is RightSizeDisplay.TextActionButton -> {
            val typography = AppTypography.current
            val spacing = LocalSpacing.current
            // Modifier order matters here. The start padding comes before clickable, so it lies
            // outside the tap area. The end padding comes after clickable, so it lies inside it.
            Text(
                text = rightSide.text,
                modifier = modifier
                    .testTag("top-navigation-bar_edit-button")
                    .padding(start = spacing.componentXS)
                    .clickable(onClick = rightSide.onClick)
                    .padding(end = spacing.componentXXS),
                style = typography.body.copy(fontWeight = FontWeight.Bold),
            )
        }

        is RightSizeDisplay.ZenvedexInfo -> {
            TrekZenvedexComponent(
                zenvedexFormatted = rightSide.zenveDex,
                modifier = modifier,
                isHidden = rightSide.collapsed,
                onClick = rightSide.onClick,
            )
        }
    }
}
