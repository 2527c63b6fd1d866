/*
 * Renders a full-width tappable card with a title label above a content text and a copy icon at
 * the trailing edge. Tapping anywhere on the row calls onClick, so the caller decides what the tap
 * does. Colors, corner radius, spacing and typography all come from composition locals, so the
 * card follows the theme provided above it.
 */
package app.brivedex.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.icons.IconGroup
import app.icons.copy
import app.theme.colors.LocalAppColors
import androidx.compose.ui.platform.testTag
import app.theme.radius.LocalRadius
import com.calralia.trek.type.localTypography
import trek.components.TrekIcon
import theme.spacing.LocalSpacing

@Composable
internal fun CopyableInfoCard(
    title: String,
    content: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The background is drawn with the same rounded shape that is clipped next, so the rounded
    // corners show. Clipping before clickable keeps the press ripple inside that shape.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(LocalAppColors.current.surface, RoundedCornerShape(LocalRadius.current.card))
            .clip(RoundedCornerShape(LocalRadius.current.card))
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text column all the width the icon leaves free, so long content
        // wraps instead of pushing the icon off the row.
        Column(
            modifier = Modifier
                .padding(
                    all = LocalSpacing.current.componentXS,
                )
                .weight(1f),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                style = localTypography.current.label,
            )
            // UI tests find the content through this test tag; the title has no tag.
            Text(
                text = content,
                modifier = Modifier
                    .padding(
                        top = LocalSpacing.current.componentXXS,
                    )
                    .testTag("copyable-info-card-content"),
                style = localTypography.current.body,
            )
        }
        // The icon has no click handler of its own, so a tap on it reaches the row's clickable.
        TrekIcon(
            icon = IconGroup.copy,
            modifier = Modifier.padding(
                all = LocalSpacing.current.componentXS,
            ),
        )
    }
}
