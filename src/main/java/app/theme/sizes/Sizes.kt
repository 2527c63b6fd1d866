package app.theme.sizes

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The size scale TrekTheme provides: the height of a paginator's indicator segments.
 */
@Immutable
data class Sizes(
    val indicatorHeight: Dp,
)

fun sizes() = Sizes(indicatorHeight = 4.dp)

/** TrekTheme provides the sizes; without a provider, readers get the same default. */
val LocalSizes = staticCompositionLocalOf { sizes() }
