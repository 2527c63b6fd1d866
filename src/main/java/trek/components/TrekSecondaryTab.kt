/*
 * Draws a rounded row of equal-width tab segments, one per option string, and highlights the
 * segment at selectedIndex. The component holds no selection state: tapping a segment reports its
 * index through onOptionSelected, and the caller must pass the new selectedIndex back for the
 * highlight to move. Colors, radii, spacing and text style all come from theme composition locals.
 */
package trek.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import com.calralia.trek.type.localTypography
import app.theme.colors.LocalAppColors
import androidx.compose.ui.graphics.Color
import kotlinx.collections.immutable.ImmutableList
import app.theme.radius.LocalRadius
import theme.spacing.LocalSpacing

@Composable
fun TrekSecondaryTab(
    options: ImmutableList<String>,
    selectedIndex: Int,
    modifier: Modifier = Modifier,
    onOptionSelected: (Int) -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(LocalRadius.current.large))
            .background(LocalAppColors.current.tabBackground)
            .padding(LocalSpacing.current.componentS),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // A selectedIndex outside the list, such as -1, leaves every segment unselected; an empty
        // list draws only the padded background.
        options.forEachIndexed { index, option ->
            val isSelected = index == selectedIndex
            val backgroundColor = if (isSelected) {
                LocalAppColors.current.tabSelectedBackground
            } else {
                Color.Transparent
            }
            // weight(1f) splits the row's inner width evenly, so three options each get a third.
            // Clip comes before background and clickable, so the fill and the touch ripple stay
            // inside the rounded corners.
            Box(
                modifier = Modifier.weight(1f)
                    .clip(RoundedCornerShape(LocalRadius.current.medium))
                    .background(backgroundColor)
                    .clickable(
                        onClick = { onOptionSelected(index) },
                    )
                    .padding(vertical = LocalSpacing.current.componentXXS),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = option,
                    color = if (isSelected) {
                        LocalAppColors.current.tabSelectedText
                    } else {
                        LocalAppColors.current.tabText
                    },
                    textAlign = TextAlign.Center,
                    style = localTypography.current.label,
                )
            }
        }
    }
}
