/*
 * Shows a cart notice panel inside cartBackground: a warning-tinted exclamation icon beside the
 * caller's title, with a full-width button below it. The caller picks the button's text and style,
 * and each click is forwarded to onButtonClicked. Spacing comes from LocalSpacing, and the text
 * color and typography come from the composition-local theme values in scope. Because the panel
 * reads these values at composition time, it follows whatever theme and spacing are provided above
 * it.
 */
package app.checkout4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.calralia.trek.type.AppTypography
import app.theme.colors.AppColors
import trek.components.ButtonStyle
import trek.components.TrekIcon
import trek.components.IconSize
import trek.components.IconTint
import trek.components.TrekButton
import text.BodyText
import app.icons.IconGroup
import app.icons.ExclamationCircle
import theme.spacing.LocalSpacing

@Composable
fun TrekCartKyc(
    title: String,
    buttonText: String,
    buttonType: ButtonStyle,
    modifier: Modifier = Modifier,
    onButtonClicked: () -> Unit,
) {
    cartBackground(modifier = modifier) {
        // Only start, top and end are padded here, because the bottom gap comes from the button's
        // own bottom padding.
        Column(
            modifier =
                Modifier.padding(
                    start = LocalSpacing.current.componentS,
                    top = LocalSpacing.current.componentS,
                    end = LocalSpacing.current.componentS,
                ),
        ) {
            // The row spans the full width and centers its children vertically, so the icon stays
            // level with a title of a different height.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TrekIcon(
                    icon = IconGroup.ExclamationCircle,
                    tint = IconTint.Warning,
                    size = IconSize.Normal,
                )
                // This Spacer has no size of its own; only its componentXS start padding creates
                // the gap between the icon and the title.
                Spacer(modifier = Modifier.padding(start = LocalSpacing.current.componentXS))
                BodyText(
                    text = title,
                    color = AppColors.current.textPrimary,
                    style = AppTypography.localTypography.current.body,
                )
            }
            // Padding follows fillMaxWidth, so the button still fills the width. Its componentS
            // top separates it from the row, and its componentM bottom closes the panel.
            TrekButton(
                text = buttonText,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            top = LocalSpacing.current.componentS,
                            bottom = LocalSpacing.current.componentM,
                        ),
                style = buttonType,
                onClick = { onButtonClicked() },
            )
        }
    }
}
