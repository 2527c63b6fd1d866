package app.theme.radius

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Corner radii: the small, medium and large steps, and the radius each kind of element takes.
 */
@Immutable
data class Radius(
    val none: Dp,
    val extraSmall: Dp,
    val small: Dp,
    val medium: Dp,
    val large: Dp,
    val corner: Dp,
    val element: Dp,
    val button: Dp,
    val card: Dp,
    val section: Dp,
    val divider: Dp,
    val handle: Dp,
    val flag: Dp,
    val productImage: Dp,
    val thumbnail: Dp,
)

fun radius(): Radius {
    val small = 4.dp
    val medium = 8.dp
    val large = 16.dp
    return Radius(
        none = 0.dp,
        extraSmall = 2.dp,
        small = small,
        medium = medium,
        large = large,
        corner = medium,
        element = medium,
        button = medium,
        card = large,
        section = large,
        divider = small,
        handle = small,
        flag = small,
        productImage = medium,
        thumbnail = small,
    )
}

/** TrekTheme provides the scale; without a provider, readers get the same default scale. */
val LocalRadius = staticCompositionLocalOf { radius() }
