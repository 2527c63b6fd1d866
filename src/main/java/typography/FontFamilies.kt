package typography

import androidx.compose.ui.text.font.FontFamily

/**
 * The typefaces the text styles name. The font files are not part of the sources, so each face
 * stands in as the platform family of its kind (sans-serif, or serif for Marcellus SC).
 */
object FontFamilies {
    fun asap(): FontFamily = FontFamily.SansSerif

    fun ibmPlexHebrew(): FontFamily = FontFamily.SansSerif

    fun ibmPlexSans(): FontFamily = FontFamily.SansSerif

    fun ibmPlexSansThai(): FontFamily = FontFamily.SansSerif

    fun japaneseDisplay(): FontFamily = FontFamily.SansSerif

    fun marcellusSc(): FontFamily = FontFamily.Serif

    fun ptSans(): FontFamily = FontFamily.SansSerif

    fun spaceGrotesk(): FontFamily = FontFamily.SansSerif
}
