package io.primer.android.ui.settings

import android.content.Context

// Stand-in for the Primer payment SDK's theme (its core is not in the tree): the colours and sizes
// its views read, light and dark, with plain defaults.
data class PrimerTheme(
    val isDarkMode: Boolean = false,
    val backgroundColor: ColorData = ColorData(0xFFFFFFFF.toInt(), 0xFF000000.toInt()),
    val titleText: TextTheme = TextTheme(ColorData(0xFF212121.toInt(), 0xFFFFFFFF.toInt()), DimensionData(16f)),
    val subtitleText: TextTheme = TextTheme(ColorData(0xFF757575.toInt(), 0xFFBDBDBD.toInt()), DimensionData(14f)),
    val defaultCornerRadius: DimensionData = DimensionData(8f),
)

data class TextTheme(val defaultColor: ColorData, val fontSize: DimensionData)

data class ColorData(val light: Int, val dark: Int) {
    fun getColor(context: Context, isDarkMode: Boolean): Int = if (isDarkMode) dark else light
}

// A size in dp, in pixels for the given context.
data class DimensionData(val dp: Float) {
    fun getDimension(context: Context): Float = dp * context.resources.displayMetrics.density
}
