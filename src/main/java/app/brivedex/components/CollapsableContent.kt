/*
 * Draws a card whose header row (icon, title and an up/down chevron) toggles whether
 * caller-supplied content is shown below it. The expanded flag starts false and lives in
 * rememberSaveable, so it survives configuration changes. Each tap that reaches the column flips
 * it. The chevron then swaps and the content block is added or removed, with animateContentSize
 * easing the height change.
 */
package app.brivedex.components

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.ChevronDown
import app.icons.ChevronUp
import app.icons.IconGroup
import app.theme.colors.AppColors
import androidx.compose.ui.platform.testTag
import com.calralia.trek.type.AppTypography
import theme.spacing.LocalSpacing
import trek.components.TrekCard
import trek.components.TrekIcon

@Composable
fun CollapsableContent(
    title: String,
    titleIcon: ImageVector,
    modifier: Modifier = Modifier,
    color: Color = AppColors.current.surfacePrimary,
    content: @Composable () -> Unit,
) {
    // Expanded state survives configuration changes
    var isExpanded by rememberSaveable { mutableStateOf(false) }

    TrekCard(
        content =
            @Composable {
                // The caller's modifier is applied to this inner column, not to TrekCard, so it
                // takes effect inside the card. Because clickable wraps the whole column, taps on
                // the expanded content also collapse it unless a child consumes them.
                // animateContentSize comes after the size modifiers, so it animates the measured
                // height when the content appears or disappears.
                Column(
                    modifier =
                        modifier
                            .clickable { isExpanded = !isExpanded }
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .animateContentSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Row(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(LocalSpacing.current.componentM),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        TrekIcon(
                            modifier = Modifier.padding(end = LocalSpacing.current.componentS),
                            icon = titleIcon,
                        )
                        // weight(1f) gives the title all the width left after the two icons, which
                        // keeps the chevron at the row's end. The test tag lets UI tests find the
                        // title.
                        Text(
                            text = title,
                            style = AppTypography.current.titleStyle,
                            color = AppColors.current.textPrimary,
                            modifier =
                                Modifier
                                    .weight(1f)
                                    .testTag("collapsable-content-row-text"),
                        )
                        TrekIcon(
                            icon =
                                if (isExpanded) {
                                    IconGroup.ChevronUp
                                } else {
                                    IconGroup.ChevronDown
                                },
                        )
                    }
                    // The content is composed only while expanded, so collapsing drops it from
                    // composition and loses any plain remember state inside it.
                    if (isExpanded) {
                        Spacer(modifier = Modifier.height(LocalSpacing.current.componentS))
                        content()
                    }
                }
            },
        color = color,
    )
}
