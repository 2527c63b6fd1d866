package typography

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.calvania.calralia.R

/**
 * The typefaces the text styles name. Each face is a copy of one of the machine's fonts under the
 * face's name (DejaVu Sans, or DejaVu Serif for Marcellus SC), in res/font.
 */
object FontFamilies {
    fun asap(): FontFamily = FontFamily(Font(R.font.asap))

    fun ibmPlexHebrew(): FontFamily = FontFamily(Font(R.font.ibm_plex_hebrew))

    fun ibmPlexSans(): FontFamily = FontFamily(Font(R.font.ibm_plex_sans))

    fun ibmPlexSansThai(): FontFamily = FontFamily(Font(R.font.ibm_plex_sans_thai))

    fun japaneseDisplay(): FontFamily = FontFamily(Font(R.font.japanese_display))

    fun marcellusSc(): FontFamily = FontFamily(Font(R.font.marcellus_sc))

    fun ptSans(): FontFamily = FontFamily(Font(R.font.pt_sans))

    fun spaceGrotesk(): FontFamily = FontFamily(Font(R.font.space_grotesk))
}
