/*
 * Wraps any content in a full-width, rounded, shadowed card. The elevation and background colour
 * default to the theme's card elevation and surface colour. The shadow, clip and background all
 * use the same RoundedCornerShape built from LocalRadius.current.card, so their corners line up.
 */
package trek.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.theme.colors.LocalAppColors
import app.theme.elevation.LocalElevations
import app.theme.radius.LocalRadius

@Composable
fun TrekSectionCard(
    modifier: Modifier = Modifier,
    elevation: Dp = LocalElevations.current.card,
    backgroundColor: Color = LocalAppColors.current.surface,
    content: @Composable () -> Unit,
) {
    // The shadow comes before the clip, so it is drawn outside the clipped area. The clip then
    // trims both the background and the content to the rounded corners.
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .shadow(
                    elevation = elevation,
                    shape = RoundedCornerShape(LocalRadius.current.card),
                )
                .clip(RoundedCornerShape(LocalRadius.current.card))
                .background(backgroundColor, RoundedCornerShape(LocalRadius.current.card)),
        contentAlignment = Alignment.TopStart,
    ) {
        // The content is placed at the top-start of the card, with no padding added here.
        content()
    }
}
