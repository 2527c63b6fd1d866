/*
 * Groups the app's font resources into the single FontFamily that the styles in TextStyles and
 * Typography set.
 */
package theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import fonts.FontIds

/**
 * Compose picks the listed face nearest to a style's weight and italic flag, so a weight with no
 * face of its own falls back to a close one.
 */
object FontFamilies {
    // Seven faces: regular, light, medium, semi-bold, bold, medium italic and bold italic.
    val fontFamily: FontFamily = FontFamily(
        Font(FontIds.regular, FontWeight.Normal),
        Font(FontIds.boldItalic, FontWeight.Bold, FontStyle.Italic),
        Font(FontIds.mediumItalic, FontWeight.Medium, FontStyle.Italic),
        Font(FontIds.light, FontWeight.Light),
        Font(FontIds.bold, FontWeight.Bold),
        Font(FontIds.medium, FontWeight.Medium),
        Font(FontIds.semiBold, FontWeight.SemiBold),
    )
}
