package autorenewal.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.resources.ColorIds
import theme.FontFamilies

/**
 * Text styles for the renewal screens. Each one resolves its color from resources, so it can only
 * be read during composition; every renewal style uses colorExtra11.
 */
object RenewalTextStyles {

    /** 28sp semi-bold with 33sp line height; -0.2em letter spacing. */
    @Composable
    fun howRenewalWorksTitleStyle(): TextStyle = TextStyle(
        color = colorResource(ColorIds.colorExtra11), fontSize = 28.sp, fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamilies.fontFamily, letterSpacing = (-0.2).em, lineHeight = 33.sp,
    )

    /** Fixed 1sp letter spacing for the 12sp text, with 14sp line height. */
    @Composable
    fun renewalSemiBoldStyle(): TextStyle = TextStyle(
        color = colorResource(ColorIds.colorExtra11), fontSize = 12.sp, fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamilies.fontFamily, letterSpacing = 1.sp, lineHeight = 14.sp,
    )

    /** No weight is given, unlike renewalSubTitleSemiBoldStyle, which has the same sizes. */
    @Composable
    fun renewalSubTitleStyle(): TextStyle = TextStyle(
        color = colorResource(ColorIds.colorExtra11), fontSize = 14.sp,
        fontFamily = FontFamilies.fontFamily, lineHeight = 20.sp,
    )

    @Composable
    fun renewalSubTitleSemiBoldStyle(): TextStyle = TextStyle(
        color = colorResource(ColorIds.colorExtra11), fontSize = 14.sp, fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamilies.fontFamily, lineHeight = 20.sp,
    )

    /** -0.2em at 20sp is about -4sp letter spacing, with a 23sp line height. */
    @Composable
    fun renewalTitleStyle(): TextStyle = TextStyle(
        color = colorResource(ColorIds.colorExtra11), fontSize = 20.sp, fontWeight = FontWeight.SemiBold,
        fontFamily = FontFamilies.fontFamily, letterSpacing = (-0.2).em, lineHeight = 23.sp,
    )
}
