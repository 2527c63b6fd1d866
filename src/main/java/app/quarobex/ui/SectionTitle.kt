/*
 * Renders a heading in one fixed style: 18sp semi-bold text in the shared font family, using the
 * same resource colour as the organisation card's title and subtitle.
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
fun SectionTitle(
    title: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = title,
        modifier = modifier,
        color = colorResource(ColorIds.colorExtra3),
        fontSize = 18.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamilies.fontFamily
    )
}
