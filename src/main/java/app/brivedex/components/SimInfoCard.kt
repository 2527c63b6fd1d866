// The eSIM detail's notice card (an icon in the notice's colour, a title, a text and an optional button), written from its callers in SimPlanSection.
package app.brivedex.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import com.calralia.trek.type.localTypography
import theme.spacing.LocalSpacing
import trek.components.ButtonStyle
import trek.components.TrekButton
import trek.components.TrekSectionCard

/**
 * Only the icon takes color; the title and text get no colour here. The button appears only when
 * buttonLabel is given, and onClick does nothing by default.
 */
@Composable
internal fun SimInfoCard(
    icon: ImageVector,
    title: String,
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
    buttonLabel: String? = null,
    onClick: () -> Unit = {},
) {
    TrekSectionCard(modifier = modifier) {
        Row(modifier = Modifier.padding(LocalSpacing.current.componentM)) {
            // With a null content description, accessibility services skip the icon and the title
            // carries the meaning.
            Icon(imageVector = icon, contentDescription = null, tint = color)
            // componentM pads the whole row and also separates the icon from the text, so this gap
            // equals the card's inner margin.
            Column(modifier = Modifier.padding(start = LocalSpacing.current.componentM)) {
                Text(text = title, style = localTypography.current.titleStyle)
                Text(text = text, style = localTypography.current.bodyM)
                // Without a label no button is composed, so a passed onClick can't be reached.
                if (buttonLabel != null) {
                    TrekButton(text = buttonLabel, style = ButtonStyle.Secondary, onClick = onClick)
                }
            }
        }
    }
}
