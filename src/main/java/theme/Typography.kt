package theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/**
 * The app's typography, in the Kotlin form of Typography.java: two headings, the body and the
 * label; the other slots keep Material's defaults. The colour is left to whoever applies a style.
 */
val appTextStyles: Typography = Typography(
    headlineLarge = TextStyle(
        fontSize = 32.sp, fontWeight = FontWeight(600), fontFamily = FontFamilies.fontFamily,
        textAlign = TextAlign.Center, lineHeight = 38.sp,
    ),
    headlineMedium = TextStyle(
        fontSize = 22.sp, fontWeight = FontWeight(600), fontFamily = FontFamilies.fontFamily,
        textAlign = TextAlign.Center, lineHeight = 26.sp,
    ),
    bodyLarge = TextStyle(
        fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamilies.fontFamily,
        letterSpacing = 0.5.sp, lineHeight = 24.sp,
    ),
    labelLarge = TextStyle(
        fontSize = 12.sp, fontWeight = FontWeight(600), fontFamily = FontFamilies.fontFamily,
        letterSpacing = 1.sp, textAlign = TextAlign.Center, lineHeight = 14.sp,
    ),
)

/** The style of typed text in the app's text fields: the body style, as Material's fields use. */
val Typography.inputText: TextStyle
    get() = bodyLarge
