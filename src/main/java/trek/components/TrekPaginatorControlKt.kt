/*
 * Draws a pager indicator: a rounded, shadowed surface card holding one bar per item, with the bar
 * whose index equals currentItem coloured active. Each bar has weight 1f, so the row width left
 * after padding and spacing is split evenly among the bars. No state is held here; the caller
 * recomposes with a new currentItem to move the highlight.
 */
package trek.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.testTag
import app.theme.sizes.LocalSizes
import app.theme.colors.LocalAppColors
import app.theme.elevation.LocalElevations
import app.theme.radius.LocalRadius
import theme.spacing.LocalSpacing

@Composable
fun TrekPaginatorControl(
    itemCount: Int,
    currentItem: Int,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .shadow(
                elevation = LocalElevations.current.small,
                shape = RoundedCornerShape(LocalRadius.current.medium),
            )
            .background(
                color = LocalAppColors.current.surfacePrimary,
                shape = RoundedCornerShape(LocalRadius.current.medium),
            )
            .padding(LocalSpacing.current.componentM),
        horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.componentS),
        verticalAlignment = Alignment.Top,
    ) {
        // A zero or negative itemCount makes repeat do nothing, leaving an empty card. A
        // currentItem outside 0 until itemCount leaves every bar inactive.
        repeat(itemCount) { index ->
            Box(
                modifier = Modifier
                    .testTag("paginator-control_element")
                    .height(LocalSizes.current.indicatorHeight)
                    .weight(1f)
                    .background(
                        color = if (index == currentItem) {
                            // For example, with itemCount 3 and currentItem 1, only the middle bar
                            // is active.
                            LocalAppColors.current.indicatorActive
                        } else {
                            LocalAppColors.current.indicatorInactive
                        },
                        shape = RoundedCornerShape(LocalRadius.current.small),
                    ),
            )
        }
    }
}
