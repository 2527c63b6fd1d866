/*
 * Draws a border-coloured line that spans its parent in one direction and is size.thickness dp
 * thick in the other, with corners rounded by the divider radius.
 */
package trek.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import app.theme.colors.LocalAppColors
import app.theme.radius.LocalRadius
import androidx.compose.ui.platform.testTag

@Composable
fun TrekDivider(size: SpacingSize, orientation: DividerOrientation, modifier: Modifier = Modifier) {
    // Only Horizontal fills the width and sets the height; every other orientation is drawn as
    // vertical.
    val lineModifier = if (orientation == DividerOrientation.Horizontal) {
        Modifier.testTag("divider_horizontal")
            .fillMaxWidth()
            .clip(RoundedCornerShape(LocalRadius.current.divider))
            .height(Dp(size.thickness))
    } else {
        Modifier.testTag("divider_vertical")
            .fillMaxHeight()
            .clip(RoundedCornerShape(LocalRadius.current.divider))
            .width(Dp(size.thickness))
    }
    // The caller's modifier comes first, then the line shape, and the background comes last, so
    // the fill is clipped to the rounded shape.
    Box(modifier = modifier.then(lineModifier).background(LocalAppColors.current.border))
}
