/*
 * Holds a label's text plus its background and text Compose colors.
 */
package app.userpackage

import androidx.compose.ui.graphics.Color

data class LabelData(
    val text: String,
    val background: Color,
    val textColor: Color
)
