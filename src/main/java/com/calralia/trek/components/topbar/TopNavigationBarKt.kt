/*
 * Draws a fixed-height top bar with a shadow and themed background, holding one inner row whose
 * content sits on the bar's bottom edge. The leading slot shows a back arrow when showBack is set,
 * otherwise the given icon wired to onProfileClick, otherwise a spacer. The title fills the
 * remaining width, and an optional trailing display is drawn after it. Spacing, colors, elevation
 * and typography all come from composition locals, so the bar follows whatever theme surrounds it.
 */
package com.calralia.trek.components.topbar

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.icons.ArrowLeft
import app.icons.ArrowRight
import app.theme.colors.LocalAppColors
import com.calralia.trek.type.localTypography
import app.theme.elevation.LocalElevations
import trek.components.TrekIcon
import app.icons.IconGroup
import theme.spacing.LocalSpacing
import androidx.compose.ui.platform.testTag

@Composable
public fun TrekTopNavigationBar(
    title: String,
    modifier: Modifier = Modifier,
    icon: ImageVector? = null,
    showBack: Boolean = false,
    onBackClick: (() -> Unit)? = null,
    display: RightSizeDisplay = RightSizeDisplay.Nothing,
    onProfileClick: (() -> Unit)? = null,
) {
    // The 100dp height combined with bottom alignment keeps the content near the lower edge, and
    // animateContentSize animates any change in the bar's measured size.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(100.dp)
            .shadow(LocalElevations.current.topBar)
            .background(LocalAppColors.current.background)
            .animateContentSize(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Bottom,
    ) {
        Row(
            modifier = Modifier.padding(bottom = LocalSpacing.current.componentM),
        ) {
            // showBack takes priority: when it is true, icon and onProfileClick are ignored even
            // if both are supplied.
            if (showBack) {
                TrekIcon(
                    icon = backIcon(),
                    modifier = Modifier
                        .testTag("top-navigation-bar_back-button")
                        .padding(start = LocalSpacing.current.componentS),
                    onClick = onBackClick,
                )
            } else {
                if (icon != null) {
                    TrekIcon(
                        icon = icon,
                        modifier = Modifier
                            .testTag("top-navigation-bar_profile-button")
                            .padding(start = LocalSpacing.current.componentM),
                        onClick = onProfileClick
                    )
                } else {
                    // With no leading icon, this spacer keeps the title indented rather than flush
                    // against the start edge.
                    Spacer(Modifier.width(LocalSpacing.current.componentXL))
                }
            }

            // weight(1f) lets the title take all leftover width, pushing the trailing display to
            // the end; the text is centered only for an ActionButton display and start-aligned for
            // every other case.
            Text(
                text = title,
                modifier = Modifier
                    .testTag("top-navigation-bar_title")
                    .weight(1f)
                    .padding(horizontal = LocalSpacing.current.componentM),
                color = LocalAppColors.current.textPrimary,
                textAlign = if (display is RightSizeDisplay.ActionButton) TextAlign.Center else TextAlign.Start,
                style = localTypography.current.title,
            )

            // Only the Nothing case is skipped here; any other display renders its own component
            // followed by a small gap before the end edge.
            if (display != RightSizeDisplay.Nothing) {
                display.Component()
                Spacer(modifier = Modifier.width(LocalSpacing.current.componentXS))
            }
        }
    }
}

// The back arrow points the other way in right-to-left layouts.
@Composable
private fun backIcon(): ImageVector =
    if (LocalLayoutDirection.current == LayoutDirection.Rtl) IconGroup.ArrowRight else IconGroup.ArrowLeft
