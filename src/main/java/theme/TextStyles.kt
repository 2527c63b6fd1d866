package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.resources.ColorIds

/**
 * Text styles that depend on the composition, because their colors come from resources. Read them
 * only while composing. A new TextStyle is built on every read; nothing is cached.
 */
object TextStyles {
    /** Body text uses normal weight, size 15 with line height 21, and the body text color. */
    val body: TextStyle
        @Composable get() = TextStyle(
            color = colorResource(ColorIds.colorBodyText), fontSize = 15.sp, fontWeight = FontWeight.Normal,
            fontFamily = FontFamilies.fontFamily, lineHeight = 21.sp,
        )

    /** h2 uses semi-bold weight at size 21 with no line height set. */
    val h2: TextStyle
        @Composable get() = TextStyle(
            color = colorResource(ColorIds.colorExtra3), fontSize = 21.sp, fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamilies.fontFamily,
        )

    val h5: TextStyle
        @Composable get() = TextStyle(
            color = colorResource(ColorIds.colorExtra3), fontSize = 15.sp, fontWeight = FontWeight.Medium,
            fontFamily = FontFamilies.fontFamily, lineHeight = 23.sp,
        )

    val h6: TextStyle
        @Composable get() = TextStyle(
            color = colorResource(ColorIds.colorExtra3), fontSize = 13.sp, fontWeight = FontWeight.Medium,
            fontFamily = FontFamilies.fontFamily,
        )

    val h7: TextStyle
        @Composable get() = TextStyle(
            color = colorResource(ColorIds.colorExtra3), fontSize = 11.sp, fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamilies.fontFamily, letterSpacing = 1.sp, lineHeight = 14.sp,
        )

    val outlinedButton: TextStyle
        @Composable get() = TextStyle(
            color = colorResource(ColorIds.colorExtra3), fontSize = 12.sp, fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamilies.fontFamily, letterSpacing = 1.sp, lineHeight = 12.sp,
        )

    /** Letter spacing is 0.1, not a whole number like the other styles'. */
    val selectPaymentButton: TextStyle
        @Composable get() = TextStyle(
            color = colorResource(ColorIds.colorExtra3), fontSize = 10.sp, fontWeight = FontWeight.Bold,
            fontFamily = FontFamilies.fontFamily, letterSpacing = 0.1.sp, lineHeight = 10.sp,
        )
}
