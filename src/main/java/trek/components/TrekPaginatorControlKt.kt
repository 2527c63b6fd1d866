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
import app.ui.border.LocalAppSizes
import app.theme.colors.LocalAppColors
import np.LocalAppElevations
import app.theme.radius.LocalRadius
import theme.spacing.LocalSpacing
import vp.testIdentifier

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
                elevation = LocalAppElevations.current.elevationLow,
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
        // One segment per item; zero items gives an empty card with only padding, shadow and
        // background.
        repeat(itemCount) { index ->
            Box(
                modifier = Modifier
                    .testIdentifier(tag = "paginator-control_element")
                    .height(LocalAppSizes.current.indicatorHeight)
                    .weight(1f)
                    .background(
                        color = if (index == currentItem) {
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
