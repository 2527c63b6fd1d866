/*
 * Compose empty-state block shown when no eSIM is available. It stacks a failure icon, a title, an
 * explanation and a full-width Refresh button in a left-aligned column. Every color, spacing,
 * radius and text style comes from composition locals, so the look follows whatever theme
 * providers wrap it. The button is the only interaction and forwards to onRefresh; with the
 * default no-op lambda, tapping it does nothing.
 */
package app.store.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.icons.IconGroup
import app.icons.XMark
import app.theme.colors.LocalAppColors
import com.calralia.trek.type.localTypography
import app.theme.radius.LocalRadius
import theme.spacing.LocalSpacing
import trek.components.ButtonStyle
import trek.components.TrekButton

@Composable
fun EmptyStoreItems(
    modifier: Modifier = Modifier,
    onRefresh: () -> Unit = {},
) {
    Column(
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // Matching componentXL spacers at the top and bottom pad the block evenly, while
        // componentXS spacers separate the inner items.
        Spacer(Modifier.height(LocalSpacing.current.componentXL))
        // The null contentDescription marks the icon as decorative for accessibility. Modifier
        // order matters: the rounded background fills the full 56dp box, and the padding applied
        // after it shrinks only the glyph inside that box.
        Icon(
            imageVector = IconGroup.XMark,
            contentDescription = null,
            modifier = Modifier
                .size(56.dp)
                .background(
                    LocalAppColors.current.statusFailureContainer,
                    RoundedCornerShape(LocalRadius.current.medium)
                )
                .padding(LocalSpacing.current.componentM),
            tint = LocalAppColors.current.iconTint
        )
        Spacer(Modifier.height(LocalSpacing.current.componentXS))
        Text(
            text = "There is no available eSIM",
            color = LocalAppColors.current.title,
            style = localTypography.current.title
        )
        Spacer(Modifier.height(LocalSpacing.current.componentXS))
        Text(
            text = "Looks like we don’t have any esim right now. Maybe something happened on our side.",
            color = LocalAppColors.current.subtitle,
            style = localTypography.current.body
        )
        Spacer(Modifier.height(LocalSpacing.current.componentXS))
        // The button fills the width no matter how long its label is, and the Secondary style
        // marks it as a non-primary action.
        TrekButton(
            text = "Refresh",
            modifier = Modifier.fillMaxWidth(),
            true,
            onClick = onRefresh,
            style = ButtonStyle.Secondary
        )
        Spacer(Modifier.height(LocalSpacing.current.componentXL))
    }
}
