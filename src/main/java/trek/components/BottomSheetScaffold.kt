/*
 * Builds a bottom-sheet layout: a height-limited Box aligned to the bottom holds a Material3
 * Scaffold whose top bar is a drag handle above a title row. Calls flow from BottomSheetScaffold
 * to TopBar to TitleHeader. The caller's bottom bar and content go straight to the Scaffold.
 * Colours, spacing, radii and text styles are read from composition locals, so they follow
 * whatever theme the caller provides.
 */
package trek.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.colors.LocalAppColors
import app.icons.ChevronLeft
import app.icons.IconGroup as TrekIcons
import app.icons.XMark
import theme.spacing.LocalSpacing
import app.theme.radius.LocalRadius
import com.calralia.trek.type.AppTypography

@Composable
fun BottomSheetScaffold(
    propagateMinConstraints: Boolean,
    headerTitle: String,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    showBack: Boolean = false,
    onBack: (() -> Unit)? = null,
    maxHeightFraction: Float = 0.9f,
    bottomBar: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit
) {
    // fillMaxHeight makes the Box a fraction of the incoming maximum height, so 0.9 of 1000dp
    // gives 900dp. With propagateMinConstraints true, the Box's minimum constraints also pass to
    // the Scaffold, forcing it to fill that height.
    Box(
        modifier = modifier.fillMaxHeight(maxHeightFraction),
        contentAlignment = Alignment.BottomCenter,
        propagateMinConstraints = propagateMinConstraints,
    ) {
        // The Scaffold computes PaddingValues from the measured top and bottom bars and passes
        // them to content. Content must apply that padding or it will draw under the bars.
        Scaffold(
            topBar = { TopBar(headerTitle, showBack, onBack, subtitle, onDismiss) },
            bottomBar = bottomBar,
            content = content,
        )
    }
}

@Composable
private fun TopBar(
    title: String,
    showBack: Boolean,
    onBack: (() -> Unit)?,
    subtitle: String? = null,
    onClose: () -> Unit
) {
    // The background is on the Column, so it also covers the strip around the drag handle.
    Column(
        modifier = Modifier.background(
            color = LocalAppColors.current.topBarBackground,
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Drag handle
        Box(
            modifier = Modifier
                .padding(top = LocalSpacing.current.componentXL)
                .height(5.dp)
                .width(40.dp)
                .align(Alignment.CenterHorizontally)
                .background(
                    LocalAppColors.current.indicatorColor.copy(alpha = 0.5f),
                    RoundedCornerShape(LocalRadius.current.section)
                )
        )

        // The drag handle above is purely visual; no gesture is attached to it here.
        TitleHeader(title, showBack, onBack, subtitle, onClose)
    }
}

@Composable
private fun TitleHeader(
    title: String,
    showBack: Boolean,
    onBack: (() -> Unit)?,
    subtitle: String? = null,
    onClose: () -> Unit
) {
    Row(
        modifier = Modifier
            .heightIn(min = 52.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Both conditions must hold. If showBack is true but onBack is null, no back icon is
        // drawn.
        if (showBack && onBack != null) {
            TrekIcon(
                icon = TrekIcons.ChevronLeft,
                modifier = Modifier.padding(start = LocalSpacing.current.componentM),
                size = IconSize.Small,
                onClick = onBack
            )
        }
        // weight(1f) gives the text column all remaining width, which pushes the close icon to the
        // row's end.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(LocalSpacing.current.componentM),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // When present, the subtitle is drawn above the title, not below it.
            if (subtitle != null) {
                TrekText(
                    text = subtitle,
                    style = AppTypography.localTypography.current.subtitleStyle
                )
            }
            TrekText(
                text = title,
                style = AppTypography.localTypography.current.titleStyle
            )
        }
        // Background is applied before padding, so the rounded fill covers the padded area around
        // the icon.
        TrekIcon(
            icon = TrekIcons.XMark,
            modifier = Modifier
                .background(
                    LocalAppColors.current.closeButtonBackground,
                    RoundedCornerShape(LocalRadius.current.section)
                )
                .padding(LocalSpacing.current.componentXS),
            size = IconSize.Small,
            onClick = onClose
        )
        // The trailing spacer gives the close button an end margin equal to the back icon's start
        // padding.
        Spacer(modifier = Modifier.width(LocalSpacing.current.componentM))
    }
}
