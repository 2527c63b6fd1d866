/*
 * Draws a Material 3 filled button with rounded corners and app colors, holding a row with a text
 * label and an optional icon after it. Colors default to app color resources, so callers restyle
 * it by passing their own values.
 */
package app.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.resources.ColorIds
import app.resources.DimenIds

import theme.FontFamilies

@Composable
fun BaseFilledButton(
    buttonTitle: String,
    modifier: Modifier = Modifier,
    cornerRadius: Dp = 4.dp,
    backgroundColor: Color = colorResource(ColorIds.colorExtra1),
    contentColor: Color = colorResource(ColorIds.colorExtra2),
    icon: Painter? = null,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // The same radius applies to all four corners; passing 0.dp gives square corners.
    val shape = RoundedCornerShape(cornerRadius)
    // Only the enabled container and content colors are set here; the disabled colors keep the
    // ButtonDefaults values.
    val colors = ButtonDefaults.buttonColors(containerColor = backgroundColor, contentColor = contentColor)

    Button(
        onClick = { onClick() },
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = colors,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // lineHeight equals fontSize, so the label adds no extra leading inside the row.
            Text(
                text = buttonTitle,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamilies.fontFamily,
                letterSpacing = 1.sp,
                lineHeight = 12.sp,
            )
            // Without an icon the row holds only the text. The null contentDescription makes
            // screen readers skip the icon and read just the title.
            if (icon != null) {
                Icon(
                    painter = icon,
                    contentDescription = null,
                    modifier = Modifier.size(dimensionResource(DimenIds.iconSize)),
                )
            }
        }
    }
}
