package app.theme.colors

import androidx.compose.ui.graphics.Color

/**
 * The neutral steps of the brand palette, V100 (lightest) to V900 (darkest). TrekTheme's ripple
 * takes V300.
 */
enum class PaletteColor(val value: Color) {
    V100(Color(0xfff4f5f5)),
    V200(Color(0xffc9cdcf)),
    V300(Color(0xffaeb4b7)),
    V400(Color(0xff939b9f)),
    V500(Color(0xff788287)),
    V600(Color(0xff60686c)),
    V700(Color(0xff484e51)),
    V800(Color(0xff303436)),
    V900(Color(0xff000000)),
}
