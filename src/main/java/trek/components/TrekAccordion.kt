/*
 * A collapsible card with a header row and a description below it. The header holds an optional
 * leading icon, the title and a chevron, and the description shows only while the card is
 * expanded. Tapping anywhere in the card's column flips a remembered boolean. The recomposition
 * that follows swaps the chevron and adds or removes the description, and animateContentSize
 * smooths the height change.
 */
package trek.components

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import com.calralia.trek.type.localTypography
import app.theme.colors.LocalAppColors
import app.icons.IconGroup
import app.icons.ChevronDown
import app.icons.ChevronUp
import app.icons.InformationCircle
import theme.spacing.LocalSpacing

@Composable
fun TrekAccordion(
    title: String,
    description: String,
    modifier: Modifier = Modifier,
    showIcon: Boolean = false,
    imageVector: ImageVector = IconGroup.InformationCircle,
) {
    // Always starts collapsed; showIcon only controls the leading icon.
    var isExpanded by remember { mutableStateOf(false) }
    // The expanded state is remembered outside TrekCard, so it survives recompositions but resets
    // once the accordion leaves composition.
    TrekCard {
        // The caller's modifier is the base of the chain. Because clickable comes before padding,
        // the padded area also responds to taps.
        Column(
            modifier = modifier
                .clickable { isExpanded = !isExpanded }
                .fillMaxWidth()
                .wrapContentHeight()
                .animateContentSize()
                .padding(LocalSpacing.current.componentXL),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (showIcon) {
                    TrekIcon(imageVector, Modifier.padding(end = LocalSpacing.current.componentM))
                }
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    color = LocalAppColors.current.textPrimary,
                    style = localTypography.current.title,
                )
                // ChevronUp while expanded, ChevronDown while collapsed.
                TrekIcon(if (isExpanded) IconGroup.ChevronUp else IconGroup.ChevronDown)
            }
            if (isExpanded) {
                // The gap is added only with the description, so a collapsed card has no trailing
                // space under the header.
                Spacer(Modifier.height(LocalSpacing.current.componentM))
                Text(
                    text = description,
                    color = LocalAppColors.current.textPrimary,
                    style = localTypography.current.body,
                )
            }
        }
    }
}
