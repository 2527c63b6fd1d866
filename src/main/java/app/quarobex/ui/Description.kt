/*
 * Renders body text in one fixed style: normal weight, 15sp on a 21sp line height, in the shared
 * font family and a resource colour, with only the text and modifier chosen by callers.
 */
package app.quarobex.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.resources.ColorIds
import theme.FontFamilies

@Composable
fun Description(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        color = colorResource(ColorIds.colorExtra7),
        fontSize = 15.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamilies.fontFamily,
        lineHeight = 21.sp,
        modifier = modifier
    )
}
