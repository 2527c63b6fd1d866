package app.theme.borders

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Border widths: the XS and S steps, and the width each kind of outline takes.
 */
@Immutable
data class Borders(
    val none: Dp,
    val borderXS: Dp,
    val borderS: Dp,
    val thin: Dp,
    val regular: Dp,
    val medium: Dp,
    val badge: Dp,
)

fun borders(): Borders {
    val xs = 1.dp
    val s = 2.dp
    return Borders(
        none = 0.dp,
        borderXS = xs,
        borderS = s,
        thin = xs,
        regular = xs,
        medium = s,
        badge = xs,
    )
}

/** TrekTheme provides the widths; without a provider, readers get the same default widths. */
val LocalBorders = staticCompositionLocalOf { borders() }
